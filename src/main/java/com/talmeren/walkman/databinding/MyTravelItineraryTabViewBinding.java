/*
 * Gives typed access to the my_travel_itinerary_tab_view layout, which has a RelativeLayout root
 * holding the tv_travel_tab_title TextView. The inflate overloads create the tree and hand it to
 * bind, which finds the title view and rejects a tree that lacks it. The one-argument overload
 * inflates with no parent, so the root gets no layout params from one.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class MyTravelItineraryTabViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTravelTabTitle;

  private MyTravelItineraryTabViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTravelTabTitle) {
    this.rootView = rootView;
    this.tvTravelTabTitle = tvTravelTabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTravelItineraryTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTravelItineraryTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view equal to the layout root, which bind then
    // casts. When attachToParent is true, parent must not be null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.my_travel_itinerary_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTravelItineraryTabViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_travel_tab_title;
      TextView tvTravelTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelTabTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a RelativeLayout, for example
      // when bind is handed a view from another layout.
      return new MyTravelItineraryTabViewBinding((RelativeLayout) rootView, tvTravelTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
