/*
 * Gives typed access to the views of the dialog_add_time_success layout, which are a card, an
 * image and five text views under a ConstraintLayout root. Callers either inflate the layout with
 * one of the inflate overloads or pass an already inflated view to bind. Both paths end in bind,
 * which looks up each child by id and builds the holder with final fields. A missing child stops
 * binding with a NullPointerException naming its resource, so a holder is only built once every
 * field has been found.
 */
package uk.valtavo.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.valtavo.ip.R;

public final class DialogAddTimeSuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so the layout root
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView gotItBtn;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvMinutes1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYes;

  private DialogAddTimeSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView gotItBtn, @NonNull ImageView ivImg, @NonNull TextView tvMessage,
      @NonNull TextView tvMinutes, @NonNull TextView tvMinutes1, @NonNull TextView tvTitle,
      @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.gotItBtn = gotItBtn;
    this.ivImg = ivImg;
    this.tvMessage = tvMessage;
    this.tvMinutes = tvMinutes;
    this.tvMinutes1 = tvMinutes1;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddTimeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params declared on the layout's root element have no container to
    // be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddTimeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind needs
    // that root. parent still supplies layout params when it is given.
    View root = inflater.inflate(R.layout.dialog_add_time_success, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddTimeSuccessBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each lookup either carries on or breaks out of this labeled block. Breaking skips the return
    // and reaches the throw below, with id still holding the view that was not found.
    missingId: {
      id = R.id.got_it_btn;
      // A null result means no view with this id exists under rootView. A view of another type
      // fails at this assignment with a ClassCastException instead.
      CardView gotItBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotItBtn == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_minutes1;
      TextView tvMinutes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes1 == null) {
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

      // This cast runs only after all seven lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DialogAddTimeSuccessBinding((ConstraintLayout) rootView, gotItBtn, ivImg,
          tvMessage, tvMinutes, tvMinutes1, tvTitle, tvYes);
    }
    // Example: if tv_minutes1 is absent, the four earlier lookups succeed, id equals
    // R.id.tv_minutes1, and the message ends with that resource's full name. tv_title and tv_yes
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
