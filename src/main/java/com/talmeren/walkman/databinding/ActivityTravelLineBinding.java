/*
 * Binds the travel line screen, a ConstraintLayout root holding one Baidu MapView, to a typed
 * reference. The inflate overloads build the tree from the layout resource and pass it to bind.
 * bind looks up the map among the root's descendants and throws if it is absent, so every instance
 * holds a non-null map.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.talmeren.walkman.R;

public final class ActivityTravelLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference, found by id beneath the root.
   */
  @NonNull
  public final MapView studyTravelLineMap;

  private ActivityTravelLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapView studyTravelLineMap) {
    this.rootView = rootView;
    this.studyTravelLineMap = studyTravelLineMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTravelLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravelLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the next step, so a parent only supplies layout params here and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_travel_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTravelLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // With a single lookup, a break here always reports the map's id.
    missingId: {
      id = R.id.study_travel_line_map;
      MapView studyTravelLineMap = ViewBindings.findChildViewById(rootView, id);
      if (studyTravelLineMap == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityTravelLineBinding((ConstraintLayout) rootView, studyTravelLineMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
