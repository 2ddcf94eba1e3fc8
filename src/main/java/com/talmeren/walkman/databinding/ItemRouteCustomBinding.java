/*
 * Binds the item_route_custom layout to an object with two image views and one text view under a
 * RelativeLayout root. Callers create it through inflate, which builds the tree, or through bind
 * on an existing root. bind resolves im_route_bac, then im_route_swap, then tv_route_name. The
 * first one not found ends the search with an exception, so no partly filled binding is ever
 * returned.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemRouteCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imRouteBac;

  @NonNull
  public final ImageView imRouteSwap;

  @NonNull
  public final TextView tvRouteName;

  private ItemRouteCustomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imRouteBac,
      @NonNull ImageView imRouteSwap, @NonNull TextView tvRouteName) {
    this.rootView = rootView;
    this.imRouteBac = imRouteBac;
    this.imRouteSwap = imRouteSwap;
    this.tvRouteName = tvRouteName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the parent provide layout params while the inflater still returns the item root
    // that bind expects.
    View root = inflater.inflate(R.layout.item_route_custom, parent, false);
    // Attaching after bind would also work, but doing it here means a failing bind still leaves
    // the view added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.im_route_bac;
      ImageView imRouteBac = ViewBindings.findChildViewById(rootView, id);
      if (imRouteBac == null) {
        break missingId;
      }

      // This lookup is reached only when im_route_bac was found, so id is overwritten only after a
      // successful check.
      id = R.id.im_route_swap;
      ImageView imRouteSwap = ViewBindings.findChildViewById(rootView, id);
      if (imRouteSwap == null) {
        break missingId;
      }

      id = R.id.tv_route_name;
      TextView tvRouteName = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteName == null) {
        break missingId;
      }

      // getRoot() will return this same cast root, typed as RelativeLayout.
      return new ItemRouteCustomBinding((RelativeLayout) rootView, imRouteBac, imRouteSwap,
          tvRouteName);
    }
    // Reached only by break; id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
