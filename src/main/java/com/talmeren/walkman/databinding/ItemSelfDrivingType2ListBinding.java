/*
 * Binds the item_self_driving_type2_list layout, a CardView root with one image and four text
 * views, to final fields. Inflation and binding of a ready view share one path through bind, which
 * resolves each id in field order and fails on the first one it cannot find.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemSelfDrivingType2ListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView selfDrivingTypeImg;

  @NonNull
  public final TextView tvLineDay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeCityNumber;

  @NonNull
  public final TextView tvTypeLineName;

  private ItemSelfDrivingType2ListBinding(@NonNull CardView rootView,
      @NonNull ImageView selfDrivingTypeImg, @NonNull TextView tvLineDay,
      @NonNull TextView tvTitle, @NonNull TextView tvTypeCityNumber,
      @NonNull TextView tvTypeLineName) {
    this.rootView = rootView;
    this.selfDrivingTypeImg = selfDrivingTypeImg;
    this.tvLineDay = tvLineDay;
    this.tvTitle = tvTitle;
    this.tvTypeCityNumber = tvTypeCityNumber;
    this.tvTypeLineName = tvTypeLineName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfDrivingType2ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfDrivingType2ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated detached so that root is the CardView itself; attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.item_self_driving_type2_list, parent, false);
    if (attachToParent) {
      // parent may only be null when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfDrivingType2ListBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the failure branch below can name it.
    int id;
    missingId: {
      id = R.id.self_driving_type_img;
      ImageView selfDrivingTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (selfDrivingTypeImg == null) {
        break missingId;
      }

      id = R.id.tv_line_day;
      TextView tvLineDay = ViewBindings.findChildViewById(rootView, id);
      if (tvLineDay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // A null here means the layout has no descendant with id tv_title, and the block is left
      // with id still set to R.id.tv_title.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_city_number;
      TextView tvTypeCityNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeCityNumber == null) {
        break missingId;
      }

      id = R.id.tv_type_line_name;
      TextView tvTypeLineName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLineName == null) {
        break missingId;
      }

      // Every lookup above succeeded by this point. The cast needs the bound view to be a
      // CardView, otherwise a ClassCastException is thrown.
      return new ItemSelfDrivingType2ListBinding((CardView) rootView, selfDrivingTypeImg, tvLineDay,
          tvTitle, tvTypeCityNumber, tvTypeLineName);
    }
    // Example: a layout lacking tv_line_day breaks out at that lookup, so getResourceName resolves
    // R.id.tv_line_day and the NullPointerException message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
