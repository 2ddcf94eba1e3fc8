/*
 * Wraps the item_home_icons layout, whose root is itself a RecyclerView, so one view is held under
 * two names. Both inflate overloads build the view and hand it to bind, which checks for null and
 * casts; getRoot and recycleIcons return the same object.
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

public final class ItemHomeIconsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recycleIcons;

  private ItemHomeIconsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recycleIcons) {
    this.rootView = rootView;
    this.recycleIcons = recycleIcons;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false applies the parent's layout params without adding
    // the view. A true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_home_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeIconsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the cast root is also the list view, and a root of another type
    // throws ClassCastException.
    RecyclerView recycleIcons = (RecyclerView) rootView;

    return new ItemHomeIconsBinding((RecyclerView) rootView, recycleIcons);
  }
}
