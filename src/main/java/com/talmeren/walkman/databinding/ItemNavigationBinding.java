/*
 * Inflates item_navigation, whose root is a single TextView, and exposes that view both through
 * getRoot() and as tvNavigation. bind does no child lookups and only casts the root.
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

public final class ItemNavigationBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNavigation;

  private ItemNavigationBinding(@NonNull TextView rootView, @NonNull TextView tvNavigation) {
    this.rootView = rootView;
    this.tvNavigation = tvNavigation;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, so attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The null check turns a null rootView into a NullPointerException with the message "rootView"
   * before the cast. A root that is not a TextView throws ClassCastException instead.
   */
  @NonNull
  public static ItemNavigationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvNavigation = (TextView) rootView;

    return new ItemNavigationBinding((TextView) rootView, tvNavigation);
  }
}
