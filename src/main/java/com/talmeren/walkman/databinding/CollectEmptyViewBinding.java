/*
 * Wraps the collect_empty_view layout, which exposes no child views. A binding holds only its
 * RelativeLayout root, returned by getRoot.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talmeren.walkman.R;

public final class CollectEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CollectEmptyViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here and attaching is done separately, so a null parent is fine
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.collect_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectEmptyViewBinding bind(@NonNull View rootView) {
    // There are no children to look up, so this is the only check. Without it, a null root would
    // pass the cast and produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout throws ClassCastException.
    return new CollectEmptyViewBinding((RelativeLayout) rootView);
  }
}
