/*
 * Builds typed references to the views of the activity_download layout, which has a RelativeLayout
 * root holding an EditText, ImageViews, LinearLayouts, a SmartTabLayout, a NoScrollViewPager and
 * TextViews. Both inflate overloads create the view tree and pass it to bind; a caller that
 * already has an inflated tree can call bind directly. bind resolves ten ids in a fixed order and
 * throws on the first one it cannot find, so any instance that exists has every public field set.
 * Each call returns a new object over the tree it was given, and instances share no state.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.NoScrollViewPager;
import com.het.smarttab.SmartTabLayout;

public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout clSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView llBackHots;

  @NonNull
  public final LinearLayout llLocationCity;

  /**
   * Not found by id: bind assigns the root view itself here, so reRoot and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final RelativeLayout reTop;

  /**
   * Typed as the project's NoScrollViewPager, so if the layout puts another class under this id,
   * the assignment in bind throws ClassCastException instead of yielding null.
   */
  @NonNull
  public final NoScrollViewPager slidingViewPager;

  @NonNull
  public final SmartTabLayout tabTitle;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView updataAllOffline;

  /**
   * Private, so the only way to get an instance is through bind, which has already rejected every
   * null view.
   */
  private ActivityDownloadBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout clSearch,
      @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull ImageView llBackHots,
      @NonNull LinearLayout llLocationCity, @NonNull RelativeLayout reRoot,
      @NonNull RelativeLayout reTop, @NonNull NoScrollViewPager slidingViewPager,
      @NonNull SmartTabLayout tabTitle, @NonNull TextView tvCity,
      @NonNull TextView updataAllOffline) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.llBackHots = llBackHots;
    this.llLocationCity = llLocationCity;
    this.reRoot = reRoot;
    this.reTop = reTop;
    this.slidingViewPager = slidingViewPager;
    this.tabTitle = tabTitle;
    this.tvCity = tvCity;
    this.updataAllOffline = updataAllOffline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater creates no layout params for the inflated root, so whoever
    // later places the root must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params that suit it. Attaching
    // is left to the explicit addView below, so the value kept is always the inflated root.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cl_search;
      LinearLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_back_hots;
      ImageView llBackHots = ViewBindings.findChildViewById(rootView, id);
      if (llBackHots == null) {
        break missingId;
      }

      id = R.id.ll_location_city;
      LinearLayout llLocationCity = ViewBindings.findChildViewById(rootView, id);
      if (llLocationCity == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below rootView and never matches rootView
      // itself, so the root is taken by cast. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.re_top;
      RelativeLayout reTop = ViewBindings.findChildViewById(rootView, id);
      if (reTop == null) {
        break missingId;
      }

      id = R.id.slidingViewPager;
      NoScrollViewPager slidingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (slidingViewPager == null) {
        break missingId;
      }

      id = R.id.tab_title;
      SmartTabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.updata_all_offline;
      TextView updataAllOffline = ViewBindings.findChildViewById(rootView, id);
      if (updataAllOffline == null) {
        break missingId;
      }

      return new ActivityDownloadBinding((RelativeLayout) rootView, clSearch, etSearch, ivClear,
          llBackHots, llLocationCity, reRoot, reTop, slidingViewPager, tabTitle, tvCity,
          updataAllOffline);
    }
    // getResourceName returns the package:type/entry form, so the message ends in id/tv_city when
    // tv_city is the first absent view. Only that first absent id is reported, even if later ones
    // are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
