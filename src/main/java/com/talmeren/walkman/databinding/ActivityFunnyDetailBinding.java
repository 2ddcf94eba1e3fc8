/*
 * Wraps a layout whose root is a RelativeLayout and exposes a back ImageView, a ViewPager and a
 * SmartTabLayout through final fields. inflate passes the new root to bind, which checks the three
 * IDs in order. bind throws NullPointerException naming the first one absent.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talmeren.walkman.R;
import com.het.smarttab.SmartTabLayout;

public final class ActivityFunnyDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imBack;

  /**
   * Sliding View Pager
   */
  @NonNull
  public final ViewPager slidingViewPager;

  @NonNull
  public final SmartTabLayout tabTitle;

  /**
   * Reached only from bind, after all three children are known to be non-null.
   */
  private ActivityFunnyDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imBack,
      @NonNull ViewPager slidingViewPager, @NonNull SmartTabLayout tabTitle) {
    this.rootView = rootView;
    this.imBack = imBack;
    this.slidingViewPager = slidingViewPager;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFunnyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFunnyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root because attachToRoot is false; attachment happens through
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_funny_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFunnyDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // If both im_back and tab_title are absent, the lookup stops at im_back and only that ID is
      // reported.
      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.slidingViewPager;
      ViewPager slidingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (slidingViewPager == null) {
        break missingId;
      }

      id = R.id.tab_title;
      // The generic result is cast here, so a view with this ID that is not a SmartTabLayout
      // throws ClassCastException.
      SmartTabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a RelativeLayout raises ClassCastException
      // only after every child is found.
      return new ActivityFunnyDetailBinding((RelativeLayout) rootView, imBack, slidingViewPager,
          tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
