/*
 * Wraps the item_city_category layout, whose root is a single TextView with no separate child
 * fields, so getRoot is the only way to reach it. inflate creates the view and bind checks it for
 * null and casts it.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talmeren.walkman.R;

public final class ItemCityCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemCityCategoryBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent helps the inflater build layout params, while the actual attach happens in addView
    // below only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.item_city_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityCategoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check, so a root that is not a TextView fails with
    // ClassCastException.
    return new ItemCityCategoryBinding((TextView) rootView);
  }
}
