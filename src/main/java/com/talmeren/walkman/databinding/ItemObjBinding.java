/*
 * Inflates item_obj, a layout made of one TextView, and exposes that view both through getRoot()
 * and as tvBoj. bind needs no id lookups and only checks for null and casts.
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

public final class ItemObjBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvBoj;

  private ItemObjBinding(@NonNull TextView rootView, @NonNull TextView tvBoj) {
    this.rootView = rootView;
    this.tvBoj = tvBoj;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed for layout params only, and addView attaches the root afterwards, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemObjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_obj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvBoj and rootView are the same object, so text set through either one shows in the single
    // view.
    TextView tvBoj = (TextView) rootView;

    return new ItemObjBinding((TextView) rootView, tvBoj);
  }
}
