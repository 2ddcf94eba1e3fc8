/*
 * Wraps an inflated item_city_walk_two_food layout and exposes an ImageView and three TextViews.
 * bind checks the four IDs in declaration order and throws on the first one that is absent, so
 * every returned binding is complete.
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
 * Binding for R.layout.item_city_walk_two_food: one food place with its picture, score and price per person.
 */
public final class ItemCityWalkTwoFoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imFood;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so the non-null guarantee on all four fields rests on the checks in bind.
   */
  private ItemCityWalkTwoFoodBinding(@NonNull LinearLayout rootView, @NonNull ImageView imFood, @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.imFood = imFood;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkTwoFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkTwoFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is a separate step below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_city_walk_two_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkTwoFoodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.im_food;
      ImageView imFood = ViewBindings.findChildViewById(rootView, id);
      if (imFood == null) {
        break missingId;
      }

      // R.id constants are shared across the app, so the tv_name and tv_price IDs used here are
      // also used by other layouts. Each lookup is confined to this rootView, so views in other
      // items do not match.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only after all four lookups return views; the root must be a LinearLayout.
      return new ItemCityWalkTwoFoodBinding((LinearLayout) rootView, imFood, tvName, tvNum, tvPrice);
    }
    // If, say, im_food is found but tv_name is not, this names tv_name, and tv_num and tv_price
    // are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
