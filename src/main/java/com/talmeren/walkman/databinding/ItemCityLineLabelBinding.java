/*
 * Gives typed access to the item_city_line_label layout, whose root is itself a TextView. Both
 * inflate overloads build the view and pass it to bind, which wraps the root directly without
 * searching for any child.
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

public final class ItemCityLineLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView, because bind passes the one TextView root for both.
   */
  @NonNull
  public final TextView tvLineLabel;

  private ItemCityLineLabelBinding(@NonNull TextView rootView, @NonNull TextView tvLineLabel) {
    this.rootView = rootView;
    this.tvLineLabel = tvLineLabel;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityLineLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityLineLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params, while adding
    // the view is left to the flag below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_city_line_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityLineLabelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new ItemCityLineLabelBinding((TextView) rootView, textView);
  }
}
