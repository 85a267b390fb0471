/*
 * Binds the required views of the content_main layout to typed final fields, so callers reach them
 * without repeated lookups. The inflate overloads inflate the layout and pass its root to bind.
 * bind resolves each child by id in a fixed order and builds an instance only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id. One child, bannerAdView,
 * is an included layout: bind finds its root and delegates to LayoutBannerControlBinding.bind, so
 * that binding's own work runs in the middle of this one. Instances hold no shared state and are
 * not changed after construction.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.skyfishjy.library.RippleBackground;

import uk.valtavo.ip.R;

@SuppressWarnings("unused")
public final class ContentMainBinding implements ViewBinding {
  /**
   * The outer view of the layout, reached through getRoot. bind casts whatever view it receives to
   * ConstraintLayout, so a root of any other class fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group is a ConstraintLayout helper view, and it is found by id like any other child.
   */
  @NonNull
  public final Group addTimeLytGroup;

  @NonNull
  public final ImageView arrowdown;

  @NonNull
  public final ImageView arrowup;

  /**
   * Holds the nested binding built from the view found under bannerAdView, not that view itself.
   */
  @NonNull
  public final LayoutBannerControlBinding bannerAdView;

  @NonNull
  public final LinearLayout bannerAdViewLyt;

  @NonNull
  public final ImageView choseArrow;

  @NonNull
  public final LottieAnimationView connectionAnimationView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final RippleBackground content;

  @NonNull
  public final ConstraintLayout downloadLyt;

  @NonNull
  public final ImageView drawerBtn;

  @NonNull
  public final MaterialCardView flagContainer;

  @NonNull
  public final ImageView goPremiumlyt;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imvAddTimeBg;

  @NonNull
  public final ImageView imvConnectedFlag;

  @NonNull
  public final ImageView imvMainScreenBg;

  /**
   * Typed as CardView whatever its name says, because bind assigns the lookup to a CardView.
   * Callers get CardView methods, not ImageView ones.
   */
  @NonNull
  public final CardView imvOff;

  @NonNull
  public final ImageView imvOuterCircle;

  @NonNull
  public final ImageView imvSafelyConnected;

  @NonNull
  public final ImageView imvServerPing;

  @NonNull
  public final ConstraintLayout internetSpeedLyt;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * Typed as TextView; the field type, not the name, decides what callers can do with it.
   */
  @NonNull
  public final TextView plusHourLyt;

  @NonNull
  public final TextView plusTwentyLyt;

  @NonNull
  public final ImageView selectCountry;

  @NonNull
  public final CardView selectCountryLyt;

  @NonNull
  public final CardView selectedCountryLyt;

  /**
   * topLayout, constraintLayout and constraintLayout3 are ConstraintLayouts nested under the root,
   * distinct from rootView, which only getRoot returns.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvDownloadSpeed;

  @NonNull
  public final TextView tvDownloadSpeed1;

  @NonNull
  public final TextView tvServerName;

  @NonNull
  public final TextView tvServerPing;

  @NonNull
  public final TextView tvServersLocations;

  @NonNull
  public final TextView tvTapToConnect;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUploadSpeed;

  @NonNull
  public final TextView tvUploadSpeed1;

  @NonNull
  public final ConstraintLayout uploadLyt;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check.
   */
  private ContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group addTimeLytGroup, @NonNull ImageView arrowdown, @NonNull ImageView arrowup,
      @NonNull LayoutBannerControlBinding bannerAdView, @NonNull LinearLayout bannerAdViewLyt,
      @NonNull ImageView choseArrow, @NonNull LottieAnimationView connectionAnimationView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout3,
      @NonNull RippleBackground content, @NonNull ConstraintLayout downloadLyt,
      @NonNull ImageView drawerBtn, @NonNull MaterialCardView flagContainer,
      @NonNull ImageView goPremiumlyt, @NonNull ImageView imageView, @NonNull ImageView imvAddTimeBg,
      @NonNull ImageView imvConnectedFlag, @NonNull ImageView imvMainScreenBg,
      @NonNull CardView imvOff, @NonNull ImageView imvOuterCircle,
      @NonNull ImageView imvSafelyConnected, @NonNull ImageView imvServerPing,
      @NonNull ConstraintLayout internetSpeedLyt, @NonNull LinearLayout linearLayout3,
      @NonNull TextView plusHourLyt, @NonNull TextView plusTwentyLyt,
      @NonNull ImageView selectCountry, @NonNull CardView selectCountryLyt,
      @NonNull CardView selectedCountryLyt, @NonNull ConstraintLayout topLayout,
      @NonNull TextView tvAd, @NonNull TextView tvConnectionStatus,
      @NonNull TextView tvDownloadSpeed, @NonNull TextView tvDownloadSpeed1,
      @NonNull TextView tvServerName, @NonNull TextView tvServerPing,
      @NonNull TextView tvServersLocations, @NonNull TextView tvTapToConnect,
      @NonNull TextView tvTime, @NonNull TextView tvUploadSpeed, @NonNull TextView tvUploadSpeed1,
      @NonNull ConstraintLayout uploadLyt) {
    this.rootView = rootView;
    this.addTimeLytGroup = addTimeLytGroup;
    this.arrowdown = arrowdown;
    this.arrowup = arrowup;
    this.bannerAdView = bannerAdView;
    this.bannerAdViewLyt = bannerAdViewLyt;
    this.choseArrow = choseArrow;
    this.connectionAnimationView = connectionAnimationView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout3 = constraintLayout3;
    this.content = content;
    this.downloadLyt = downloadLyt;
    this.drawerBtn = drawerBtn;
    this.flagContainer = flagContainer;
    this.goPremiumlyt = goPremiumlyt;
    this.imageView = imageView;
    this.imvAddTimeBg = imvAddTimeBg;
    this.imvConnectedFlag = imvConnectedFlag;
    this.imvMainScreenBg = imvMainScreenBg;
    this.imvOff = imvOff;
    this.imvOuterCircle = imvOuterCircle;
    this.imvSafelyConnected = imvSafelyConnected;
    this.imvServerPing = imvServerPing;
    this.internetSpeedLyt = internetSpeedLyt;
    this.linearLayout3 = linearLayout3;
    this.plusHourLyt = plusHourLyt;
    this.plusTwentyLyt = plusTwentyLyt;
    this.selectCountry = selectCountry;
    this.selectCountryLyt = selectCountryLyt;
    this.selectedCountryLyt = selectedCountryLyt;
    this.topLayout = topLayout;
    this.tvAd = tvAd;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvDownloadSpeed = tvDownloadSpeed;
    this.tvDownloadSpeed1 = tvDownloadSpeed1;
    this.tvServerName = tvServerName;
    this.tvServerPing = tvServerPing;
    this.tvServersLocations = tvServersLocations;
    this.tvTapToConnect = tvTapToConnect;
    this.tvTime = tvTime;
    this.tvUploadSpeed = tvUploadSpeed;
    this.tvUploadSpeed1 = tvUploadSpeed1;
    this.uploadLyt = uploadLyt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind; for the inflate paths this is the inflated
    // layout root.
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is fixed at false, so parent only supplies layout params. That keeps the returned
    // view the layout root; inflate would return the parent itself if it attached.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. The view is added before bind
      // runs, so a failed bind leaves it already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any null lookup breaks past the return to the throw below, with id still holding the failing
    // value. Example: if arrowup is missing, add_time_lyt_group and arrowdown resolve, id is set
    // to R.id.arrowup, and every later lookup is skipped.
    missingId: {
      id = R.id.add_time_lyt_group;
      // findChildViewById is generic, so the result is cast to the variable's type on assignment.
      // A view with this id but a different class raises ClassCastException here rather than
      // reaching the null check.
      Group addTimeLytGroup = ViewBindings.findChildViewById(rootView, id);
      if (addTimeLytGroup == null) {
        break missingId;
      }

      id = R.id.arrowdown;
      ImageView arrowdown = ViewBindings.findChildViewById(rootView, id);
      if (arrowdown == null) {
        break missingId;
      }

      id = R.id.arrowup;
      ImageView arrowup = ViewBindings.findChildViewById(rootView, id);
      if (arrowup == null) {
        break missingId;
      }

      id = R.id.bannerAdView;
      // Held as a plain View because only its presence is checked here; its typed children come
      // from the nested binding.
      View bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }
      // Runs before the remaining lookups of this layout. Whatever this call does on a broken
      // included layout therefore happens before any later id here is checked.
      LayoutBannerControlBinding bannerAdViewBinding = LayoutBannerControlBinding.bind(bannerAdView);

      id = R.id.bannerAdViewLyt;
      LinearLayout bannerAdViewLyt = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdViewLyt == null) {
        break missingId;
      }

      id = R.id.chose_arrow;
      ImageView choseArrow = ViewBindings.findChildViewById(rootView, id);
      if (choseArrow == null) {
        break missingId;
      }

      id = R.id.connection_animation_view;
      LottieAnimationView connectionAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (connectionAnimationView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      // R.id.content is this app's id, a different constant from android.R.id.content, so only the
      // app's own view with this id can match here.
      id = R.id.content;
      RippleBackground content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.download_lyt;
      ConstraintLayout downloadLyt = ViewBindings.findChildViewById(rootView, id);
      if (downloadLyt == null) {
        break missingId;
      }

      id = R.id.drawerBtn;
      ImageView drawerBtn = ViewBindings.findChildViewById(rootView, id);
      if (drawerBtn == null) {
        break missingId;
      }

      id = R.id.flag_container;
      MaterialCardView flagContainer = ViewBindings.findChildViewById(rootView, id);
      if (flagContainer == null) {
        break missingId;
      }

      id = R.id.goPremiumlyt;
      ImageView goPremiumlyt = ViewBindings.findChildViewById(rootView, id);
      if (goPremiumlyt == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imv_add_time_bg;
      ImageView imvAddTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (imvAddTimeBg == null) {
        break missingId;
      }

      id = R.id.imv_connected_flag;
      ImageView imvConnectedFlag = ViewBindings.findChildViewById(rootView, id);
      if (imvConnectedFlag == null) {
        break missingId;
      }

      // The same id the VPN list layout binds. Each binding searches only under its own root, so
      // the two lookups do not interfere.
      id = R.id.imv_main_screen_bg;
      ImageView imvMainScreenBg = ViewBindings.findChildViewById(rootView, id);
      if (imvMainScreenBg == null) {
        break missingId;
      }

      id = R.id.imv_off;
      CardView imvOff = ViewBindings.findChildViewById(rootView, id);
      if (imvOff == null) {
        break missingId;
      }

      id = R.id.imv_outer_circle;
      ImageView imvOuterCircle = ViewBindings.findChildViewById(rootView, id);
      if (imvOuterCircle == null) {
        break missingId;
      }

      id = R.id.imv_safely_connected;
      ImageView imvSafelyConnected = ViewBindings.findChildViewById(rootView, id);
      if (imvSafelyConnected == null) {
        break missingId;
      }

      id = R.id.imvServerPing;
      ImageView imvServerPing = ViewBindings.findChildViewById(rootView, id);
      if (imvServerPing == null) {
        break missingId;
      }

      id = R.id.internet_speed_lyt;
      ConstraintLayout internetSpeedLyt = ViewBindings.findChildViewById(rootView, id);
      if (internetSpeedLyt == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.plusHourLyt;
      TextView plusHourLyt = ViewBindings.findChildViewById(rootView, id);
      if (plusHourLyt == null) {
        break missingId;
      }

      id = R.id.plusTwentyLyt;
      TextView plusTwentyLyt = ViewBindings.findChildViewById(rootView, id);
      if (plusTwentyLyt == null) {
        break missingId;
      }

      id = R.id.selectCountry;
      ImageView selectCountry = ViewBindings.findChildViewById(rootView, id);
      if (selectCountry == null) {
        break missingId;
      }

      id = R.id.selectCountryLyt;
      CardView selectCountryLyt = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryLyt == null) {
        break missingId;
      }

      // selectCountryLyt and selectedCountryLyt share the CardView type and nearly the same name,
      // so swapping their ids would still compile. Check each id against its field.
      id = R.id.selectedCountryLyt;
      CardView selectedCountryLyt = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountryLyt == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tvConnectionStatus;
      TextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tvDownloadSpeed;
      TextView tvDownloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.tvDownloadSpeed1;
      TextView tvDownloadSpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSpeed1 == null) {
        break missingId;
      }

      id = R.id.tvServerName;
      TextView tvServerName = ViewBindings.findChildViewById(rootView, id);
      if (tvServerName == null) {
        break missingId;
      }

      id = R.id.tvServerPing;
      TextView tvServerPing = ViewBindings.findChildViewById(rootView, id);
      if (tvServerPing == null) {
        break missingId;
      }

      id = R.id.tvServersLocations;
      TextView tvServersLocations = ViewBindings.findChildViewById(rootView, id);
      if (tvServersLocations == null) {
        break missingId;
      }

      id = R.id.tvTapToConnect;
      TextView tvTapToConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvTapToConnect == null) {
        break missingId;
      }

      // The id is tv_time and the field is tvTime: ids keep the layout's snake case, and field
      // names are those ids in camel case, as with top_layout and topLayout.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUploadSpeed;
      TextView tvUploadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadSpeed == null) {
        break missingId;
      }

      id = R.id.tvUploadSpeed1;
      TextView tvUploadSpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadSpeed1 == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every required child was found and the nested
      // banner binding was built.
      id = R.id.upload_lyt;
      ConstraintLayout uploadLyt = ViewBindings.findChildViewById(rootView, id);
      if (uploadLyt == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, such as the runs of TextViews, so a swap would compile and put the wrong view in a
      // field.
      return new ContentMainBinding((ConstraintLayout) rootView, addTimeLytGroup, arrowdown, arrowup,
          bannerAdViewBinding, bannerAdViewLyt, choseArrow, connectionAnimationView, constraintLayout,
          constraintLayout3, content, downloadLyt, drawerBtn, flagContainer, goPremiumlyt, imageView,
          imvAddTimeBg, imvConnectedFlag, imvMainScreenBg, imvOff, imvOuterCircle, imvSafelyConnected,
          imvServerPing, internetSpeedLyt, linearLayout3, plusHourLyt, plusTwentyLyt, selectCountry,
          selectCountryLyt, selectedCountryLyt, topLayout, tvAd, tvConnectionStatus, tvDownloadSpeed,
          tvDownloadSpeed1, tvServerName, tvServerPing, tvServersLocations, tvTapToConnect, tvTime,
          tvUploadSpeed, tvUploadSpeed1, uploadLyt);
    }
    // If, say, tv_time is missing, every lookup before it succeeded and id equals R.id.tv_time, so
    // the message names that entry. Ids after it are never checked, so each failure reports only
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
