/*
 * Holds typed references to every view of the activity_buy_points layout that the screen needs.
 * Both inflate overloads end in bind, which looks up each required child by ID in a fixed order
 * and stops at the first one that is absent. On success every field is a non-null view, and the
 * root is the view passed in, cast to ConstraintLayout. On failure bind throws a
 * NullPointerException carrying the missing ID's resource name. Fields are final and set once in
 * the private constructor, so a binding never changes after bind returns.
 */
package uk.valtavo.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.valtavo.ip.R;

public final class ActivityBuyPointsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the very view handed to bind, cast rather than looked
   * up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgMapImgv;

  /**
   * The lifetime, monthly and yearly cards are three separate CardView fields, and bind fails if
   * any one of them is absent.
   */
  @NonNull
  public final CardView clLifetime;

  @NonNull
  public final CardView clMonthly;

  @NonNull
  public final CardView clYearly;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imvPurchased;

  @NonNull
  public final ImageView ivAdFree;

  @NonNull
  public final ImageView ivAllServer;

  @NonNull
  public final ImageView ivFasterSpeed;

  @NonNull
  public final ImageView ivUnblockSites;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final ImageView regionIcon1;

  @NonNull
  public final ImageView regionIcon2;

  @NonNull
  public final ImageView regionIcon3;

  @NonNull
  public final TextView restorePurchaseButton;

  @NonNull
  public final TextView tvAdFree;

  @NonNull
  public final TextView tvAllServer;

  @NonNull
  public final TextView tvFasterSpeed;

  @NonNull
  public final TextView tvPkgMonth1;

  @NonNull
  public final TextView tvPkgMonthly;

  @NonNull
  public final TextView tvPkgYearly;

  @NonNull
  public final TextView tvSkuPriceMonth1;

  @NonNull
  public final TextView tvSkuPriceMonthly;

  @NonNull
  public final TextView tvSkuPriceYearly;

  @NonNull
  public final TextView tvUnblockSites;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final TextView tvUpgradeDes;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores references and validates nothing.
   */
  private ActivityBuyPointsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgMapImgv,
      @NonNull CardView clLifetime, @NonNull CardView clMonthly, @NonNull CardView clYearly,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView10,
      @NonNull ImageView imvPurchased, @NonNull ImageView ivAdFree, @NonNull ImageView ivAllServer,
      @NonNull ImageView ivFasterSpeed, @NonNull ImageView ivUnblockSites,
      @NonNull LinearLayout linearLayout, @NonNull TextView policyText,
      @NonNull ImageView regionIcon1, @NonNull ImageView regionIcon2,
      @NonNull ImageView regionIcon3, @NonNull TextView restorePurchaseButton,
      @NonNull TextView tvAdFree, @NonNull TextView tvAllServer, @NonNull TextView tvFasterSpeed,
      @NonNull TextView tvPkgMonth1, @NonNull TextView tvPkgMonthly, @NonNull TextView tvPkgYearly,
      @NonNull TextView tvSkuPriceMonth1, @NonNull TextView tvSkuPriceMonthly,
      @NonNull TextView tvSkuPriceYearly, @NonNull TextView tvUnblockSites,
      @NonNull TextView tvUpgrade, @NonNull TextView tvUpgradeDes) {
    this.rootView = rootView;
    this.bgMapImgv = bgMapImgv;
    this.clLifetime = clLifetime;
    this.clMonthly = clMonthly;
    this.clYearly = clYearly;
    this.constraintLayout2 = constraintLayout2;
    this.imageView10 = imageView10;
    this.imvPurchased = imvPurchased;
    this.ivAdFree = ivAdFree;
    this.ivAllServer = ivAllServer;
    this.ivFasterSpeed = ivFasterSpeed;
    this.ivUnblockSites = ivUnblockSites;
    this.linearLayout = linearLayout;
    this.policyText = policyText;
    this.regionIcon1 = regionIcon1;
    this.regionIcon2 = regionIcon2;
    this.regionIcon3 = regionIcon3;
    this.restorePurchaseButton = restorePurchaseButton;
    this.tvAdFree = tvAdFree;
    this.tvAllServer = tvAllServer;
    this.tvFasterSpeed = tvFasterSpeed;
    this.tvPkgMonth1 = tvPkgMonth1;
    this.tvPkgMonthly = tvPkgMonthly;
    this.tvPkgYearly = tvPkgYearly;
    this.tvSkuPriceMonth1 = tvSkuPriceMonth1;
    this.tvSkuPriceMonthly = tvSkuPriceMonthly;
    this.tvSkuPriceYearly = tvSkuPriceYearly;
    this.tvUnblockSites = tvUnblockSites;
    this.tvUpgrade = tvUpgrade;
    this.tvUpgradeDes = tvUpgradeDes;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, the type bind cast the root
   * to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the inflater has no container to build
   * the root's layout params from.
   */
  @NonNull
  public static ActivityBuyPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since parent.addView would
   * otherwise throw a NullPointerException.
   */
  @NonNull
  public static ActivityBuyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root instead of parent, while still
    // giving the inflater parent for layout params.
    View root = inflater.inflate(R.layout.activity_buy_points, parent, false);
    if (attachToParent) {
      // Attaching by hand afterwards keeps root pointing at the inflated view, which is what bind
      // must receive.
      parent.addView(root);
    }
    // If a view is missing, bind throws after root may already have been added to parent, so
    // parent keeps the inflated view even though no binding is returned.
    return bind(root);
  }

  /**
   * Accepts any view tree built from activity_buy_points, not only one inflated here; rootView
   * itself must be a ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityBuyPointsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    // The checks run in this order and the first null wins, so if both cl_monthly and tv_upgrade
    // are absent, the exception names cl_monthly and tv_upgrade is never looked up.
    missingId: {
      // R.id constants are shared across the whole app, so this compiles even if the layout
      // variant picked for the current configuration lacks the view; this runtime check is what
      // catches that.
      id = R.id.bg_map_imgv;
      // The result is cast to the declared local type at assignment, so a view of another class at
      // this ID throws ClassCastException instead of breaking out.
      ImageView bgMapImgv = ViewBindings.findChildViewById(rootView, id);
      if (bgMapImgv == null) {
        break missingId;
      }

      id = R.id.cl_lifetime;
      CardView clLifetime = ViewBindings.findChildViewById(rootView, id);
      if (clLifetime == null) {
        break missingId;
      }

      id = R.id.cl_monthly;
      CardView clMonthly = ViewBindings.findChildViewById(rootView, id);
      if (clMonthly == null) {
        break missingId;
      }

      id = R.id.cl_yearly;
      CardView clYearly = ViewBindings.findChildViewById(rootView, id);
      if (clYearly == null) {
        break missingId;
      }

      // A nested ConstraintLayout, separate from the root, found by ID like any other child.
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imv_purchased;
      ImageView imvPurchased = ViewBindings.findChildViewById(rootView, id);
      if (imvPurchased == null) {
        break missingId;
      }

      id = R.id.iv_ad_free;
      ImageView ivAdFree = ViewBindings.findChildViewById(rootView, id);
      if (ivAdFree == null) {
        break missingId;
      }

      id = R.id.iv_all_server;
      ImageView ivAllServer = ViewBindings.findChildViewById(rootView, id);
      if (ivAllServer == null) {
        break missingId;
      }

      id = R.id.iv_faster_speed;
      ImageView ivFasterSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivFasterSpeed == null) {
        break missingId;
      }

      id = R.id.iv_unblock_sites;
      ImageView ivUnblockSites = ViewBindings.findChildViewById(rootView, id);
      if (ivUnblockSites == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.policyText;
      TextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.regionIcon1;
      ImageView regionIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (regionIcon1 == null) {
        break missingId;
      }

      id = R.id.regionIcon2;
      ImageView regionIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (regionIcon2 == null) {
        break missingId;
      }

      id = R.id.regionIcon3;
      ImageView regionIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (regionIcon3 == null) {
        break missingId;
      }

      id = R.id.restore_purchase_button;
      TextView restorePurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchaseButton == null) {
        break missingId;
      }

      id = R.id.tv_ad_free;
      TextView tvAdFree = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFree == null) {
        break missingId;
      }

      id = R.id.tv_all_server;
      TextView tvAllServer = ViewBindings.findChildViewById(rootView, id);
      if (tvAllServer == null) {
        break missingId;
      }

      id = R.id.tv_faster_speed;
      TextView tvFasterSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvFasterSpeed == null) {
        break missingId;
      }

      id = R.id.tvPkgMonth1;
      TextView tvPkgMonth1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgMonth1 == null) {
        break missingId;
      }

      id = R.id.tvPkgMonthly;
      TextView tvPkgMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgMonthly == null) {
        break missingId;
      }

      id = R.id.tvPkgYearly;
      TextView tvPkgYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgYearly == null) {
        break missingId;
      }

      id = R.id.tvSkuPriceMonth1;
      TextView tvSkuPriceMonth1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuPriceMonth1 == null) {
        break missingId;
      }

      id = R.id.tvSkuPriceMonthly;
      TextView tvSkuPriceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuPriceMonthly == null) {
        break missingId;
      }

      id = R.id.tvSkuPriceYearly;
      TextView tvSkuPriceYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuPriceYearly == null) {
        break missingId;
      }

      id = R.id.tv_unblock_sites;
      TextView tvUnblockSites = ViewBindings.findChildViewById(rootView, id);
      if (tvUnblockSites == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_des;
      // The last of twenty-nine checks; passing it means every child view was found.
      TextView tvUpgradeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeDes == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly; many neighbours share
      // a type, so a swap would still compile but put views in the wrong fields.
      return new ActivityBuyPointsBinding((ConstraintLayout) rootView, bgMapImgv, clLifetime,
          clMonthly, clYearly, constraintLayout2, imageView10, imvPurchased, ivAdFree, ivAllServer,
          ivFasterSpeed, ivUnblockSites, linearLayout, policyText, regionIcon1, regionIcon2,
          regionIcon3, restorePurchaseButton, tvAdFree, tvAllServer, tvFasterSpeed, tvPkgMonth1,
          tvPkgMonthly, tvPkgYearly, tvSkuPriceMonth1, tvSkuPriceMonthly, tvSkuPriceYearly,
          tvUnblockSites, tvUpgrade, tvUpgradeDes);
    }
    // Only reachable through a break, so id still holds the failed lookup's constant;
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
