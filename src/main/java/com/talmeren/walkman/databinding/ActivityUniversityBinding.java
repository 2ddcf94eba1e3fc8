/*
 * Binds the activity_university layout, whose root is a CoordinatorLayout holding an AppBarLayout,
 * three ImageViews, two RelativeLayouts, a TabLayout and a ViewPager. inflate creates the tree and
 * hands the root to bind. bind looks up the eight children by ID in order and constructs the
 * binding only when all are present, so the public fields can be used without null checks. getRoot
 * returns the CoordinatorLayout itself, typed as such rather than as a plain View.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talmeren.walkman.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityUniversityBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout, unlike the RelativeLayout roots of the other bindings here; bind
   * casts to match.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView imBack;

  /**
   * imBack and imBack2 are two separate ImageViews with their own IDs, and both must exist in the
   * layout.
   */
  @NonNull
  public final ImageView imBack2;

  @NonNull
  public final ViewPager slidingViewPager;

  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final ImageView topImg;

  @NonNull
  public final RelativeLayout universityTab;

  @NonNull
  public final RelativeLayout universityTopTab;

  private ActivityUniversityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView imBack, @NonNull ImageView imBack2,
      @NonNull ViewPager slidingViewPager, @NonNull TabLayout tabTitle, @NonNull ImageView topImg,
      @NonNull RelativeLayout universityTab, @NonNull RelativeLayout universityTopTab) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.imBack = imBack;
    this.imBack2 = imBack2;
    this.slidingViewPager = slidingViewPager;
    this.tabTitle = tabTitle;
    this.topImg = topImg;
    this.universityTab = universityTab;
    this.universityTopTab = universityTopTab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUniversityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUniversityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params. Attaching happens through addView, so
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_university, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUniversityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the ID being searched. If
    // appbar and top_img were both absent, appbar would be named because it is checked first.
    missingId: {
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

      id = R.id.im_back2;
      ImageView imBack2 = ViewBindings.findChildViewById(rootView, id);
      if (imBack2 == null) {
        break missingId;
      }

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

      id = R.id.top_img;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.university_tab;
      RelativeLayout universityTab = ViewBindings.findChildViewById(rootView, id);
      if (universityTab == null) {
        break missingId;
      }

      id = R.id.university_top_tab;
      RelativeLayout universityTopTab = ViewBindings.findChildViewById(rootView, id);
      if (universityTopTab == null) {
        break missingId;
      }

      // All eight children were found at this point; a root that is not a CoordinatorLayout fails
      // the cast with ClassCastException.
      return new ActivityUniversityBinding((CoordinatorLayout) rootView, appbar, imBack, imBack2,
          slidingViewPager, tabTitle, topImg, universityTab, universityTopTab);
    }
    // The message reads "Missing required view with ID: " followed by the package-qualified
    // resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
