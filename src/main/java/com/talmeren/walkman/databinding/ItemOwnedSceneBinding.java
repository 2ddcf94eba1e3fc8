/*
 * Gives typed access to the image and three text views of the item_owned_scene layout, whose root
 * is a ConstraintLayout. Either inflate overload inflates the layout and hands the root to bind.
 * bind finds the four children in order and builds the binding, or throws naming the first missing
 * id.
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

public final class ItemOwnedSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSceneSample;

  @NonNull
  public final TextView tvAudioNum;

  @NonNull
  public final TextView tvPeriodType;

  @NonNull
  public final TextView tvSceneSample;

  /**
   * Private, so every instance comes from bind with all four views already confirmed non-null.
   */
  private ItemOwnedSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSceneSample, @NonNull TextView tvAudioNum,
      @NonNull TextView tvPeriodType, @NonNull TextView tvSceneSample) {
    this.rootView = rootView;
    this.ivSceneSample = ivSceneSample;
    this.tvAudioNum = tvAudioNum;
    this.tvPeriodType = tvPeriodType;
    this.tvSceneSample = tvSceneSample;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOwnedSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOwnedSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below lets parent supply LayoutParams while bind still receives
    // the inflated root, not the parent.
    View root = inflater.inflate(R.layout.item_owned_scene, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOwnedSceneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so a break leaves id holding the first missing view;
    // if tv_period_type is absent, the third lookup breaks and tv_scene_sample is never searched.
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
      TextView tvPeriodType = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodType == null) {
        break missingId;
      }

      id = R.id.tv_scene_sample;
      TextView tvSceneSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneSample == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemOwnedSceneBinding((ConstraintLayout) rootView, ivSceneSample, tvAudioNum,
          tvPeriodType, tvSceneSample);
    }
    // getResourceName gives the id's full package:type/entry name, so the error message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
