/*
 * Binds the activity_home_layout tree, whose root is a DrawerLayout, to typed fields. The root is
 * taken by cast, and two child IDs are wrapped in their own binding classes through those classes'
 * bind methods. The navigation view is stored as found. A missing ID stops bind with a
 * NullPointerException naming it.
 */
package uk.valtavo.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import uk.valtavo.ip.R;

public final class ActivityHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView: bind takes it from a cast, not a lookup, so it can never be the
   * missing view.
   */
  @NonNull
  public final DrawerLayout darwerId;

  @NonNull
  public final ContentMainBinding mainLyt;

  @NonNull
  public final DrawerLayoutContentBinding navLytId;

  @NonNull
  public final NavigationView navViewId;

  private ActivityHomeLayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout darwerId, @NonNull ContentMainBinding mainLyt,
      @NonNull DrawerLayoutContentBinding navLytId, @NonNull NavigationView navViewId) {
    this.rootView = rootView;
    this.darwerId = darwerId;
    this.mainLyt = mainLyt;
    this.navLytId = navLytId;
    this.navViewId = navViewId;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    missingId: {
      // A root that is not a DrawerLayout throws ClassCastException here, before any ID is
      // checked.
      DrawerLayout darwerId = (DrawerLayout) rootView;

      id = R.id.main_lyt;
      View mainLyt = ViewBindings.findChildViewById(rootView, id);
      if (mainLyt == null) {
        break missingId;
      }
      // Only the wrapping binding is stored, so this class keeps no field for the raw view.
      ContentMainBinding binding_mainLyt = ContentMainBinding.bind(mainLyt);

      id = R.id.nav_lyt_id;
      View navLytId = ViewBindings.findChildViewById(rootView, id);
      if (navLytId == null) {
        break missingId;
      }
      DrawerLayoutContentBinding binding_navLytId = DrawerLayoutContentBinding.bind(navLytId);

      id = R.id.nav_view_id;
      NavigationView navViewId = ViewBindings.findChildViewById(rootView, id);
      if (navViewId == null) {
        break missingId;
      }

      return new ActivityHomeLayoutBinding((DrawerLayout) rootView, darwerId, binding_mainLyt,
          binding_navLytId, navViewId);
    }
    // The message carries the resource name of whichever of the three IDs failed first, e.g.
    // nav_lyt_id when main_lyt was found but nav_lyt_id was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
