/*
 * Binds the activity_chinese_and_foreign layout: a collapsing app bar with a toolbar and tab strip
 * inside a coordinator, a ViewPager, and several images. inflate builds the tree and passes the
 * root to bind. bind resolves nine children by id and reuses the root itself as reRoot, then
 * constructs the object. The first child that can't be found stops the binding with its resource
 * name, so no field is ever left null.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talmeren.walkman.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityChineseAndForeignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarMax;

  @NonNull
  public final AppBarLayout centerAppbarLayout;

  /**
   * The field keeps the id's spelling collapsing_toobar, so references must use collapsingToobar.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToobar;

  @NonNull
  public final CoordinatorLayout coorView;

  @NonNull
  public final ImageView imTitleBottom;

  @NonNull
  public final ImageView imTop;

  /**
   * This is the same object as rootView, so reRoot and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final ViewPager slidingViewPager;

  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChineseAndForeignBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatarMax, @NonNull AppBarLayout centerAppbarLayout,
      @NonNull CollapsingToolbarLayout collapsingToobar, @NonNull CoordinatorLayout coorView,
      @NonNull ImageView imTitleBottom, @NonNull ImageView imTop, @NonNull RelativeLayout reRoot,
      @NonNull ViewPager slidingViewPager, @NonNull TabLayout tabTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.avatarMax = avatarMax;
    this.centerAppbarLayout = centerAppbarLayout;
    this.collapsingToobar = collapsingToobar;
    this.coorView = coorView;
    this.imTitleBottom = imTitleBottom;
    this.imTop = imTop;
    this.reRoot = reRoot;
    this.slidingViewPager = slidingViewPager;
    this.tabTitle = tabTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChineseAndForeignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChineseAndForeignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view; a true attachToParent
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_chinese_and_foreign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChineseAndForeignBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below with its id.
    int id;
    // Lookups go in field order, so with toolbar and tab_title both absent the error names
    // tab_title, checked first.
    missingId: {
      id = R.id.avatar_max;
      ImageView avatarMax = ViewBindings.findChildViewById(rootView, id);
      if (avatarMax == null) {
        break missingId;
      }

      id = R.id.center_appbar_layout;
      AppBarLayout centerAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerAppbarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toobar;
      CollapsingToolbarLayout collapsingToobar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToobar == null) {
        break missingId;
      }

      id = R.id.coor_view;
      CoordinatorLayout coorView = ViewBindings.findChildViewById(rootView, id);
      if (coorView == null) {
        break missingId;
      }

      id = R.id.im_title_bottom;
      ImageView imTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (imTitleBottom == null) {
        break missingId;
      }

      id = R.id.im_top;
      ImageView imTop = ViewBindings.findChildViewById(rootView, id);
      if (imTop == null) {
        break missingId;
      }

      // reRoot is taken by casting the root instead of a child lookup, so it adds no failure case;
      // a non-RelativeLayout root fails here with ClassCastException.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.slidingViewPager;
      ViewPager slidingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (slidingViewPager == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // toolbar is the last check; once it passes, every non-null argument for the constructor is
      // in hand.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as reRoot, both already cast to
      // RelativeLayout.
      return new ActivityChineseAndForeignBinding((RelativeLayout) rootView, avatarMax,
          centerAppbarLayout, collapsingToobar, coorView, imTitleBottom, imTop, reRoot,
          slidingViewPager, tabTitle, toolbar);
    }
    // Runs only after a break; id is the id of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
