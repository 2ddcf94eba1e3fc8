/*
 * Wraps the ncf_loading_layout layout, whose only bound view is its LinearLayout root. bind
 * therefore has no children to look up and just checks and casts the root, and inflation through
 * either overload ends there.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talmeren.walkman.R;

public final class NcfLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NcfLoadingLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NcfLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NcfLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ncf_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NcfLoadingLayoutBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView. The cast below would let
    // null through and build a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout, or a subclass of it, fails this cast with
    // ClassCastException.
    return new NcfLoadingLayoutBinding((LinearLayout) rootView);
  }
}
