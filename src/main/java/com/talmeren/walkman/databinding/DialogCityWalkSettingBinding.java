/*
 * Wraps the dialog_city_walk_setting layout so callers get its thirteen child views as typed
 * fields instead of calling findViewById themselves. Both inflate methods inflate the layout and
 * pass the root to bind. Callers can also pass an already inflated tree straight to bind. bind
 * finds every child by ID and hands them, with the root, to the private constructor. All fields
 * are final and set once, so the object holds no other state.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogCityWalkSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a RelativeLayout rather than a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final RelativeLayout imTop;

  @NonNull
  public final CardView map3d;

  @NonNull
  public final CardView mapAiRecommend;

  @NonNull
  public final CardView mapAuto;

  @NonNull
  public final CardView mapResetRecommend;

  @NonNull
  public final CardView mapStandard;

  @NonNull
  public final TextView tvMap3d;

  @NonNull
  public final TextView tvMapAiRecommend;

  @NonNull
  public final TextView tvMapAuto;

  @NonNull
  public final TextView tvMapResetRecommend;

  @NonNull
  public final TextView tvMapStandard;

  @NonNull
  public final TextView tvV2;

  /**
   * Private, so an instance exists only after bind has found every view. The call in bind passes
   * arguments by position, and several have the same type, so reordering these parameters still
   * compiles but swaps the fields silently.
   */
  private DialogCityWalkSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imClose,
      @NonNull RelativeLayout imTop, @NonNull CardView map3d, @NonNull CardView mapAiRecommend,
      @NonNull CardView mapAuto, @NonNull CardView mapResetRecommend,
      @NonNull CardView mapStandard, @NonNull TextView tvMap3d, @NonNull TextView tvMapAiRecommend,
      @NonNull TextView tvMapAuto, @NonNull TextView tvMapResetRecommend,
      @NonNull TextView tvMapStandard, @NonNull TextView tvV2) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.imTop = imTop;
    this.map3d = map3d;
    this.mapAiRecommend = mapAiRecommend;
    this.mapAuto = mapAuto;
    this.mapResetRecommend = mapResetRecommend;
    this.mapStandard = mapStandard;
    this.tvMap3d = tvMap3d;
    this.tvMapAiRecommend = tvMapAiRecommend;
    this.tvMapAuto = tvMapAuto;
    this.tvMapResetRecommend = tvMapResetRecommend;
    this.tvMapStandard = tvMapStandard;
    this.tvV2 = tvV2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityWalkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are ignored; use the three-argument form when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityWalkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because a true value would make inflate return
    // the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.dialog_city_walk_setting, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null or this call
      // throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityWalkSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Any failed lookup breaks out of this block past the constructor, and id still holds the
    // failed ID. Lookups run in alphabetical ID order: if map_auto and tv_v2 were both absent,
    // only map_auto would be reported.
    missingId: {
      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.im_top;
      RelativeLayout imTop = ViewBindings.findChildViewById(rootView, id);
      if (imTop == null) {
        break missingId;
      }

      id = R.id.map_3d;
      CardView map3d = ViewBindings.findChildViewById(rootView, id);
      if (map3d == null) {
        break missingId;
      }

      id = R.id.map_ai_recommend;
      CardView mapAiRecommend = ViewBindings.findChildViewById(rootView, id);
      if (mapAiRecommend == null) {
        break missingId;
      }

      id = R.id.map_auto;
      CardView mapAuto = ViewBindings.findChildViewById(rootView, id);
      if (mapAuto == null) {
        break missingId;
      }

      id = R.id.map_reset_recommend;
      CardView mapResetRecommend = ViewBindings.findChildViewById(rootView, id);
      if (mapResetRecommend == null) {
        break missingId;
      }

      id = R.id.map_standard;
      CardView mapStandard = ViewBindings.findChildViewById(rootView, id);
      if (mapStandard == null) {
        break missingId;
      }

      id = R.id.tv_map_3d;
      TextView tvMap3d = ViewBindings.findChildViewById(rootView, id);
      if (tvMap3d == null) {
        break missingId;
      }

      id = R.id.tv_map_ai_recommend;
      TextView tvMapAiRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvMapAiRecommend == null) {
        break missingId;
      }

      id = R.id.tv_map_auto;
      TextView tvMapAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvMapAuto == null) {
        break missingId;
      }

      id = R.id.tv_map_reset_recommend;
      TextView tvMapResetRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvMapResetRecommend == null) {
        break missingId;
      }

      id = R.id.tv_map_standard;
      TextView tvMapStandard = ViewBindings.findChildViewById(rootView, id);
      if (tvMapStandard == null) {
        break missingId;
      }

      id = R.id.tv_v2;
      TextView tvV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvV2 == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed; a root that is not a RelativeLayout then
      // throws ClassCastException here.
      return new DialogCityWalkSettingBinding((RelativeLayout) rootView, imClose, imTop, map3d,
          mapAiRecommend, mapAuto, mapResetRecommend, mapStandard, tvMap3d, tvMapAiRecommend,
          tvMapAuto, tvMapResetRecommend, tvMapStandard, tvV2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails loudly here, so no caller ever receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
