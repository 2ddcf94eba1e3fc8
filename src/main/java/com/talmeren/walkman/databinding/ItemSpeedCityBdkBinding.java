/*
 * Wraps the item_speed_city_bdk layout: a RelativeLayout root with an ImageView, a CircleImageView
 * and a TextView. Both inflate overloads inflate the layout and pass the root to bind. bind finds
 * the three children by id in a fixed order and builds the holder, or stops at the first missing
 * one and throws a NullPointerException naming it.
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
import com.talmeren.walkman.lding.widget.CircleImageView;

public final class ItemSpeedCityBdkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bdkBac;

  /**
   * Typed as CircleImageView, so the view found under bdk_img must be that class for the lookup's
   * result to be assigned.
   */
  @NonNull
  public final CircleImageView bdkImg;

  @NonNull
  public final TextView tvBdkTitle;

  private ItemSpeedCityBdkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bdkBac,
      @NonNull CircleImageView bdkImg, @NonNull TextView tvBdkTitle) {
    this.rootView = rootView;
    this.bdkBac = bdkBac;
    this.bdkImg = bdkImg;
    this.tvBdkTitle = tvBdkTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeedCityBdkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the tree detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeedCityBdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater; attaching is done by addView only when
    // requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_speed_city_bdk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeedCityBdkBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    // The first lookup that returns null leaves the block with id set to that view; with bdk_img
    // and tv_bdk_title both absent, the message names bdk_img.
    missingId: {
      id = R.id.bdk_bac;
      ImageView bdkBac = ViewBindings.findChildViewById(rootView, id);
      if (bdkBac == null) {
        break missingId;
      }

      id = R.id.bdk_img;
      CircleImageView bdkImg = ViewBindings.findChildViewById(rootView, id);
      if (bdkImg == null) {
        break missingId;
      }

      id = R.id.tv_bdk_title;
      TextView tvBdkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBdkTitle == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemSpeedCityBdkBinding((RelativeLayout) rootView, bdkBac, bdkImg, tvBdkTitle);
    }
    // The resource name of the missing id, in package:type/entry form, goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
