/*
 * Binds the pop_speed layout, a FrameLayout root with a RecyclerView under speed_list. The inflate
 * overloads build the tree and pass it to bind, which finds the list, throws when it is absent and
 * otherwise returns an instance holding both views.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class PopSpeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView speedList;

  private PopSpeedBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView speedList) {
    this.rootView = rootView;
    this.speedList = speedList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root keeps no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the pop_speed root; addView attaches it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSpeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.speed_list;
      // The cast to RecyclerView happens at this assignment; a missing view gives null and takes
      // the break instead.
      RecyclerView speedList = ViewBindings.findChildViewById(rootView, id);
      if (speedList == null) {
        break missingId;
      }

      return new PopSpeedBinding((FrameLayout) rootView, speedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
