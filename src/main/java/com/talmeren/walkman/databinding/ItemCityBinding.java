/*
 * Wraps the item_city layout, a FrameLayout root with two images and a city TextView as required
 * children. inflate builds the views and hands them to bind, which looks up bottom_view, iv_city
 * and tv_city in that order and either returns a full binding or throws for the first missing one.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemCityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bottomView;

  @NonNull
  public final ImageView ivCity;

  @NonNull
  public final TextView tvCity;

  private ItemCityBinding(@NonNull FrameLayout rootView, @NonNull ImageView bottomView,
      @NonNull ImageView ivCity, @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ivCity = ivCity;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching happens through addView below
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A null lookup breaks out of this block, so the constructor runs only when all three children
    // exist and id names the failing lookup otherwise.
    missingId: {
      id = R.id.bottom_view;
      ImageView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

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

      // The root is cast to FrameLayout only at this point, so a root of another type fails with
      // ClassCastException after the lookups succeed.
      return new ItemCityBinding((FrameLayout) rootView, bottomView, ivCity, tvCity);
    }
    // If iv_city were missing, id would be R.id.iv_city and the message would end with its full
    // resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
