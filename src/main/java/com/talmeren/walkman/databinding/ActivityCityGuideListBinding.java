/*
 * Gives typed access to the activity_city_guide_list layout, which has a ConstraintLayout root and
 * two required children: a back image and a PullRecyclerView. Both inflate overloads finish in
 * bind, which throws on the first missing child and otherwise builds the holder.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class ActivityCityGuideListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PullRecyclerView recyclerView;

  private ActivityCityGuideListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull PullRecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityGuideListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityGuideListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does it when asked, and that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_city_guide_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityGuideListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // If iv_back is missing, id stays R.id.iv_back and recycler_view is never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      PullRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityCityGuideListBinding((ConstraintLayout) rootView, ivBack, recyclerView);
    }
    // The message carries the resource name of whichever id was left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
