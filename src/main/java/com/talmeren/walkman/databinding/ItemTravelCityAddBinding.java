/*
 * Wraps item_travel_city_add, a layout made of a single TextView that serves as both the root and
 * tvTravelCityAdd. inflate hands the inflated view to bind, which rejects null and casts it, so
 * callers reach the text through either field.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talmeren.walkman.R;

public final class ItemTravelCityAddBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTravelCityAdd;

  private ItemTravelCityAddBinding(@NonNull TextView rootView,
      @NonNull TextView tvTravelCityAdd) {
    this.rootView = rootView;
    this.tvTravelCityAdd = tvTravelCityAdd;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelCityAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelCityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout parameters while this method,
    // not the inflater, decides on attachment; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_travel_city_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelCityAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvTravelCityAdd = (TextView) rootView;

    return new ItemTravelCityAddBinding((TextView) rootView, tvTravelCityAdd);
  }
}
