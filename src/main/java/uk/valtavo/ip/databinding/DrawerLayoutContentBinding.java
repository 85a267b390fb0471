/*
 * Gives typed access to the drawer_layout_content layout: seven LinearLayout rows, a CardView and
 * two ImageViews under a ConstraintLayout root. Callers inflate it through either inflate overload
 * or bind an existing root, and both routes run the same ten id lookups in bind. The lookups run
 * in a fixed order, and the first missing id aborts binding with a NullPointerException that
 * carries its resource name. A holder therefore exists only when all ten views were found, and its
 * fields keep those references for as long as the holder is used.
 */
package uk.valtavo.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.valtavo.ip.R;

public final class DrawerLayoutContentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to ConstraintLayout, so the layout's root
   * element must have that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout changeLanguageDrawerId;

  @NonNull
  public final LinearLayout feedbackDrawerId;

  @NonNull
  public final LinearLayout goPremiumDrawerId;

  @NonNull
  public final LinearLayout moreAppsDrawerId;

  @NonNull
  public final LinearLayout privacyPolicyDrawerId;

  @NonNull
  public final LinearLayout rateUsDrawerId;

  @NonNull
  public final CardView roundCornerId;

  /**
   * Typed as a LinearLayout like the other six rows, and looked up last among them.
   */
  @NonNull
  public final LinearLayout shareAppDrawerId;

  /**
   * Declared as an ImageView, so the element with id tv_appname must be an ImageView, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView tvAppname;

  @NonNull
  public final ImageView userProfileImg;

  private DrawerLayoutContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout changeLanguageDrawerId, @NonNull LinearLayout feedbackDrawerId,
      @NonNull LinearLayout goPremiumDrawerId, @NonNull LinearLayout moreAppsDrawerId,
      @NonNull LinearLayout privacyPolicyDrawerId, @NonNull LinearLayout rateUsDrawerId,
      @NonNull CardView roundCornerId, @NonNull LinearLayout shareAppDrawerId,
      @NonNull ImageView tvAppname, @NonNull ImageView userProfileImg) {
    this.rootView = rootView;
    this.changeLanguageDrawerId = changeLanguageDrawerId;
    this.feedbackDrawerId = feedbackDrawerId;
    this.goPremiumDrawerId = goPremiumDrawerId;
    this.moreAppsDrawerId = moreAppsDrawerId;
    this.privacyPolicyDrawerId = privacyPolicyDrawerId;
    this.rateUsDrawerId = rateUsDrawerId;
    this.roundCornerId = roundCornerId;
    this.shareAppDrawerId = shareAppDrawerId;
    this.tvAppname = tvAppname;
    this.userProfileImg = userProfileImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root not attached to any parent, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the drawer's own root rather than parent, and bind needs that root for
    // both the lookups and the cast.
    View root = inflater.inflate(R.layout.drawer_layout_content, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so the two arguments must agree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerLayoutContentBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each of the ten steps below sets id before its lookup. A null result breaks out of this
    // block, skipping the constructor call and leaving id on the failed view.
    missingId: {
      id = R.id.changeLanguageDrawerId;
      // findChildViewById searches below rootView. A null result means this layout has no view
      // with that id.
      LinearLayout changeLanguageDrawerId = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageDrawerId == null) {
        break missingId;
      }

      id = R.id.feedbackDrawerId;
      LinearLayout feedbackDrawerId = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDrawerId == null) {
        break missingId;
      }

      id = R.id.goPremiumDrawerId;
      LinearLayout goPremiumDrawerId = ViewBindings.findChildViewById(rootView, id);
      if (goPremiumDrawerId == null) {
        break missingId;
      }

      id = R.id.moreAppsDrawerId;
      LinearLayout moreAppsDrawerId = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsDrawerId == null) {
        break missingId;
      }

      id = R.id.privacyPolicyDrawerId;
      LinearLayout privacyPolicyDrawerId = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyDrawerId == null) {
        break missingId;
      }

      id = R.id.rateUsDrawerId;
      LinearLayout rateUsDrawerId = ViewBindings.findChildViewById(rootView, id);
      if (rateUsDrawerId == null) {
        break missingId;
      }

      id = R.id.roundCornerId;
      // The only CardView in the holder. A view with id roundCornerId of another type throws
      // ClassCastException at this assignment.
      CardView roundCornerId = ViewBindings.findChildViewById(rootView, id);
      if (roundCornerId == null) {
        break missingId;
      }

      id = R.id.shareAppDrawerId;
      LinearLayout shareAppDrawerId = ViewBindings.findChildViewById(rootView, id);
      if (shareAppDrawerId == null) {
        break missingId;
      }

      id = R.id.tv_appname;
      // Assigned to an ImageView local, which fixes the cast for this id regardless of the field's
      // name.
      ImageView tvAppname = ViewBindings.findChildViewById(rootView, id);
      if (tvAppname == null) {
        break missingId;
      }

      id = R.id.userProfileImg;
      ImageView userProfileImg = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImg == null) {
        break missingId;
      }

      // Reached only after all ten lookups return views. The cast of rootView to ConstraintLayout
      // can still throw if the layout root changes type.
      return new DrawerLayoutContentBinding((ConstraintLayout) rootView, changeLanguageDrawerId,
          feedbackDrawerId, goPremiumDrawerId, moreAppsDrawerId, privacyPolicyDrawerId,
          rateUsDrawerId, roundCornerId, shareAppDrawerId, tvAppname, userProfileImg);
    }
    // Example: if rateUsDrawerId is missing, the five earlier rows are found, id is
    // R.id.rateUsDrawerId, and roundCornerId, shareAppDrawerId, tv_appname and userProfileImg are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
