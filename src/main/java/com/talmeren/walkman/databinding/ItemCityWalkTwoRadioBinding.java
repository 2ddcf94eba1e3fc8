/*
 * Wraps an inflated item_city_walk_two_radio layout and exposes two ImageViews, imImg and
 * audioPlay, and a TextView title. bind searches im_img, tv_title and audio_play in that order and
 * throws at the first miss. Every instance it returns therefore has all three views.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * Binding for R.layout.item_city_walk_two_radio: one audio of the city radio with its picture, title and play state.
 */
public final class ItemCityWalkTwoRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imImg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView audioPlay;

  /**
   * Only bind constructs instances, so none of the three fields is null.
   */
  private ItemCityWalkTwoRadioBinding(@NonNull LinearLayout rootView, @NonNull ImageView imImg, @NonNull TextView tvTitle, @NonNull ImageView audioPlay) {
    this.rootView = rootView;
    this.imImg = imImg;
    this.tvTitle = tvTitle;
    this.audioPlay = audioPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkTwoRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkTwoRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the manual addView below handles a true flag and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_city_walk_two_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkTwoRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each search means a miss on tv_title, after im_img succeeds, reports
      // tv_title and skips audio_play.
      id = R.id.im_img;
      ImageView imImg = ViewBindings.findChildViewById(rootView, id);
      if (imImg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.audio_play;
      ImageView audioPlay = ViewBindings.findChildViewById(rootView, id);
      if (audioPlay == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCityWalkTwoRadioBinding((LinearLayout) rootView, imImg, tvTitle, audioPlay);
    }
    // This is the only way out of the method besides the return inside the block, and it is
    // reached only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
