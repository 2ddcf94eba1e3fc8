/*
 * Gives typed access to the activity_city_guide layout: eleven plain views plus one included
 * sub-layout, exposed as its own IncludeNavigationTitleBinding rather than as a View. Inflation
 * goes through bind, which resolves the ids in a fixed order and throws on the first id it cannot
 * find. It binds the included layout as soon as that layout's root is found. A successful bind
 * yields a holder whose final fields cover all twelve entries plus the root.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.progressbar.CircularProgressBar;

public final class ActivityCityGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomPlay;

  @NonNull
  public final MapView cmapView;

  /**
   * Holds a nested binding built from the in_title view rather than the view itself.
   */
  @NonNull
  public final IncludeNavigationTitleBinding inTitle;

  @NonNull
  public final ImageView ivEnlarge;

  @NonNull
  public final ImageView ivLines;

  @NonNull
  public final ImageView ivNarrow;

  @NonNull
  public final ImageView ivOverview;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivScenic;

  @NonNull
  public final LinearLayout linesMenu;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final LinearLayout scenicSpotMenu;

  private ActivityCityGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomPlay, @NonNull MapView cmapView,
      @NonNull IncludeNavigationTitleBinding inTitle, @NonNull ImageView ivEnlarge,
      @NonNull ImageView ivLines, @NonNull ImageView ivNarrow, @NonNull ImageView ivOverview,
      @NonNull ImageView ivPlay, @NonNull ImageView ivScenic, @NonNull LinearLayout linesMenu,
      @NonNull CircularProgressBar progressBar, @NonNull LinearLayout scenicSpotMenu) {
    this.rootView = rootView;
    this.bottomPlay = bottomPlay;
    this.cmapView = cmapView;
    this.inTitle = inTitle;
    this.ivEnlarge = ivEnlarge;
    this.ivLines = ivLines;
    this.ivNarrow = ivNarrow;
    this.ivOverview = ivOverview;
    this.ivPlay = ivPlay;
    this.ivScenic = ivScenic;
    this.linesMenu = linesMenu;
    this.progressBar = progressBar;
    this.scenicSpotMenu = scenicSpotMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, the addView below does
    // it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_city_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityGuideBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Every lookup writes id first, so a break out of this block leaves the failing id for the
    // message below.
    missingId: {
      id = R.id.bottom_play;
      RelativeLayout bottomPlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlay == null) {
        break missingId;
      }

      id = R.id.cmapView;
      MapView cmapView = ViewBindings.findChildViewById(rootView, id);
      if (cmapView == null) {
        break missingId;
      }

      id = R.id.in_title;
      // Kept as a plain View because it is only passed on to IncludeNavigationTitleBinding.bind
      // below.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // Runs right after in_title is found and before iv_enlarge is searched, so anything thrown
      // by the nested bind surfaces before the remaining ids are checked.
      IncludeNavigationTitleBinding binding_inTitle = IncludeNavigationTitleBinding.bind(inTitle);

      id = R.id.iv_enlarge;
      ImageView ivEnlarge = ViewBindings.findChildViewById(rootView, id);
      if (ivEnlarge == null) {
        break missingId;
      }

      id = R.id.iv_lines;
      ImageView ivLines = ViewBindings.findChildViewById(rootView, id);
      if (ivLines == null) {
        break missingId;
      }

      id = R.id.iv_narrow;
      ImageView ivNarrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNarrow == null) {
        break missingId;
      }

      id = R.id.iv_overview;
      ImageView ivOverview = ViewBindings.findChildViewById(rootView, id);
      if (ivOverview == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_scenic;
      ImageView ivScenic = ViewBindings.findChildViewById(rootView, id);
      if (ivScenic == null) {
        break missingId;
      }

      id = R.id.lines_menu;
      LinearLayout linesMenu = ViewBindings.findChildViewById(rootView, id);
      if (linesMenu == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The found view is assigned to a CircularProgressBar, so if the view with this id is some
      // other class, the implicit cast throws ClassCastException.
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scenic_spot_menu;
      LinearLayout scenicSpotMenu = ViewBindings.findChildViewById(rootView, id);
      if (scenicSpotMenu == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with binding_inTitle filling the nested-binding
      // slot in place of the in_title view. The cast requires a RelativeLayout root.
      return new ActivityCityGuideBinding((RelativeLayout) rootView, bottomPlay, cmapView,
          binding_inTitle, ivEnlarge, ivLines, ivNarrow, ivOverview, ivPlay, ivScenic, linesMenu,
          progressBar, scenicSpotMenu);
    }
    // Builds the error text from the resource name of the failing id, such as ...:id/lines_menu
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
