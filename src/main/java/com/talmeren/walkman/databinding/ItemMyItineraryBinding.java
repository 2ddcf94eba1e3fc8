/*
 * Inflates item_my_itinerary, or wraps an existing view of it, and keeps typed references to its
 * address and time labels under a LinearLayout root. bind finds both labels by id and throws with
 * the resource name of the first one missing.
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

public final class ItemMyItineraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemAddress;

  @NonNull
  public final TextView itemTime;

  private ItemMyItineraryBinding(@NonNull LinearLayout rootView, @NonNull TextView itemAddress,
      @NonNull TextView itemTime) {
    this.rootView = rootView;
    this.itemAddress = itemAddress;
    this.itemTime = itemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params, and addView attaches the root afterwards. So
   * a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ItemMyItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_itinerary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyItineraryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The address label is checked first, so when both labels are missing the error names
    // item_address.
    missingId: {
      id = R.id.item_address;
      TextView itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both labels have
      // been found.
      return new ItemMyItineraryBinding((LinearLayout) rootView, itemAddress, itemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
