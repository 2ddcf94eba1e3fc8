/*
 * Wraps the item_logisties_name layout, whose root is itself a TextView, so the holder needs no
 * child lookups.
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

public final class ItemLogistiesNameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds the same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final TextView tvName;

  private ItemLogistiesNameBinding(@NonNull TextView rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogistiesNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogistiesNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_logisties_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Cannot fail on a missing id, since it searches for nothing. A null view raises
   * NullPointerException, and a view that is not a TextView raises ClassCastException at the cast.
   */
  @NonNull
  public static ItemLogistiesNameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvName = (TextView) rootView;

    return new ItemLogistiesNameBinding((TextView) rootView, tvName);
  }
}
