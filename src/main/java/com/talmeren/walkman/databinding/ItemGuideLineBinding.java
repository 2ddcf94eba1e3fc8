/*
 * Binds the item_guide_line layout, a single TextView. The inflate overloads inflate it and call
 * bind, which exposes the same view both through getRoot and as guideLineName.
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

public final class ItemGuideLineBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView guideLineName;

  private ItemGuideLineBinding(@NonNull TextView rootView, @NonNull TextView guideLineName) {
    this.rootView = rootView;
    this.guideLineName = guideLineName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; a given parent only supplies layout params, and
    // attachToParent true needs that parent to be non-null for addView.
    View root = inflater.inflate(R.layout.item_guide_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideLineBinding bind(@NonNull View rootView) {
    // Beyond the annotation, a null root is rejected at run time with an exception naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView guideLineName = (TextView) rootView;

    return new ItemGuideLineBinding((TextView) rootView, guideLineName);
  }
}
