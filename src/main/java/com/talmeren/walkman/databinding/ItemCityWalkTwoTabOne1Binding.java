/*
 * Turns the item_city_walk_two_tab_one1 layout, whose root is a RelativeLayout, into a holder for
 * a RecyclerView called foodList and a title TextView. Every inflate call ends in bind, which only
 * builds the holder once both children are found.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemCityWalkTwoTabOne1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView foodList;

  @NonNull
  public final TextView tvTitle;

  private ItemCityWalkTwoTabOne1Binding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView foodList, @NonNull TextView tvTitle) {
    // The root is cast to RelativeLayout in bind, and getRoot returns this reference.
    this.rootView = rootView;
    this.foodList = foodList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkTwoTabOne1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkTwoTabOne1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params, and attaching happens only if asked. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_city_walk_two_tab_one1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkTwoTabOne1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // food_list is searched before tv_title, so a layout without either one reports food_list.
      id = R.id.food_list;
      RecyclerView foodList = ViewBindings.findChildViewById(rootView, id);
      if (foodList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCityWalkTwoTabOne1Binding((RelativeLayout) rootView, foodList, tvTitle);
    }
    // id is the lookup that returned null, and its resource name is reported through a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
