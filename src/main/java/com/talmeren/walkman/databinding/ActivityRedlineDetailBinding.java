/*
 * Binds the activity_redline_detail layout: a back image, a ViewPager and a SmartTabLayout under a
 * RelativeLayout root. inflate builds the tree and passes it to bind. bind looks up each of the
 * three by id and throws NullPointerException naming the first one absent.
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

/**
 * Instances come only from bind, so the three public fields are always non-null.
 */
public final class ActivityRedlineDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ViewPager slidingViewPager;

  @NonNull
  public final SmartTabLayout tabTitle;

  private ActivityRedlineDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imBack,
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
  public static ActivityRedlineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedlineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. Attaching, if asked, is done by addView
    // above bind, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_redline_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedlineDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike the others, so the field name matches the resource
      // name as written.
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

      // The cast to RelativeLayout comes after the lookups, so a wrong root type fails here with
      // ClassCastException.
      return new ActivityRedlineDetailBinding((RelativeLayout) rootView, imBack, slidingViewPager,
          tabTitle);
    }
    // Names the id that failed, as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
