/*
 * Exposes the views of the item_shop layout, a ConstraintLayout root holding an image, three text
 * views and a plain background view. bind resolves the five ids in order and either builds the
 * binding or throws naming the first absent id; the inflate overloads inflate the layout and then
 * delegate to bind.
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

public final class ItemShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSceneSample;

  @NonNull
  public final TextView tvAudioNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSceneSample;

  /**
   * Typed as plain View, so any kind of view with id view_bg satisfies the lookup.
   */
  @NonNull
  public final View viewBg;

  private ItemShopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSceneSample,
      @NonNull TextView tvAudioNum, @NonNull TextView tvPrice, @NonNull TextView tvSceneSample,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivSceneSample = ivSceneSample;
    this.tvAudioNum = tvAudioNum;
    this.tvPrice = tvPrice;
    this.tvSceneSample = tvSceneSample;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that root is the layout's own ConstraintLayout; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.item_shop, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that a failed lookup leaves the missing id behind for the
    // message.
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

      id = R.id.view_bg;
      // Unlike the lookups above, no narrower view type is required here, so only an absent id can
      // make this null.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Casting requires the bound view to be a ConstraintLayout; any other root type ends in
      // ClassCastException.
      return new ItemShopBinding((ConstraintLayout) rootView, ivSceneSample, tvAudioNum, tvPrice,
          tvSceneSample, viewBg);
    }
    // For example, if tv_price is missing, id equals R.id.tv_price and the message reads "Missing
    // required view with ID: " followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
