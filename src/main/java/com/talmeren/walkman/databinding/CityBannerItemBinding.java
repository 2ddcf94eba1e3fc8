/*
 * Wraps a layout whose root is itself one ImageView, so rootView and cityBannerImg hold the same
 * view. Both inflate overloads end in bind, which does the null check and the cast.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talmeren.walkman.R;

public final class CityBannerItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView cityBannerImg;

  private CityBannerItemBinding(@NonNull ImageView rootView, @NonNull ImageView cityBannerImg) {
    this.rootView = rootView;
    this.cityBannerImg = cityBannerImg;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CityBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.city_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityBannerItemBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this check is what stops a binding from holding null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not an ImageView.
    ImageView cityBannerImg = (ImageView) rootView;

    return new CityBannerItemBinding((ImageView) rootView, cityBannerImg);
  }
}
