/*
 * Wraps an inflated item_weather_list tree, a LinearLayout with two text views, which bind either
 * finds and returns together or reports by naming the first one that is absent.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemWeatherListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Text child under R.id.tv_weather_thermal; tvWeatherWeek below is found the same way after it.
   */
  @NonNull
  public final TextView tvWeatherThermal;

  @NonNull
  public final TextView tvWeatherWeek;

  private ItemWeatherListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvWeatherThermal, @NonNull TextView tvWeatherWeek) {
    this.rootView = rootView;
    this.tvWeatherThermal = tvWeatherThermal;
    this.tvWeatherWeek = tvWeatherWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_weather_list, parent, false);
    // attachToParent true dereferences parent, so parent must then be non-null or
    // NullPointerException is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one reported if it is missing.
    int id;
    // If tv_weather_thermal is absent the block ends at once, so a missing tv_weather_week is not
    // reported in the same call.
    missingId: {
      id = R.id.tv_weather_thermal;
      TextView tvWeatherThermal = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherThermal == null) {
        break missingId;
      }

      id = R.id.tv_weather_week;
      TextView tvWeatherWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherWeek == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout root has another type.
      return new ItemWeatherListBinding((LinearLayout) rootView, tvWeatherThermal, tvWeatherWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
