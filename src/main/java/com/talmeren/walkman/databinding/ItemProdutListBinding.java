/*
 * Binds the item_produt_list layout: a FrameLayout root holding a ConstraintLayout, six text views
 * and a plain View, each exposed as a final field. The inflate overloads inflate the layout and
 * pass the root to bind. bind searches for the eight children in a fixed order and builds the
 * binding only once every one has been found. A missing child aborts binding with a
 * NullPointerException naming the first absent id.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemProdutListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final TextView tvAudioNum;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPeriodType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSale;

  @NonNull
  public final TextView tvSceneSample;

  /**
   * Held as a plain View, so only base View operations are available without a cast.
   */
  @NonNull
  public final View viewInvalid;

  private ItemProdutListBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clBg,
      @NonNull TextView tvAudioNum, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPeriodType, @NonNull TextView tvPrice, @NonNull TextView tvSale,
      @NonNull TextView tvSceneSample, @NonNull View viewInvalid) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.tvAudioNum = tvAudioNum;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPeriodType = tvPeriodType;
    this.tvPrice = tvPrice;
    this.tvSale = tvSale;
    this.tvSceneSample = tvSceneSample;
    this.viewInvalid = viewInvalid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdutListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated without container layout params and not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does it when asked, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_produt_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdutListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing child can be reported by name.
    int id;
    // Lookups run in the order of the constructor's arguments, and a break skips the rest. For
    // example, with tv_price absent, id ends as R.id.tv_price and tv_sale, tv_scene_sample and
    // view_invalid are never searched.
    missingId: {
      id = R.id.cl_bg;
      // The generic lookup returns the view typed to the local variable, so a child with this id
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.tv_audio_num;
      TextView tvAudioNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioNum == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_period_type;
      TextView tvPeriodType = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodType == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sale;
      TextView tvSale = ViewBindings.findChildViewById(rootView, id);
      if (tvSale == null) {
        break missingId;
      }

      id = R.id.tv_scene_sample;
      TextView tvSceneSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneSample == null) {
        break missingId;
      }

      id = R.id.view_invalid;
      View viewInvalid = ViewBindings.findChildViewById(rootView, id);
      if (viewInvalid == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise the cast throws ClassCastException.
      return new ItemProdutListBinding((FrameLayout) rootView, clBg, tvAudioNum, tvOriginPrice,
          tvPeriodType, tvPrice, tvSale, tvSceneSample, viewInvalid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
