/*
 * Gives typed access to the four text views of the dialog_map_route layout. inflate builds the
 * tree and passes its root to bind. bind looks the texts up by id in a fixed order and throws a
 * NullPointerException naming the first missing id, so a returned binding holds all four.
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

public final class DialogMapRouteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBaiduRoute;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvGaodeRoute;

  @NonNull
  public final TextView tvTenRoute;

  private DialogMapRouteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvBaiduRoute, @NonNull TextView tvCancle,
      @NonNull TextView tvGaodeRoute, @NonNull TextView tvTenRoute) {
    this.rootView = rootView;
    this.tvBaiduRoute = tvBaiduRoute;
    this.tvCancle = tvCancle;
    this.tvGaodeRoute = tvGaodeRoute;
    this.tvTenRoute = tvTenRoute;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params. The addView below attaches the root when
    // asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_map_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapRouteBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.tv_baidu_route;
      TextView tvBaiduRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvBaiduRoute == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_gaode_route;
      TextView tvGaodeRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvGaodeRoute == null) {
        break missingId;
      }

      id = R.id.tv_ten_route;
      TextView tvTenRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvTenRoute == null) {
        break missingId;
      }

      // The root cast comes after all lookups, and it throws ClassCastException if the layout root
      // is not a RelativeLayout.
      return new DialogMapRouteBinding((RelativeLayout) rootView, tvBaiduRoute, tvCancle,
          tvGaodeRoute, tvTenRoute);
    }
    // Example: if tv_baidu_route and tv_cancle are found but tv_gaode_route is absent, id holds
    // R.id.tv_gaode_route and the message shows its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
