/*
 * Binds the itemview_other_list layout, a CardView root holding a ConstraintLayout named item and
 * a title TextView. Both inflate overloads end in bind, which looks up the two children by id and
 * throws a NullPointerException naming the first one missing. Unlike most of the bindings here,
 * the root is cast to CardView, not ConstraintLayout.
 */
package uk.valtavo.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.valtavo.ip.R;

public final class ItemviewOtherListBinding implements ViewBinding {
  /**
   * getRoot returns this card, and bind requires the passed root to be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView otherTitle;

  private ItemviewOtherListBinding(@NonNull CardView rootView, @NonNull ConstraintLayout item,
      @NonNull TextView otherTitle) {
    this.rootView = rootView;
    this.item = item;
    this.otherTitle = otherTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewOtherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewOtherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the card root rather than parent, which bind then casts.
    View root = inflater.inflate(R.layout.itemview_other_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewOtherListBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item;
      // item lies under the card root, since findChildViewById searches below rootView. A null
      // result means the id is absent there.
      ConstraintLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.other_title;
      TextView otherTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherTitle == null) {
        break missingId;
      }

      // Reached once both lookups succeed. A root of another type throws ClassCastException.
      return new ItemviewOtherListBinding((CardView) rootView, item, otherTitle);
    }
    // Example: if item is missing, id is still R.id.item and other_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
