/*
 * Binds the item_city_walk_duish_img layout, a RelativeLayout root with a RoundImageView and a
 * TextView, to two public final fields. Both inflate overloads funnel into bind, which resolves
 * the children by id in a fixed order and throws if either is missing, so a constructed binding
 * never holds a null view.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class ItemCityWalkDuishImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView roundImg;

  @NonNull
  public final TextView tvName;

  private ItemCityWalkDuishImgBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView roundImg, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.roundImg = roundImg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkDuishImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkDuishImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item root is returned; adding it afterwards still lets
    // parent size it, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_city_walk_duish_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkDuishImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so the exit after the label reports whichever of
    // round_img or tv_name was missing first; if both are absent, round_img is named.
    missingId: {
      id = R.id.round_img;
      RoundImageView roundImg = ViewBindings.findChildViewById(rootView, id);
      if (roundImg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ItemCityWalkDuishImgBinding((RelativeLayout) rootView, roundImg, tvName);
    }
    // Only a failed lookup reaches this point, with id still set to the view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
