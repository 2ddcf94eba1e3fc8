/*
 * Binds the foot_ai_empty layout, which exposes no child views, so the binding carries only its
 * ConstraintLayout root. Callers inflate through either inflate overload or wrap an existing view
 * with bind, and read the view back with getRoot().
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talmeren.walkman.R;

public final class FootAiEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FootAiEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootAiEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootAiEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.foot_ai_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootAiEmptyBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this explicit null test, which names the
    // argument in its message, and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a ConstraintLayout.
    return new FootAiEmptyBinding((ConstraintLayout) rootView);
  }
}
