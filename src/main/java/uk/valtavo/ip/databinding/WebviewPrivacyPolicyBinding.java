/*
 * Binds the webview_privacy_policy layout, a FrameLayout that holds a web view, a close button, a
 * loading indicator and a no-connection message. inflate creates the layout and passes its root to
 * bind, so both ways of getting a binding check the same four children. bind looks them up in a
 * fixed order and builds the binding only when all of them exist. Screens then drive the page
 * through these fields instead of findViewById.
 */
package uk.valtavo.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import uk.valtavo.ip.R;

public final class WebviewPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicatorView;

  @NonNull
  public final TextView noConnectionMessage;

  @NonNull
  public final WebView webViewPrivacyPolicy;

  private WebviewPrivacyPolicyBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull AVLoadingIndicatorView loadingIndicatorView, @NonNull TextView noConnectionMessage,
      @NonNull WebView webViewPrivacyPolicy) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.loadingIndicatorView = loadingIndicatorView;
    this.noConnectionMessage = noConnectionMessage;
    this.webViewPrivacyPolicy = webViewPrivacyPolicy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs; parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.webview_privacy_policy, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewPrivacyPolicyBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order below and stop at the first missing view. If both btnClose and
    // webView_PrivacyPolicy are absent, only btnClose is reported. The search covers the root's
    // descendants, not the root itself.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.loadingIndicatorView;
      // The lookup is generic, so the expected class comes from this variable; a view of another
      // class under this id throws ClassCastException.
      AVLoadingIndicatorView loadingIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorView == null) {
        break missingId;
      }

      id = R.id.noConnectionMessage;
      TextView noConnectionMessage = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionMessage == null) {
        break missingId;
      }

      id = R.id.webView_PrivacyPolicy;
      WebView webViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (webViewPrivacyPolicy == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new WebviewPrivacyPolicyBinding((FrameLayout) rootView, btnClose, loadingIndicatorView,
          noConnectionMessage, webViewPrivacyPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the missing view's full resource name, as getResourceName returns it, in
    // package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
