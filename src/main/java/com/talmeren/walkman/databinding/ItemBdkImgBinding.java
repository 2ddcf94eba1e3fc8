/*
 * Wraps the item_bdk_img layout, whose root is a single RoundImageView, so rootView and imBdkMs
 * hold that same view. inflate creates the view and delegates to bind, which only checks for null
 * and casts.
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

public final class ItemBdkImgBinding implements ViewBinding {
  @NonNull
  private final RoundImageView rootView;

  @NonNull
  public final RoundImageView imBdkMs;

  private ItemBdkImgBinding(@NonNull RoundImageView rootView, @NonNull RoundImageView imBdkMs) {
    this.rootView = rootView;
    this.imBdkMs = imBdkMs;
  }

  @Override
  @NonNull
  public RoundImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBdkImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBdkImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the root parent's layout params
    // while attachToParent decides attachment; true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bdk_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBdkImgBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens here; a root of any other type fails this cast with ClassCastException.
    RoundImageView imBdkMs = (RoundImageView) rootView;

    return new ItemBdkImgBinding((RoundImageView) rootView, imBdkMs);
  }
}
