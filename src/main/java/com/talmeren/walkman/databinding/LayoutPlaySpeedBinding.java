/*
 * Binds layout_play_speed, a RelativeLayout root holding one RecyclerView. inflate produces the
 * tree and calls bind. bind requires recycler_view to be found under the root before it wraps both
 * views in a binding.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class LayoutPlaySpeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * No adapter is set in this class; callers supply it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private LayoutPlaySpeedBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaySpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated RelativeLayout as the return value. parent, when given, only shapes
    // its layout parameters, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.layout_play_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaySpeedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutPlaySpeedBinding((RelativeLayout) rootView, recyclerView);
    }
    // Reached only when recycler_view is absent, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
