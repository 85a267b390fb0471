/*
 * Binds the no_time_dialog layout to typed fields. inflate creates the layout and bind finds the
 * purchase text and the button by id, building the binding only when both are present. Dialog code
 * attaches its click handlers to these fields and shows getRoot as the dialog's content.
 */
package uk.valtavo.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.valtavo.ip.R;

public final class NoTimeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPurchase;

  @NonNull
  public final CardView gotItBtn;

  private NoTimeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPurchase,
      @NonNull CardView gotItBtn) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.gotItBtn = gotItBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout's root rather than parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.no_time_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoTimeDialogBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_purchase;
      TextView btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.got_it_btn;
      CardView gotItBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotItBtn == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new NoTimeDialogBinding((LinearLayout) rootView, btnPurchase, gotItBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if btn_purchase is missing, the first lookup breaks out before got_it_btn is
    // checked, and only btn_purchase is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
