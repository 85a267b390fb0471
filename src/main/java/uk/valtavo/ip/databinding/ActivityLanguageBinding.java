/*
 * Binds the activity_language layout, whose root is a ConstraintLayout, to six typed child views:
 * two ImageViews, a FrameLayout, a RecyclerView, a TextView and a nested ConstraintLayout. The
 * inflate overloads build the tree and pass it to bind. bind checks each ID in a fixed order and
 * throws a NullPointerException naming the first one missing.
 */
package uk.valtavo.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.valtavo.ip.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChecked;

  /**
   * A plain FrameLayout container; bind only checks that it exists, not what it contains.
   */
  @NonNull
  public final FrameLayout nativeAdvanceAd;

  @NonNull
  public final RecyclerView rvLanguages;

  @NonNull
  public final TextView title;

  /**
   * A child ConstraintLayout, distinct from the private root even though both share the type.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  private ActivityLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivChecked, @NonNull FrameLayout nativeAdvanceAd,
      @NonNull RecyclerView rvLanguages, @NonNull TextView title,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivChecked = ivChecked;
    this.nativeAdvanceAd = nativeAdvanceAd;
    this.rvLanguages = rvLanguages;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind needs;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    // The toolbar is checked last, so if it and title are both absent, the error names title.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.nativeAdvanceAd;
      FrameLayout nativeAdvanceAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdvanceAd == null) {
        break missingId;
      }

      id = R.id.rv_languages;
      RecyclerView rvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguages == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, ivBack, ivChecked,
          nativeAdvanceAd, rvLanguages, title, toolbar);
    }
    // Reached only by a break, so id is the constant whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
