/*
 * Wraps item_travel_city, a RelativeLayout root containing a FrameLayout named reRoot and a
 * TextView. bind checks re_root first and tv_travel_city second; the first one not found stops the
 * checks and is the one reported in the thrown exception. On success the root is cast to
 * RelativeLayout, so a different root type fails with ClassCastException.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemTravelCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout reRoot;

  @NonNull
  public final TextView tvTravelCity;

  private ItemTravelCityBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout reRoot,
      @NonNull TextView tvTravelCity) {
    this.rootView = rootView;
    this.reRoot = reRoot;
    this.tvTravelCity = tvTravelCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelCityBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, leaving the caller to add
    // the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_travel_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelCityBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Although named like a root, reRoot is a child found by id under rootView, not rootView
      // itself.
      id = R.id.re_root;
      FrameLayout reRoot = ViewBindings.findChildViewById(rootView, id);
      if (reRoot == null) {
        break missingId;
      }

      id = R.id.tv_travel_city;
      TextView tvTravelCity = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelCity == null) {
        break missingId;
      }

      return new ItemTravelCityBinding((RelativeLayout) rootView, reRoot, tvTravelCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
