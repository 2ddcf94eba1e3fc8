/*
 * Wraps an inflated item_city_walk_two_activities layout and exposes seven child views: two
 * ImageViews, imActivities and imStatue, and five TextViews for the title, time, address, price
 * and tvStatue. bind looks them up one by one in a fixed order and leaves the labeled block at the
 * first miss, so an instance exists only when all seven are present under a LinearLayout root. The
 * inflate overloads do no lookups of their own and always finish in bind.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * Binding for R.layout.item_city_walk_two_activities: one city activity with its picture, time, place, price and reminder state.
 */
public final class ItemCityWalkTwoActivitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imActivities;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatue;

  @NonNull
  public final ImageView imStatue;

  /**
   * Only bind calls this, and by then every argument has passed its null check.
   */
  private ItemCityWalkTwoActivitiesBinding(@NonNull LinearLayout rootView, @NonNull ImageView imActivities, @NonNull TextView tvTitle, @NonNull TextView tvTime, @NonNull TextView tvAddress, @NonNull TextView tvPrice, @NonNull TextView tvStatue, @NonNull ImageView imStatue) {
    this.rootView = rootView;
    this.imActivities = imActivities;
    this.tvTitle = tvTitle;
    this.tvTime = tvTime;
    this.tvAddress = tvAddress;
    this.tvPrice = tvPrice;
    this.tvStatue = tvStatue;
    this.imStatue = imStatue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkTwoActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the item gets no layout params from a container until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkTwoActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached even when the caller asks to attach means bind always receives the item's
    // own root, not the parent. addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_city_walk_two_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkTwoActivitiesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for error reporting. For example, if tv_price is missing, the first
      // four lookups succeed, id is left at R.id.tv_price, and tv_statue and im_statue are not
      // searched.
      id = R.id.im_activities;
      ImageView imActivities = ViewBindings.findChildViewById(rootView, id);
      if (imActivities == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_statue;
      TextView tvStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatue == null) {
        break missingId;
      }

      id = R.id.im_statue;
      ImageView imStatue = ViewBindings.findChildViewById(rootView, id);
      if (imStatue == null) {
        break missingId;
      }

      // All seven views are known here; the cast requires the layout root to be a LinearLayout.
      return new ItemCityWalkTwoActivitiesBinding((LinearLayout) rootView, imActivities, tvTitle, tvTime, tvAddress, tvPrice, tvStatue, imStatue);
    }
    // id always holds the first ID that failed, because every lookup writes it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
