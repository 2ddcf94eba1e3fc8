/*
 * Binds the walking_route_location_view layout: a RelativeLayout root holding one
 * SharpRelativeLayout child named sharp_view. inflate builds the tree and bind locates the child,
 * so a holder exists only when both the child and the root cast succeed.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.sharpview.SharpRelativeLayout;

public final class WalkingRouteLocationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This child is the SharpRelativeLayout found by id. It is not the root, which is a plain
   * RelativeLayout.
   */
  @NonNull
  public final SharpRelativeLayout sharpView;

  private WalkingRouteLocationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SharpRelativeLayout sharpView) {
    this.rootView = rootView;
    this.sharpView = sharpView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkingRouteLocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkingRouteLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached to. An explicit addView attaches
    // afterwards, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.walking_route_location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkingRouteLocationViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.sharp_view;
      SharpRelativeLayout sharpView = ViewBindings.findChildViewById(rootView, id);
      if (sharpView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even though the child was
      // found.
      return new WalkingRouteLocationViewBinding((RelativeLayout) rootView, sharpView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
