/*
 * Wraps the item_driving_weather layout: a RelativeLayout root holding a TextView with id
 * tv_driving_weather_address and a RecyclerView with id weather_seven_day_list. inflate creates
 * the tree and delegates to bind, which finds the text view first and the list second, returning
 * the binding only when both exist.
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

/**
 * 行程bottom item --天气groupItem
 */
public final class ItemDrivingWeatherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDrivingWeatherAddress;

  /**
   * Only the reference is bound; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView weatherSevenDayList;

  private ItemDrivingWeatherBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDrivingWeatherAddress, @NonNull RecyclerView weatherSevenDayList) {
    this.rootView = rootView;
    this.tvDrivingWeatherAddress = tvDrivingWeatherAddress;
    this.weatherSevenDayList = weatherSevenDayList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrivingWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrivingWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. The view is added to it next when attachToParent is
    // true, so a null parent is allowed only with false.
    View root = inflater.inflate(R.layout.item_driving_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrivingWeatherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before each search so the failure path reports the right one. If the address
      // text view is missing, the list is not searched.
      id = R.id.tv_driving_weather_address;
      TextView tvDrivingWeatherAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingWeatherAddress == null) {
        break missingId;
      }

      id = R.id.weather_seven_day_list;
      RecyclerView weatherSevenDayList = ViewBindings.findChildViewById(rootView, id);
      if (weatherSevenDayList == null) {
        break missingId;
      }

      // Both children exist; the root must be a RelativeLayout or this cast throws.
      return new ItemDrivingWeatherBinding((RelativeLayout) rootView, tvDrivingWeatherAddress,
          weatherSevenDayList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
