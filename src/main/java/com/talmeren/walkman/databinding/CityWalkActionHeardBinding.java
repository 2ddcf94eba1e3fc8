/*
 * Binds a layout that exposes only its RelativeLayout root and no child views, so bind does
 * nothing but check for null and cast.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talmeren.walkman.R;

public final class CityWalkActionHeardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CityWalkActionHeardBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityWalkActionHeardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityWalkActionHeardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.city_walk_action_heard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityWalkActionHeardBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard; a cast of null would
    // succeed and produce a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    return new CityWalkActionHeardBinding((RelativeLayout) rootView);
  }
}
