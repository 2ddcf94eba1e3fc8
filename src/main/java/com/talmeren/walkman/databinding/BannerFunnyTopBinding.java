/*
 * Wraps the banner_funny_top layout, whose root is itself an ImageView that the binding exposes
 * both through getRoot and as imFunnyTop. No child lookup is needed, so bind cannot report a
 * missing view.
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

public final class BannerFunnyTopBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imFunnyTop;

  private BannerFunnyTopBinding(@NonNull ImageView rootView, @NonNull ImageView imFunnyTop) {
    this.rootView = rootView;
    this.imFunnyTop = imFunnyTop;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerFunnyTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerFunnyTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_funny_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerFunnyTopBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly here because a cast of null would succeed and leave both fields
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and imFunnyTop are the same view. A root that is not an ImageView throws
    // ClassCastException here.
    ImageView imFunnyTop = (ImageView) rootView;

    return new BannerFunnyTopBinding((ImageView) rootView, imFunnyTop);
  }
}
