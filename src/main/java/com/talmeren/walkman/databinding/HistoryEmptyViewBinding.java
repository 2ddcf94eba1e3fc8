/*
 * Binds the history_empty_view layout, which exposes no child views, holding only its
 * RelativeLayout root for getRoot. Instances come from bind, either directly or at the end of
 * inflate.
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

public final class HistoryEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HistoryEmptyViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the inflated root is added as the parent's last child, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.history_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryEmptyViewBinding bind(@NonNull View rootView) {
    // With no ids to look up, a null view is the only input rejected here, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HistoryEmptyViewBinding((RelativeLayout) rootView);
  }
}
