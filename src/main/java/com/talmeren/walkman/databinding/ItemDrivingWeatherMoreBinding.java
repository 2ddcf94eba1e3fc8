/*
 * Wraps the item_driving_weather_more layout, a RelativeLayout root containing one RecyclerView
 * with id weather_seven_day_list. inflate builds the tree and passes it to bind, which looks up
 * that list and throws a NullPointerException naming the id when the layout lacks it.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemDrivingWeatherMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView weatherSevenDayList;

  private ItemDrivingWeatherMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView weatherSevenDayList) {
    this.rootView = rootView;
    this.weatherSevenDayList = weatherSevenDayList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrivingWeatherMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrivingWeatherMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout gets parent's layout params. It is added below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_driving_weather_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrivingWeatherMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.weather_seven_day_list;
      // A null result means no view under the root carries this id, and it sends control to the
      // throw after the block.
      RecyclerView weatherSevenDayList = ViewBindings.findChildViewById(rootView, id);
      if (weatherSevenDayList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws.
      return new ItemDrivingWeatherMoreBinding((RelativeLayout) rootView, weatherSevenDayList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
