/*
 * Gives typed access to the activity_city_guide_overview layout, whose LinearLayout root must hold
 * one PullRecyclerView with id overview_recycle. Inflation goes through bind, which throws if that
 * view is missing and otherwise wraps it with the root.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class ActivityCityGuideOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullRecyclerView overviewRecycle;

  private ActivityCityGuideOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull PullRecyclerView overviewRecycle) {
    this.rootView = rootView;
    this.overviewRecycle = overviewRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityGuideOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityGuideOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_city_guide_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityGuideOverviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // With only one lookup, a break here always leaves id as R.id.overview_recycle.
    missingId: {
      id = R.id.overview_recycle;
      PullRecyclerView overviewRecycle = ViewBindings.findChildViewById(rootView, id);
      if (overviewRecycle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be of that class.
      return new ActivityCityGuideOverviewBinding((LinearLayout) rootView, overviewRecycle);
    }
    // Looks up the full resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
