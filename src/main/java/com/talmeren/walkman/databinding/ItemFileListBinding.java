/*
 * Wraps a layout whose only bound view is its LeftSlideView root. bind does no child lookups; it
 * checks for null and casts the root itself.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.leftslide.LeftSlideView;

public final class ItemFileListBinding implements ViewBinding {
  @NonNull
  private final LeftSlideView rootView;

  @NonNull
  public final LeftSlideView leftView;

  /**
   * Both parameters receive the same view from bind.
   */
  private ItemFileListBinding(@NonNull LeftSlideView rootView, @NonNull LeftSlideView leftView) {
    this.rootView = rootView;
    this.leftView = leftView;
  }

  @Override
  @NonNull
  public LeftSlideView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent only supply layout parameters; a true attachToParent calls
    // addView on the parent, so it must be non-null.
    View root = inflater.inflate(R.layout.item_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileListBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only failure path besides the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // leftView and rootView point to the same object; a root that is not a LeftSlideView throws
    // ClassCastException here.
    LeftSlideView leftView = (LeftSlideView) rootView;

    return new ItemFileListBinding((LeftSlideView) rootView, leftView);
  }
}
