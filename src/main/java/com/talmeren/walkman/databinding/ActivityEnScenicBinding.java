/*
 * Gives typed access to the R.layout.activity_en_scenic views, whose root is a CoordinatorLayout
 * containing an app bar, a tab layout, a view pager and several images. inflate builds the tree
 * and calls bind. bind finds seven required children under the root, stops at the first absent
 * one, and passes the rest to the private constructor. A missing child raises an exception instead
 * of producing a binding.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talmeren.walkman.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityEnScenicBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot. bind requires the root passed to it to be a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView enImBack;

  @NonNull
  public final ImageView enScenicBack;

  @NonNull
  public final ViewPager enSlidingViewPager;

  @NonNull
  public final TabLayout enTabTitle;

  @NonNull
  public final ImageView enTopImg;

  @NonNull
  public final Space viewTop;

  private ActivityEnScenicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView enImBack, @NonNull ImageView enScenicBack,
      @NonNull ViewPager enSlidingViewPager, @NonNull TabLayout enTabTitle,
      @NonNull ImageView enTopImg, @NonNull Space viewTop) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.enImBack = enImBack;
    this.enScenicBack = enScenicBack;
    this.enSlidingViewPager = enSlidingViewPager;
    this.enTabTitle = enTabTitle;
    this.enTopImg = enTopImg;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnScenicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnScenicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_en_scenic, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnScenicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any failed lookup skips the constructor and goes to the exception below the
    // block.
    missingId: {
      // id is updated before each lookup, so after a break it identifies the child that was not
      // found. For example, it names appBar when that lookup returns null, since appBar is tried
      // first.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.en_im_back;
      ImageView enImBack = ViewBindings.findChildViewById(rootView, id);
      if (enImBack == null) {
        break missingId;
      }

      id = R.id.en_scenic_back;
      ImageView enScenicBack = ViewBindings.findChildViewById(rootView, id);
      if (enScenicBack == null) {
        break missingId;
      }

      id = R.id.en_slidingViewPager;
      // The declared type casts the found view, so a view with this ID that is not a ViewPager
      // throws ClassCastException.
      ViewPager enSlidingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (enSlidingViewPager == null) {
        break missingId;
      }

      id = R.id.en_tab_title;
      TabLayout enTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (enTabTitle == null) {
        break missingId;
      }

      id = R.id.en_top_img;
      ImageView enTopImg = ViewBindings.findChildViewById(rootView, id);
      if (enTopImg == null) {
        break missingId;
      }

      id = R.id.view_top;
      Space viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded. The root must be a CoordinatorLayout for
      // this cast.
      return new ActivityEnScenicBinding((CoordinatorLayout) rootView, appBar, enImBack,
          enScenicBack, enSlidingViewPager, enTabTitle, enTopImg, viewTop);
    }
    // Reached only by a break. The resource name of the failing id makes the message point at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
