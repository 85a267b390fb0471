/*
 * Wraps the dialog_feedback layout: a button card, an image, an invite row with its title, and two
 * more text views under a ConstraintLayout root. inflate creates the views and hands the root to
 * bind, and bind is also usable on its own for a root that is already inflated. bind fills six
 * fields by id in a set order and throws a NullPointerException naming the first id it cannot
 * find. The holder keeps only final references, so each instance reflects the views found at bind
 * time.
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

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView feedbackBtn;

  @NonNull
  public final ImageView ivImg;

  /**
   * A LinearLayout in the layout. Changing that element's type requires the same change here, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final TextView tvInviteTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYes;

  private DialogFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView feedbackBtn, @NonNull ImageView ivImg, @NonNull LinearLayout llInvite,
      @NonNull TextView tvInviteTitle, @NonNull TextView tvTitle, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.feedbackBtn = feedbackBtn;
    this.ivImg = ivImg;
    this.llInvite = llInvite;
    this.tvInviteTitle = tvInviteTitle;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so it is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind inspects. A true value
    // would return parent instead.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this block. The code after it converts the id held at that
    // moment into a resource name.
    missingId: {
      id = R.id.feedback_btn;
      CardView feedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBtn == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ll_invite;
      // The id names a LinearLayout. A null result means no view with this id exists beneath
      // rootView.
      LinearLayout llInvite = ViewBindings.findChildViewById(rootView, id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.tv_invite_title;
      TextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // Reached only when all six lookups are non-null. The root must be a ConstraintLayout for
      // the cast.
      return new DialogFeedbackBinding((ConstraintLayout) rootView, feedbackBtn, ivImg, llInvite,
          tvInviteTitle, tvTitle, tvYes);
    }
    // Example: if tv_invite_title is missing, feedback_btn, iv_img and ll_invite are already
    // bound, id is R.id.tv_invite_title, and tv_title and tv_yes are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
