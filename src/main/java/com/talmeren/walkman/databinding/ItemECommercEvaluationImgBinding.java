/*
 * Binds a layout that consists of a single RoundImageView. The root is both the binding root and
 * the imBac field, so bind does no id lookups and cannot fail on a missing view.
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

public final class ItemECommercEvaluationImgBinding implements ViewBinding {
  @NonNull
  private final RoundImageView rootView;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final RoundImageView imBac;

  private ItemECommercEvaluationImgBinding(@NonNull RoundImageView rootView,
      @NonNull RoundImageView imBac) {
    this.rootView = rootView;
    this.imBac = imBac;
  }

  @Override
  @NonNull
  public RoundImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemECommercEvaluationImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemECommercEvaluationImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_e_commerc_evaluation_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemECommercEvaluationImgBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView. After it, a root of any
    // type other than RoundImageView throws ClassCastException on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RoundImageView imBac = (RoundImageView) rootView;

    return new ItemECommercEvaluationImgBinding((RoundImageView) rootView, imBac);
  }
}
