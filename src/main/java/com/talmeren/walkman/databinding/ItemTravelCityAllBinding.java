/*
 * Wraps item_travel_city_all, a LinearLayout holding a RecyclerView and a TextView label. inflate
 * builds the view tree and hands it to bind, which looks both children up by id in a fixed order
 * and builds the binding only when both exist. If either is absent, control leaves the labeled
 * block and the exception names the missing id, so a layout mismatch surfaces at bind time rather
 * than later as a null field.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemTravelCityAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemAllCity;

  @NonNull
  public final TextView itemCityLabel;

  private ItemTravelCityAllBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemAllCity, @NonNull TextView itemCityLabel) {
    this.rootView = rootView;
    this.itemAllCity = itemAllCity;
    this.itemCityLabel = itemCityLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelCityAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelCityAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_travel_city_all, parent, false);
    // addView runs after inflating with attach false, so the view passed to bind is the item's own
    // LinearLayout rather than the parent the inflater would otherwise return.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelCityAllBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_all_city;
      RecyclerView itemAllCity = ViewBindings.findChildViewById(rootView, id);
      if (itemAllCity == null) {
        break missingId;
      }

      id = R.id.item_city_label;
      TextView itemCityLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemCityLabel == null) {
        break missingId;
      }

      return new ItemTravelCityAllBinding((LinearLayout) rootView, itemAllCity, itemCityLabel);
    }
    // getResourceName turns the int id into its full resource name, e.g. a missing label is
    // reported with a name ending in id/item_city_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
