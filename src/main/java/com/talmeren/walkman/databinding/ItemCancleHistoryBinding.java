/*
 * Wraps the item_cancle_history layout, a RelativeLayout root with no child views exposed, so
 * getRoot is the binding's only view access. inflate creates the view tree and bind checks it for
 * null and casts it.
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

public final class ItemCancleHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemCancleHistoryBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancleHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancleHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params; the root joins parent through addView
    // below, and only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.item_cancle_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancleHistoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check, so any root other than a RelativeLayout fails with
    // ClassCastException.
    return new ItemCancleHistoryBinding((RelativeLayout) rootView);
  }
}
