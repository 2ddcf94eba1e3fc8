/*
 * Binds the item_guide_city_top layout, a ConstraintLayout root with one image and two text views.
 * The inflate overloads inflate without attaching, optionally add the root to parent, and hand it
 * to bind. bind finds the three children by ID and throws, naming the first one that is absent.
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

public final class ItemGuideCityTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCity;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCityDesc;

  private ItemGuideCityTopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCity,
      @NonNull TextView tvCity, @NonNull TextView tvCityDesc) {
    this.rootView = rootView;
    this.ivCity = ivCity;
    this.tvCity = tvCity;
    this.tvCityDesc = tvCityDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideCityTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideCityTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent set layout params without
    // attaching; attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_guide_city_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideCityTopBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    // Checks go iv_city, tv_city, then tv_city_desc; if only tv_city_desc is missing, id holds
    // that ID when the block exits and the message names it.
    missingId: {
      id = R.id.iv_city;
      ImageView ivCity = ViewBindings.findChildViewById(rootView, id);
      if (ivCity == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_city_desc;
      TextView tvCityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCityDesc == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemGuideCityTopBinding((ConstraintLayout) rootView, ivCity, tvCity, tvCityDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
