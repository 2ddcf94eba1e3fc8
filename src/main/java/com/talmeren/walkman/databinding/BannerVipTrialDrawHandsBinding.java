/*
 * Wraps the banner_vip_trial_draw_hands layout, whose root is a single ImageView exposed as both
 * getRoot and vipTrialImg. With no children to find, bind only checks for null and casts.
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

public final class BannerVipTrialDrawHandsBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView vipTrialImg;

  private BannerVipTrialDrawHandsBinding(@NonNull ImageView rootView,
      @NonNull ImageView vipTrialImg) {
    this.rootView = rootView;
    this.vipTrialImg = vipTrialImg;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerVipTrialDrawHandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerVipTrialDrawHandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching. If attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.banner_vip_trial_draw_hands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerVipTrialDrawHandsBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView", because the casts below would
    // accept null without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view fills both fields, and a root that is not an ImageView throws
    // ClassCastException.
    ImageView vipTrialImg = (ImageView) rootView;

    return new BannerVipTrialDrawHandsBinding((ImageView) rootView, vipTrialImg);
  }
}
