/*
 * Gives typed access to the item_shop_scene layout: a ConstraintLayout root with one image and
 * five text views. Both inflate overloads hand the inflated root to bind, which resolves the six
 * ids in field order, builds the binding only when every one is found and otherwise throws naming
 * the first absent id.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemShopSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSceneSample;

  @NonNull
  public final TextView tvAudioNum;

  @NonNull
  public final TextView tvPeriodType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSceneSample;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private ItemShopSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSceneSample, @NonNull TextView tvAudioNum,
      @NonNull TextView tvPeriodType, @NonNull TextView tvPrice, @NonNull TextView tvSceneSample,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivSceneSample = ivSceneSample;
    this.tvAudioNum = tvAudioNum;
    this.tvPeriodType = tvPeriodType;
    this.tvPrice = tvPrice;
    this.tvSceneSample = tvSceneSample;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself, which bind expects; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.item_shop_scene, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopSceneBinding bind(@NonNull View rootView) {
    // After a break, id names the first view whose lookup returned null.
    int id;
    missingId: {
      id = R.id.iv_scene_sample;
      ImageView ivSceneSample = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneSample == null) {
        break missingId;
      }

      id = R.id.tv_audio_num;
      TextView tvAudioNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioNum == null) {
        break missingId;
      }

      id = R.id.tv_period_type;
      // Resolving tv_period_type comes after tv_audio_num, so a layout missing both reports
      // tv_audio_num.
      TextView tvPeriodType = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodType == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_scene_sample;
      TextView tvSceneSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneSample == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      // tv_sub_title is the last lookup; reaching the constructor below means all six children
      // were found.
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout.
      return new ItemShopSceneBinding((ConstraintLayout) rootView, ivSceneSample, tvAudioNum,
          tvPeriodType, tvPrice, tvSceneSample, tvSubTitle);
    }
    // getResourceName turns the int id back into its package:id/name form, e.g. the name ending in
    // tv_price when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
