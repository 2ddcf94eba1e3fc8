/*
 * Binds the activity_redline_overview layout, whose root is a CoordinatorLayout holding an
 * AppBarLayout, a tab strip, a ViewPager and top and back views. inflate builds the tree and
 * passes it to bind. bind looks up each required child by id in a fixed order, throws
 * NullPointerException naming the first absent id, and otherwise builds the binding. The pager and
 * tab fields use the same id constants as the detail binding; ids are shared across layouts, so
 * each binding finds them in its own tree.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talmeren.walkman.R;
import com.google.android.material.appbar.AppBarLayout;
import com.het.smarttab.SmartTabLayout;

/**
 * Only bind constructs it. Every field is final and non-null once built, and getRoot exposes the
 * same root the fields were found under.
 */
public final class ActivityRedlineOverviewBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout rather than View, matching the layout's top element.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final RelativeLayout reTab;

  @NonNull
  public final RelativeLayout reTopV;

  @NonNull
  public final ViewPager slidingViewPager;

  @NonNull
  public final SmartTabLayout tabTitle;

  @NonNull
  public final ImageView topImg;

  @NonNull
  public final TextView tvBack;

  private ActivityRedlineOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView imBack, @NonNull RelativeLayout reTab,
      @NonNull RelativeLayout reTopV, @NonNull ViewPager slidingViewPager,
      @NonNull SmartTabLayout tabTitle, @NonNull ImageView topImg, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.imBack = imBack;
    this.reTab = reTab;
    this.reTopV = reTopV;
    this.slidingViewPager = slidingViewPager;
    this.tabTitle = tabTitle;
    this.topImg = topImg;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedlineOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedlineOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; attachToRoot stays false. The addView call
    // then attaches the tree when asked, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_redline_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedlineOverviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The first lookup. If appbar is absent, bind throws with its name before any other id is
      // tried.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.re_tab;
      RelativeLayout reTab = ViewBindings.findChildViewById(rootView, id);
      if (reTab == null) {
        break missingId;
      }

      id = R.id.re_top_v;
      RelativeLayout reTopV = ViewBindings.findChildViewById(rootView, id);
      if (reTopV == null) {
        break missingId;
      }

      // Same constant as in the detail binding. It is resolved within this tree only, so the two
      // layouts do not interfere.
      id = R.id.slidingViewPager;
      ViewPager slidingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (slidingViewPager == null) {
        break missingId;
      }

      id = R.id.tab_title;
      SmartTabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.top_img;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Reached when all the lookups succeed. A root that is not a CoordinatorLayout throws
      // ClassCastException at this cast.
      return new ActivityRedlineOverviewBinding((CoordinatorLayout) rootView, appbar, imBack, reTab,
          reTopV, slidingViewPager, tabTitle, topImg, tvBack);
    }
    // For a missing top_img, the message ends with id/top_img after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
