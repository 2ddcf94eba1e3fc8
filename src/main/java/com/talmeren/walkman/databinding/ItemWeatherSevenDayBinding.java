/*
 * Wraps an inflated item_weather_seven_day tree, a RelativeLayout with two text views and an
 * image, which bind checks in the order address, icon, thermal before building the binding.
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

public final class ItemWeatherSevenDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDrivingWeatherAddress;

  /**
   * Typed ImageView, unlike the two TextView fields, so the view under tv_driving_weather_icon
   * must be an ImageView or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvDrivingWeatherIcon;

  @NonNull
  public final TextView tvDrivingWeatherThermal;

  private ItemWeatherSevenDayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDrivingWeatherAddress, @NonNull ImageView tvDrivingWeatherIcon,
      @NonNull TextView tvDrivingWeatherThermal) {
    this.rootView = rootView;
    this.tvDrivingWeatherAddress = tvDrivingWeatherAddress;
    this.tvDrivingWeatherIcon = tvDrivingWeatherIcon;
    this.tvDrivingWeatherThermal = tvDrivingWeatherThermal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherSevenDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherSevenDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards returns the new root itself.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_weather_seven_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherSevenDayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one reported if it is missing.
    int id;
    // Example: if only tv_driving_weather_thermal is absent, the first two lookups succeed and id
    // is tv_driving_weather_thermal when the block is left, so that name is thrown.
    missingId: {
      id = R.id.tv_driving_weather_address;
      TextView tvDrivingWeatherAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingWeatherAddress == null) {
        break missingId;
      }

      id = R.id.tv_driving_weather_icon;
      ImageView tvDrivingWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingWeatherIcon == null) {
        break missingId;
      }

      id = R.id.tv_driving_weather_thermal;
      TextView tvDrivingWeatherThermal = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingWeatherThermal == null) {
        break missingId;
      }

      return new ItemWeatherSevenDayBinding((RelativeLayout) rootView, tvDrivingWeatherAddress,
          tvDrivingWeatherIcon, tvDrivingWeatherThermal);
    }
    // getResourceName gives the ID's qualified "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
