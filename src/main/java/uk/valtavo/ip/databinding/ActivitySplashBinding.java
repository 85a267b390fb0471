/*
 * Binds the activity_splash layout, rooted in a ConstraintLayout, to typed fields. One child ID
 * marks an included layout, which is found as a plain View and wrapped by
 * LayoutBannerControlBinding.bind; the other views are stored as found. bind checks the IDs in
 * order and throws a NullPointerException naming the first missing one, and inflate just builds
 * the tree first.
 */
package uk.valtavo.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.valtavo.ip.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the wrapping binding, not the raw view, so this class has no direct field for the
   * included view itself.
   */
  @NonNull
  public final LayoutBannerControlBinding bannerAdView;

  @NonNull
  public final FrameLayout bannerAdViewLyt;

  @NonNull
  public final CardView btnStarted;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ProgressBar progressBar2;

  /**
   * Typed ImageView, so the view carrying this ID must be an ImageView or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView textView4;

  @NonNull
  public final TextView textView6;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBannerControlBinding bannerAdView,
      @NonNull FrameLayout bannerAdViewLyt, @NonNull CardView btnStarted,
      @NonNull ImageView imageViewLogo, @NonNull ProgressBar progressBar2,
      @NonNull ImageView textView4, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.bannerAdViewLyt = bannerAdViewLyt;
    this.btnStarted = btnStarted;
    this.imageViewLogo = imageViewLogo;
    this.progressBar2 = progressBar2;
    this.textView4 = textView4;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned view is the layout root; attaching, if asked,
    // happens afterwards.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.bannerAdView;
      // Declared as plain View because it is passed on to LayoutBannerControlBinding.bind rather
      // than stored.
      View bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind is never handed null; the wrapper, not
      // the raw view, goes into the constructor.
      LayoutBannerControlBinding binding_bannerAdView = LayoutBannerControlBinding.bind(bannerAdView);

      id = R.id.bannerAdViewLyt;
      FrameLayout bannerAdViewLyt = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdViewLyt == null) {
        break missingId;
      }

      id = R.id.btnStarted;
      CardView btnStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnStarted == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      ImageView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Argument order must match the constructor; textView4 and imageViewLogo are both ImageView,
      // so swapping them would compile and put each in the other's field.
      return new ActivitySplashBinding((ConstraintLayout) rootView, binding_bannerAdView,
          bannerAdViewLyt, btnStarted, imageViewLogo, progressBar2, textView4, textView6);
    }
    // id still holds the constant that broke out, so with bannerAdView present but btnStarted
    // absent, the message names btnStarted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
