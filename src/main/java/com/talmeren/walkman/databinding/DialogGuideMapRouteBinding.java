/*
 * Binds the dialog_guide_map_route layout, a LinearLayout root holding the tv_cancel and tv_route
 * text views. bind looks them up in that order and throws naming the first absent ID, so a
 * returned binding never holds a null field.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogGuideMapRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRoute;

  private DialogGuideMapRouteBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvRoute) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvRoute = tvRoute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideMapRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no LayoutParams, so layout_ attributes on its root
    // element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideMapRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, because attaching is left to addView; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_guide_map_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideMapRouteBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_route;
      TextView tvRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvRoute == null) {
        break missingId;
      }

      return new DialogGuideMapRouteBinding((LinearLayout) rootView, tvCancel, tvRoute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With tv_cancel present but tv_route absent, id ends at tv_route and the message ends in
    // id/tv_route.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
