/*
 * Binds the views of the activity_vpnlist layout to typed fields, so callers reach them without
 * repeated lookups. Both inflate overloads inflate the layout and pass its root to bind. bind
 * resolves each required child by id and builds an instance only when every one is found;
 * otherwise it throws a NullPointerException naming the first id it could not find. Once built, an
 * instance does not change: the root and every child reference are final and set once in the
 * private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import uk.valtavo.ip.R;

@SuppressWarnings("unused")
public final class ActivityVpnlistBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot. bind casts the passed
   * view to ConstraintLayout, so a root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every child field is non-null by construction, because bind throws before reaching the
   * constructor if any lookup returns null.
   */
  @NonNull
  public final CardView freeServerBtn;

  @NonNull
  public final ImageView imvMainScreenBg;

  @NonNull
  public final LinearLayout loadingLyt;

  @NonNull
  public final LinearLayout noRecordLyt;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  @NonNull
  public final RecyclerView rcvFreeServers;

  @NonNull
  public final RecyclerView rcvVipServers;

  @NonNull
  public final TextView tvFreeServerBtn;

  @NonNull
  public final TextView tvVipServerBtn;

  @NonNull
  public final TextView txtPoints1;

  @NonNull
  public final CardView vipServerBtn;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check.
   */
  private ActivityVpnlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView freeServerBtn, @NonNull ImageView imvMainScreenBg,
      @NonNull LinearLayout loadingLyt, @NonNull LinearLayout noRecordLyt,
      @NonNull AVLoadingIndicatorView progressBar, @NonNull RecyclerView rcvFreeServers,
      @NonNull RecyclerView rcvVipServers, @NonNull TextView tvFreeServerBtn,
      @NonNull TextView tvVipServerBtn, @NonNull TextView txtPoints1,
      @NonNull CardView vipServerBtn) {
    this.rootView = rootView;
    this.freeServerBtn = freeServerBtn;
    this.imvMainScreenBg = imvMainScreenBg;
    this.loadingLyt = loadingLyt;
    this.noRecordLyt = noRecordLyt;
    this.progressBar = progressBar;
    this.rcvFreeServers = rcvFreeServers;
    this.rcvVipServers = rcvVipServers;
    this.tvFreeServerBtn = tvFreeServerBtn;
    this.tvVipServerBtn = tvVipServerBtn;
    this.txtPoints1 = txtPoints1;
    this.vipServerBtn = vipServerBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpnlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the inflated root gets no parent-supplied layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpnlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment fixed at false, so parent only supplies layout params. The add
    // happens explicitly below, which keeps the returned view the layout's own root rather than
    // the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.activity_vpnlist, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. The add happens before bind, so a
      // layout with a missing child is already attached when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpnlistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any null result breaks out past the return. id still holds the last value assigned, which is
    // the id whose lookup failed. Example: if loading_lyt is absent, freeServerBtn and
    // imv_main_screen_bg resolve, id becomes R.id.loading_lyt, and the break skips every later
    // lookup.
    missingId: {
      id = R.id.freeServerBtn;
      CardView freeServerBtn = ViewBindings.findChildViewById(rootView, id);
      if (freeServerBtn == null) {
        break missingId;
      }

      id = R.id.imv_main_screen_bg;
      ImageView imvMainScreenBg = ViewBindings.findChildViewById(rootView, id);
      if (imvMainScreenBg == null) {
        break missingId;
      }

      id = R.id.loading_lyt;
      LinearLayout loadingLyt = ViewBindings.findChildViewById(rootView, id);
      if (loadingLyt == null) {
        break missingId;
      }

      id = R.id.no_record_lyt;
      LinearLayout noRecordLyt = ViewBindings.findChildViewById(rootView, id);
      if (noRecordLyt == null) {
        break missingId;
      }

      id = R.id.progressBar;
      AVLoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcv_free_servers;
      RecyclerView rcvFreeServers = ViewBindings.findChildViewById(rootView, id);
      if (rcvFreeServers == null) {
        break missingId;
      }

      id = R.id.rcv_vip_servers;
      RecyclerView rcvVipServers = ViewBindings.findChildViewById(rootView, id);
      if (rcvVipServers == null) {
        break missingId;
      }

      id = R.id.tvFreeServerBtn;
      TextView tvFreeServerBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeServerBtn == null) {
        break missingId;
      }

      id = R.id.tvVipServerBtn;
      TextView tvVipServerBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvVipServerBtn == null) {
        break missingId;
      }

      id = R.id.txtPoints1;
      TextView txtPoints1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints1 == null) {
        break missingId;
      }

      id = R.id.vipServerBtn;
      CardView vipServerBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipServerBtn == null) {
        break missingId;
      }

      return new ActivityVpnlistBinding((ConstraintLayout) rootView, freeServerBtn, imvMainScreenBg,
          loadingLyt, noRecordLyt, progressBar, rcvFreeServers, rcvVipServers, tvFreeServerBtn,
          tvVipServerBtn, txtPoints1, vipServerBtn);
    }
    // getResourceName gives the package:type/entry form, so the message ends with something like
    // :id/loading_lyt. An id with no resource entry would make this call throw
    // Resources.NotFoundException instead of reaching the throw below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
