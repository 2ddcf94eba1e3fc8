/*
 * Wraps the item_map_hot layout, whose root is a single TextView, and exposes that view both
 * through getRoot and through tvHotLabs.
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

public final class ItemMapHotBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same reference as rootView, so setting text here changes the root view itself.
   */
  @NonNull
  public final TextView tvHotLabs;

  private ItemMapHotBinding(@NonNull TextView rootView, @NonNull TextView tvHotLabs) {
    this.rootView = rootView;
    this.tvHotLabs = tvHotLabs;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_map_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind does no lookups, only a null check and a cast. A view that is not a TextView throws
   * ClassCastException, and no missing-id exception can occur.
   */
  @NonNull
  public static ItemMapHotBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvHotLabs = (TextView) rootView;

    return new ItemMapHotBinding((TextView) rootView, tvHotLabs);
  }
}
