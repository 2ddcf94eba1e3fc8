/*
 * Binds the views of the item_travel_weather layout to typed fields, so callers can reach an icon,
 * three text views and a nested RecyclerView without repeated lookups. Either inflate overload
 * inflates the layout and hands its root to bind. bind looks up each child by id in a fixed order
 * and builds the object only if every one is found; otherwise it throws, naming the first missing
 * id. All fields are final and set once in the private constructor, so an instance always refers
 * to one inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemTravelWeatherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imWeatherIcon;

  @NonNull
  public final TextView tvWeatherAddress;

  @NonNull
  public final TextView tvWeatherStr;

  @NonNull
  public final TextView tvWeatherToday;

  /**
   * The list nested inside this item; this class only finds it and does not set its adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView weatherList;

  private ItemTravelWeatherBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imWeatherIcon, @NonNull TextView tvWeatherAddress,
      @NonNull TextView tvWeatherStr, @NonNull TextView tvWeatherToday,
      @NonNull RecyclerView weatherList) {
    this.rootView = rootView;
    this.imWeatherIcon = imWeatherIcon;
    this.tvWeatherAddress = tvWeatherAddress;
    this.tvWeatherStr = tvWeatherStr;
    this.tvWeatherToday = tvWeatherToday;
    this.weatherList = weatherList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting it use parent for layout
    // params; attaching is done by hand below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_travel_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelWeatherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id last looked up, so when a lookup returns null and the block is left
    // early, the message below names that exact view.
    missingId: {
      id = R.id.im_weather_icon;
      ImageView imWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (imWeatherIcon == null) {
        break missingId;
      }

      id = R.id.tv_weather_address;
      TextView tvWeatherAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherAddress == null) {
        break missingId;
      }

      id = R.id.tv_weather_str;
      TextView tvWeatherStr = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherStr == null) {
        break missingId;
      }

      id = R.id.tv_weather_today;
      TextView tvWeatherToday = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherToday == null) {
        break missingId;
      }

      id = R.id.weather_list;
      RecyclerView weatherList = ViewBindings.findChildViewById(rootView, id);
      if (weatherList == null) {
        break missingId;
      }

      // The cast happens only after all five children are found, so a layout whose root is not a
      // RelativeLayout throws ClassCastException rather than the missing-view error.
      return new ItemTravelWeatherBinding((RelativeLayout) rootView, imWeatherIcon,
          tvWeatherAddress, tvWeatherStr, tvWeatherToday, weatherList);
    }
    // getResourceName turns the numeric id into its package-qualified name, e.g. a missing
    // weather_list gives a message ending in ":id/weather_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
