/*
 * Binds the item_city_walk_img layout, whose only view is its RoundImageView root. Without
 * children to search, bind does no id lookups; it checks the argument for null and casts it, so
 * rootView and roundImg end up as the same object.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class ItemCityWalkImgBinding implements ViewBinding {
  @NonNull
  private final RoundImageView rootView;

  @NonNull
  public final RoundImageView roundImg;

  private ItemCityWalkImgBinding(@NonNull RoundImageView rootView, @NonNull RoundImageView roundImg) {
    this.rootView = rootView;
    this.roundImg = roundImg;
  }

  @Override
  @NonNull
  public RoundImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_city_walk_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkImgBinding bind(@NonNull View rootView) {
    // Checked at runtime because @NonNull is not enforced; a null argument gives
    // NullPointerException with message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, not the missing-view exception the
    // other bindings use.
    RoundImageView roundImg = (RoundImageView) rootView;

    return new ItemCityWalkImgBinding((RoundImageView) rootView, roundImg);
  }
}
