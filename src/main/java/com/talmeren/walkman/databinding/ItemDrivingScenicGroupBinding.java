/*
 * Wraps the item_driving_scenic_group layout, whose root is a RecyclerView, so getRoot and
 * scenicGroupList are the same list view. inflate creates it and calls bind, which only casts the
 * root.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talmeren.walkman.R;

/**
 * 行程bottom item --景点组合
 */
public final class ItemDrivingScenicGroupBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView scenicGroupList;

  private ItemDrivingScenicGroupBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView scenicGroupList) {
    this.rootView = rootView;
    this.scenicGroupList = scenicGroupList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrivingScenicGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrivingScenicGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent's layout params apply. The view is added
    // afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_driving_scenic_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrivingScenicGroupBinding bind(@NonNull View rootView) {
    // A null root fails fast, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is done; a root that is not a RecyclerView throws ClassCastException.
    RecyclerView scenicGroupList = (RecyclerView) rootView;

    return new ItemDrivingScenicGroupBinding((RecyclerView) rootView, scenicGroupList);
  }
}
