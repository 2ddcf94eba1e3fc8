/*
 * Wraps the item_transit_route_page layout, whose root is itself a RecyclerView, so the binding
 * exposes that one view both through getRoot and as routList. Both inflate overloads funnel into
 * bind, which only checks for null and casts the root; there are no child lookups that could fail.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talmeren.walkman.R;

public final class ItemTransitRoutePageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView routList;

  private ItemTransitRoutePageBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView routList) {
    this.rootView = rootView;
    this.routList = routList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransitRoutePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root are not turned into layout
    // parameters and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransitRoutePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transit_route_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransitRoutePageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // routList and rootView end up as the same object; a root of any other type fails here with
    // ClassCastException.
    RecyclerView routList = (RecyclerView) rootView;

    return new ItemTransitRoutePageBinding((RecyclerView) rootView, routList);
  }
}
