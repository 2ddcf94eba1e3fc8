/*
 * Binds item_region_package, a ConstraintLayout row with a sample scene image and five text views
 * for audio count, level, period type, scene name and type. Callers get an instance from inflate,
 * which creates the view and calls bind, or from bind on an existing view. bind checks the six
 * children by id one after another and throws on the first absent one, so a returned binding has
 * every field non-null and fixed for its lifetime.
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

public final class ItemRegionPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSceneSample;

  @NonNull
  public final TextView tvAudioNum;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvPeriodType;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final TextView tvType;

  private ItemRegionPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSceneSample, @NonNull TextView tvAudioNum, @NonNull TextView tvLevel,
      @NonNull TextView tvPeriodType, @NonNull TextView tvSceneName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivSceneSample = ivSceneSample;
    this.tvAudioNum = tvAudioNum;
    this.tvLevel = tvLevel;
    this.tvPeriodType = tvPeriodType;
    this.tvSceneName = tvSceneName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegionPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegionPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the row itself, because the inflater is told not to attach; parent only
    // supplies layout params, and when attachToParent is true it must be non-null for the addView
    // call.
    View root = inflater.inflate(R.layout.item_region_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegionPackageBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if the layout lacks tv_period_type, the image, audio count and level lookups
    // succeed, id then holds R.id.tv_period_type, the null check breaks out, and the exception
    // text ends with that id's resource name; tv_scene_name and tv_type are never looked up.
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

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_period_type;
      TextView tvPeriodType = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodType == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the five text views share one
      // type, so swapping two of them would still compile but would wire the wrong views to the
      // fields.
      return new ItemRegionPackageBinding((ConstraintLayout) rootView, ivSceneSample, tvAudioNum,
          tvLevel, tvPeriodType, tvSceneName, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
