/*
 * Wraps an inflated item_city_walk_two_route_img layout and exposes its one ImageView as imScenic.
 * The inflate overloads produce the tree, and bind verifies im_scenic before returning an
 * instance.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * Binding for R.layout.item_city_walk_two_route_img: one picture of a route stop.
 */
public final class ItemCityWalkTwoRouteImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imScenic;

  /**
   * Private, so every instance has passed the check in bind.
   */
  private ItemCityWalkTwoRouteImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView imScenic) {
    this.rootView = rootView;
    this.imScenic = imScenic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkTwoRouteImgBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkTwoRouteImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only when the flag is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_city_walk_two_route_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkTwoRouteImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // im_scenic is also used by other item layouts, but the search covers only this rootView's
      // tree.
      id = R.id.im_scenic;
      ImageView imScenic = ViewBindings.findChildViewById(rootView, id);
      if (imScenic == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new ItemCityWalkTwoRouteImgBinding((LinearLayout) rootView, imScenic);
    }
    // Resolves the ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
