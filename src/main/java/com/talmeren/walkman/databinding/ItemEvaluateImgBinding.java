/*
 * Binds a layout whose root is itself a RoundImageView. The binding therefore has no child lookups
 * and exposes that one view both as its root and as imEvaluate.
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

public final class ItemEvaluateImgBinding implements ViewBinding {
  @NonNull
  private final RoundImageView rootView;

  @NonNull
  public final RoundImageView imEvaluate;

  private ItemEvaluateImgBinding(@NonNull RoundImageView rootView,
      @NonNull RoundImageView imEvaluate) {
    this.rootView = rootView;
    this.imEvaluate = imEvaluate;
  }

  @Override
  @NonNull
  public RoundImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_evaluate_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateImgBinding bind(@NonNull View rootView) {
    // A null root is the only missing-view case, since there are no child ids to report through
    // getResourceName.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // imEvaluate is the root cast to its own type, so both fields reference one object. A root of
    // another type throws ClassCastException here.
    RoundImageView imEvaluate = (RoundImageView) rootView;

    return new ItemEvaluateImgBinding((RoundImageView) rootView, imEvaluate);
  }
}
