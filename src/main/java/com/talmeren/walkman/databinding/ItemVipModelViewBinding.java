/*
 * Wraps an inflated item_vip_model_view tree, a RelativeLayout holding a CardView and an image,
 * and also exposes the root a second time as reModel.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemVipModelViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardModelBac;

  @NonNull
  public final ImageView imgModel;

  /**
   * Points at the root view itself, the same object getRoot returns, not at a separate child.
   */
  @NonNull
  public final RelativeLayout reModel;

  private ItemVipModelViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardModelBac, @NonNull ImageView imgModel,
      @NonNull RelativeLayout reModel) {
    this.rootView = rootView;
    this.cardModelBac = cardModelBac;
    this.imgModel = imgModel;
    this.reModel = reModel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipModelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipModelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params unless attachToParent is true. In that case addView
    // runs, so parent must be non-null.
    View root = inflater.inflate(R.layout.item_vip_model_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipModelViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one reported if it is missing.
    int id;
    // Only the CardView and the image are looked up, and a missing card_model_bac is reported
    // before img_model is tried.
    missingId: {
      id = R.id.card_model_bac;
      CardView cardModelBac = ViewBindings.findChildViewById(rootView, id);
      if (cardModelBac == null) {
        break missingId;
      }

      id = R.id.img_model;
      ImageView imgModel = ViewBindings.findChildViewById(rootView, id);
      if (imgModel == null) {
        break missingId;
      }

      // reModel is taken from the root itself, so it cannot be missing. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout reModel = (RelativeLayout) rootView;

      return new ItemVipModelViewBinding((RelativeLayout) rootView, cardModelBac, imgModel, reModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
