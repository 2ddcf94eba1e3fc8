/*
 * Wraps an inflated item_city_walk_two_nearby layout and exposes one ImageView and four TextViews,
 * including cityWalkTwoNearbyLabel. bind searches the five IDs in a fixed order and stops at the
 * first one that is missing. A returned binding therefore has every field set, and the inflate
 * overloads only create the tree and pass it on.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * Binding for R.layout.item_city_walk_two_nearby: one nearby place with its picture, name, type and labels.
 */
public final class ItemCityWalkTwoNearbyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imScenic;

  @NonNull
  public final TextView cityWalkTwoNearbyLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvLabs;

  /**
   * Private; bind supplies all five views after their null checks.
   */
  private ItemCityWalkTwoNearbyBinding(@NonNull LinearLayout rootView, @NonNull ImageView imScenic, @NonNull TextView cityWalkTwoNearbyLabel, @NonNull TextView tvName, @NonNull TextView tvType, @NonNull TextView tvLabs) {
    this.rootView = rootView;
    this.imScenic = imScenic;
    this.cityWalkTwoNearbyLabel = cityWalkTwoNearbyLabel;
    this.tvName = tvName;
    this.tvType = tvType;
    this.tvLabs = tvLabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkTwoNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has default layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkTwoNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, provides layout params; attaching happens below only on request, and
    // a request with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_city_walk_two_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkTwoNearbyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is im_scenic, city_walk_two_nearby_label, tv_name, tv_type, tv_labs. For
      // example, a layout lacking tv_type and tv_labs fails with tv_type named, because id is left
      // there when the block is exited.
      id = R.id.im_scenic;
      ImageView imScenic = ViewBindings.findChildViewById(rootView, id);
      if (imScenic == null) {
        break missingId;
      }

      id = R.id.city_walk_two_nearby_label;
      TextView cityWalkTwoNearbyLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkTwoNearbyLabel == null) {
        break missingId;
      }

      // tv_name is shared with other item layouts in the app; matching stays within this
      // rootView's tree.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_labs;
      TextView tvLabs = ViewBindings.findChildViewById(rootView, id);
      if (tvLabs == null) {
        break missingId;
      }

      // All five views are present here; the root is cast to LinearLayout, which throws for any
      // other type.
      return new ItemCityWalkTwoNearbyBinding((LinearLayout) rootView, imScenic, cityWalkTwoNearbyLabel, tvName, tvType, tvLabs);
    }
    // id holds the first failed ID, since each lookup writes it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
