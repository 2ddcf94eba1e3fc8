/*
 * Wraps the empty_level_record layout, whose root is itself a TextView and which has no child
 * views to bind. inflate builds the view and bind casts and stores it.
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

public final class EmptyLevelRecordBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EmptyLevelRecordBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    // The root is returned as a TextView, so callers can set its text without casting.
    return rootView;
  }

  @NonNull
  public static EmptyLevelRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLevelRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.empty_level_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLevelRecordBinding bind(@NonNull View rootView) {
    // No lookups happen, so a null root is caught only by this explicit check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's top element must be a TextView for this cast to succeed.
    return new EmptyLevelRecordBinding((TextView) rootView);
  }
}
