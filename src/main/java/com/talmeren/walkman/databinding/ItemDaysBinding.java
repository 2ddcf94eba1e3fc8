/*
 * Wraps the item_days layout, a lone TextView that serves as both root and tvLineDay. Instances
 * come from inflate, which delegates to bind, or from bind called on an existing view.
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

public final class ItemDaysBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLineDay;

  private ItemDaysBinding(@NonNull TextView rootView, @NonNull TextView tvLineDay) {
    this.rootView = rootView;
    this.tvLineDay = tvLineDay;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that parent only contributes layout params; attachToParent true then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDaysBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since the annotation alone does not stop a caller from passing it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvLineDay = (TextView) rootView;

    return new ItemDaysBinding((TextView) rootView, tvLineDay);
  }
}
