/*
 * Binds the no_connection_dialog layout to typed fields. Both inflate overloads end in bind, which
 * looks up the dialog's button and icon by id and builds the binding only when both exist. The
 * dialog code then works through the fields, such as gotItBtn for the click, and shows getRoot as
 * its content.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.valtavo.ip.R;

public final class NoConnectionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView gotItBtn;

  @NonNull
  public final ImageView ivWifi;

  private NoConnectionDialogBinding(@NonNull LinearLayout rootView, @NonNull CardView gotItBtn,
      @NonNull ImageView ivWifi) {
    this.rootView = rootView;
    this.gotItBtn = gotItBtn;
    this.ivWifi = ivWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoConnectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoConnectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root itself, which bind needs; parent only
    // supplies the layout params.
    View root = inflater.inflate(R.layout.no_connection_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoConnectionDialogBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.got_it_btn;
      CardView gotItBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotItBtn == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new NoConnectionDialogBinding((LinearLayout) rootView, gotItBtn, ivWifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout that lacks iv_wifi passes the first lookup, breaks out at the second, and
    // the message names iv_wifi by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
