/*
 * Resolves the three child views of the layout dialog_network_error and keeps them with the root.
 * inflate builds the layout and passes its root to bind, which constructs the holder only once
 * every child is found.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout linCacheBu;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvRef;

  /**
   * Private, so only bind can create instances, and only after its null checks. tvCancle keeps
   * that exact spelling, matching the id tv_cancle.
   */
  private DialogNetworkErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout linCacheBu, @NonNull TextView tvCancle, @NonNull TextView tvRef) {
    this.rootView = rootView;
    this.linCacheBu = linCacheBu;
    this.tvCancle = tvCancle;
    this.tvRef = tvRef;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind uses, while parent
    // still supplies fitting layout params.
    View root = inflater.inflate(R.layout.dialog_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // The lookup order lin_cache_bu, tv_cancle, tv_ref decides which id is reported when several
    // are absent. For example, with only tv_ref missing, id ends as R.id.tv_ref.
    missingId: {
      id = R.id.lin_cache_bu;
      RelativeLayout linCacheBu = ViewBindings.findChildViewById(rootView, id);
      if (linCacheBu == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_ref;
      TextView tvRef = ViewBindings.findChildViewById(rootView, id);
      if (tvRef == null) {
        break missingId;
      }

      return new DialogNetworkErrorBinding((RelativeLayout) rootView, linCacheBu, tvCancle, tvRef);
    }
    // The resource name, not the bare number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
