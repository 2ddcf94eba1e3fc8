/*
 * Binds the web_activity layout: a LinearLayout root with an included title section and a WebView.
 * bind first finds the included view and wraps it in its own IncludeUserAgreementBinding, then
 * finds the WebView. A failure at any step prevents the outer binding from being created.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class WebActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a raw view. Children of the included layout are reached through this
   * object's own fields.
   */
  @NonNull
  public final IncludeUserAgreementBinding inTitle;

  @NonNull
  public final WebView weWeb;

  private WebActivityBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeUserAgreementBinding inTitle, @NonNull WebView weWeb) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.weWeb = weWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // Binding the included section happens before we_web is looked up. Any exception from this
      // bind therefore surfaces first, and the WebView is never checked in that case.
      IncludeUserAgreementBinding binding_inTitle = IncludeUserAgreementBinding.bind(inTitle);

      id = R.id.we_web;
      WebView weWeb = ViewBindings.findChildViewById(rootView, id);
      if (weWeb == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new WebActivityBinding((LinearLayout) rootView, binding_inTitle, weWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
