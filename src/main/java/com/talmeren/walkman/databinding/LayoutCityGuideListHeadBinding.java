/*
 * Binds the layout_city_guide_list_head layout: a ConstraintLayout root holding two ImageViews and
 * a RecyclerView, exposed as final public fields. The inflate overloads produce the view tree and
 * route it through bind. bind looks up each ID in a fixed order and throws on the first one that
 * is absent.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class LayoutCityGuideListHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RecyclerView topRecycleView;

  private LayoutCityGuideListHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivTop, @NonNull RecyclerView topRecycleView) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivTop = ivTop;
    this.topRecycleView = topRecycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCityGuideListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root stays detached and has no
    // container to derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCityGuideListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's third argument is false, so the call returns the layout root rather than
    // parent, and the later cast stays valid. parent only lends layout parameters.
    View root = inflater.inflate(R.layout.layout_city_guide_list_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCityGuideListHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    // Lookups run iv_bg, iv_top, top_recycle_view. If iv_top is missing, id still holds
    // R.id.iv_top when the block exits, so the message names that view.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.top_recycle_view;
      RecyclerView topRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (topRecycleView == null) {
        break missingId;
      }

      return new LayoutCityGuideListHeadBinding((ConstraintLayout) rootView, ivBg, ivTop,
          topRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
