/*
 * Wraps one inflated screen layout in a single object that holds direct, typed references to its
 * root and 35 child views, among them a map view, a tab bar, a page pager, a recycler list, a
 * constraint group and an animation view. Both `inflate` overloads build the view tree and then
 * pass it to `bind`, which is also the entry point when the tree already exists. `bind` looks up
 * every required child by resource ID in a fixed order and either returns a fully populated
 * binding or throws naming the first absent ID. After that, callers use the public final fields
 * instead of calling `findViewById` again.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.baidu.mapapi.map.MapView;
import com.talmeren.walkman.R;
import com.google.android.material.tabs.TabLayout;

import org.libpag.PAGView;

/**
 * Instances come only from the static `bind` path, because the constructor is private, so a
 * binding never exists with a missing view.
 */
public final class ActivityCityWalkDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through `getRoot`, typed as `CoordinatorLayout` because `bind`
   * casts the root to that type before construction.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor, so it points at the same view
   * object for the binding's whole life; replacing a view in the tree later does not update the
   * field.
   */
  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final FrameLayout cityMapJia;

  @NonNull
  public final FrameLayout cityMapJian;

  @NonNull
  public final LinearLayout cityWalkAutoGuide;

  @NonNull
  public final FrameLayout cityWalkDetailBack;

  @NonNull
  public final ImageView cityWalkDetailIp;

  @NonNull
  public final RelativeLayout cityWalkRadio;

  @NonNull
  public final ConstraintLayout cityWalkRecommend;

  @NonNull
  public final RecyclerView cityWalkRecommendList;

  @NonNull
  public final ImageView cityWalkRecommendTran;

  @NonNull
  public final TabLayout cityWalkTab;

  @NonNull
  public final ImageView cityWalkTwoRadioTran;

  @NonNull
  public final ViewPager2 cityWalkViewPager;

  @NonNull
  public final FrameLayout fmAi;

  @NonNull
  public final FrameLayout fmLocation;

  @NonNull
  public final FrameLayout fmRadioControl;

  @NonNull
  public final FrameLayout fmTools;

  @NonNull
  public final ImageView imPlay;

  @NonNull
  public final ImageView imRadioHide;

  @NonNull
  public final ImageView imTitleBac;

  @NonNull
  public final LinearLayout linRadioInfo;

  @NonNull
  public final FrameLayout mapControl;

  /**
   * The field type comes from the Baidu map SDK; this binding only stores the reference and
   * forwards no activity lifecycle calls to the map, so the owning screen must do that itself.
   */
  @NonNull
  public final MapView mapView;

  /**
   * Holds the `PAGView` found under `pag_play`; the binding does not load or start any animation
   * on it.
   */
  @NonNull
  public final PAGView pagPlay;

  @NonNull
  public final RelativeLayout reRadio;

  @NonNull
  public final ConstraintLayout reRecommend;

  @NonNull
  public final RelativeLayout reTitle;

  /**
   * This is a ConstraintLayout helper rather than a drawn view, so changing its visibility shows
   * or hides every view it references together.
   */
  @NonNull
  public final Group recommendListIds;

  @NonNull
  public final ImageView tabBac;

  @NonNull
  public final TextView toolsSearch;

  @NonNull
  public final TextView toolsSetting;

  @NonNull
  public final TextView tvCheckRecommend;

  @NonNull
  public final TextView tvCityWalkRadio;

  @NonNull
  public final TextView tvCityWalkRecommend;

  @NonNull
  public final TextView tvRadioName;

  /**
   * Takes the root plus every child in the same order that `bind` looks them up, and stores them
   * as they are with no checks, relying on `bind` having already rejected any null.
   */
  private ActivityCityWalkDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull FrameLayout cityMapJia,
      @NonNull FrameLayout cityMapJian, @NonNull LinearLayout cityWalkAutoGuide,
      @NonNull FrameLayout cityWalkDetailBack, @NonNull ImageView cityWalkDetailIp,
      @NonNull RelativeLayout cityWalkRadio, @NonNull ConstraintLayout cityWalkRecommend,
      @NonNull RecyclerView cityWalkRecommendList, @NonNull ImageView cityWalkRecommendTran,
      @NonNull TabLayout cityWalkTab, @NonNull ImageView cityWalkTwoRadioTran,
      @NonNull ViewPager2 cityWalkViewPager, @NonNull FrameLayout fmAi,
      @NonNull FrameLayout fmLocation, @NonNull FrameLayout fmRadioControl,
      @NonNull FrameLayout fmTools, @NonNull ImageView imPlay, @NonNull ImageView imRadioHide,
      @NonNull ImageView imTitleBac, @NonNull LinearLayout linRadioInfo,
      @NonNull FrameLayout mapControl, @NonNull MapView mapView, @NonNull PAGView pagPlay,
      @NonNull RelativeLayout reRadio, @NonNull ConstraintLayout reRecommend,
      @NonNull RelativeLayout reTitle, @NonNull Group recommendListIds,
      @NonNull ImageView tabBac, @NonNull TextView toolsSearch, @NonNull TextView toolsSetting,
      @NonNull TextView tvCheckRecommend, @NonNull TextView tvCityWalkRadio,
      @NonNull TextView tvCityWalkRecommend, @NonNull TextView tvRadioName) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.cityMapJia = cityMapJia;
    this.cityMapJian = cityMapJian;
    this.cityWalkAutoGuide = cityWalkAutoGuide;
    this.cityWalkDetailBack = cityWalkDetailBack;
    this.cityWalkDetailIp = cityWalkDetailIp;
    this.cityWalkRadio = cityWalkRadio;
    this.cityWalkRecommend = cityWalkRecommend;
    this.cityWalkRecommendList = cityWalkRecommendList;
    this.cityWalkRecommendTran = cityWalkRecommendTran;
    this.cityWalkTab = cityWalkTab;
    this.cityWalkTwoRadioTran = cityWalkTwoRadioTran;
    this.cityWalkViewPager = cityWalkViewPager;
    this.fmAi = fmAi;
    this.fmLocation = fmLocation;
    this.fmRadioControl = fmRadioControl;
    this.fmTools = fmTools;
    this.imPlay = imPlay;
    this.imRadioHide = imRadioHide;
    this.imTitleBac = imTitleBac;
    this.linRadioInfo = linRadioInfo;
    this.mapControl = mapControl;
    this.mapView = mapView;
    this.pagPlay = pagPlay;
    this.reRadio = reRadio;
    this.reRecommend = reRecommend;
    this.reTitle = reTitle;
    this.recommendListIds = recommendListIds;
    this.tabBac = tabBac;
    this.toolsSearch = toolsSearch;
    this.toolsSetting = toolsSetting;
    this.tvCheckRecommend = tvCheckRecommend;
    this.tvCityWalkRadio = tvCityWalkRadio;
    this.tvCityWalkRecommend = tvCityWalkRecommend;
    this.tvRadioName = tvRadioName;
  }

  /**
   * Returns the same root instance passed to `bind`, which is what a caller hands to
   * `setContentView` or returns from a fragment.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a screen's own content, with no parent to supply layout parameters and
   * nothing attached; the caller sets the returned root as content.
   */
  @NonNull
  public static ActivityCityWalkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is kept separate from attaching, so the parent is used only for layout parameters
   * and attaching is done by hand afterwards.
   */
  @NonNull
  public static ActivityCityWalkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here stops the inflater from attaching and returning the parent. That
    // guarantees `root` is the layout's own root view, which `bind` then casts.
    View root = inflater.inflate(R.layout.activity_city_walk_detail, parent, false);
    // Requires a non-null parent whenever `attachToParent` is true, since `addView` is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view tree that is already inflated, for example one built by other code, and
   * validates all 35 required children before any object is created. Lookups stop at the first
   * null, so a tree missing several views produces an error naming only the earliest one in the
   * order below.
   */
  @NonNull
  public static ActivityCityWalkDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID kept for the error below.
    int id;
    missingId: {
      // The order of these checks decides which ID is reported. If `bottom_sheet` is found but
      // `city_map_jia` is not, `id` still holds `R.id.city_map_jia` when the break happens.
      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // Each step first overwrites `id` and only then searches, so at the moment of a break `id`
      // always names the view that just failed, never the one before it.
      id = R.id.city_map_jia;
      FrameLayout cityMapJia = ViewBindings.findChildViewById(rootView, id);
      if (cityMapJia == null) {
        break missingId;
      }

      id = R.id.city_map_jian;
      FrameLayout cityMapJian = ViewBindings.findChildViewById(rootView, id);
      if (cityMapJian == null) {
        break missingId;
      }

      id = R.id.city_walk_auto_guide;
      LinearLayout cityWalkAutoGuide = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkAutoGuide == null) {
        break missingId;
      }

      id = R.id.city_walk_detail_back;
      FrameLayout cityWalkDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkDetailBack == null) {
        break missingId;
      }

      id = R.id.city_walk_detail_ip;
      ImageView cityWalkDetailIp = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkDetailIp == null) {
        break missingId;
      }

      id = R.id.city_walk_radio;
      RelativeLayout cityWalkRadio = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkRadio == null) {
        break missingId;
      }

      id = R.id.city_walk_recommend;
      ConstraintLayout cityWalkRecommend = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkRecommend == null) {
        break missingId;
      }

      id = R.id.city_walk_recommend_list;
      RecyclerView cityWalkRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkRecommendList == null) {
        break missingId;
      }

      id = R.id.city_walk_recommend_tran;
      ImageView cityWalkRecommendTran = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkRecommendTran == null) {
        break missingId;
      }

      id = R.id.city_walk_tab;
      TabLayout cityWalkTab = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkTab == null) {
        break missingId;
      }

      id = R.id.city_walk_two_radio_tran;
      ImageView cityWalkTwoRadioTran = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkTwoRadioTran == null) {
        break missingId;
      }

      id = R.id.city_walk_viewPager;
      ViewPager2 cityWalkViewPager = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkViewPager == null) {
        break missingId;
      }

      id = R.id.fm_ai;
      FrameLayout fmAi = ViewBindings.findChildViewById(rootView, id);
      if (fmAi == null) {
        break missingId;
      }

      id = R.id.fm_location;
      FrameLayout fmLocation = ViewBindings.findChildViewById(rootView, id);
      if (fmLocation == null) {
        break missingId;
      }

      id = R.id.fm_radio_control;
      FrameLayout fmRadioControl = ViewBindings.findChildViewById(rootView, id);
      if (fmRadioControl == null) {
        break missingId;
      }

      id = R.id.fm_tools;
      FrameLayout fmTools = ViewBindings.findChildViewById(rootView, id);
      if (fmTools == null) {
        break missingId;
      }

      id = R.id.im_play;
      ImageView imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      id = R.id.im_radio_hide;
      ImageView imRadioHide = ViewBindings.findChildViewById(rootView, id);
      if (imRadioHide == null) {
        break missingId;
      }

      id = R.id.im_title_bac;
      ImageView imTitleBac = ViewBindings.findChildViewById(rootView, id);
      if (imTitleBac == null) {
        break missingId;
      }

      id = R.id.lin_radio_info;
      LinearLayout linRadioInfo = ViewBindings.findChildViewById(rootView, id);
      if (linRadioInfo == null) {
        break missingId;
      }

      id = R.id.map_control;
      FrameLayout mapControl = ViewBindings.findChildViewById(rootView, id);
      if (mapControl == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.pag_play;
      PAGView pagPlay = ViewBindings.findChildViewById(rootView, id);
      if (pagPlay == null) {
        break missingId;
      }

      id = R.id.re_radio;
      RelativeLayout reRadio = ViewBindings.findChildViewById(rootView, id);
      if (reRadio == null) {
        break missingId;
      }

      id = R.id.re_recommend;
      ConstraintLayout reRecommend = ViewBindings.findChildViewById(rootView, id);
      if (reRecommend == null) {
        break missingId;
      }

      id = R.id.re_title;
      RelativeLayout reTitle = ViewBindings.findChildViewById(rootView, id);
      if (reTitle == null) {
        break missingId;
      }

      id = R.id.recommend_list_ids;
      Group recommendListIds = ViewBindings.findChildViewById(rootView, id);
      if (recommendListIds == null) {
        break missingId;
      }

      id = R.id.tab_bac;
      ImageView tabBac = ViewBindings.findChildViewById(rootView, id);
      if (tabBac == null) {
        break missingId;
      }

      id = R.id.tools_search;
      TextView toolsSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolsSearch == null) {
        break missingId;
      }

      id = R.id.tools_setting;
      TextView toolsSetting = ViewBindings.findChildViewById(rootView, id);
      if (toolsSetting == null) {
        break missingId;
      }

      id = R.id.tv_check_recommend;
      TextView tvCheckRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckRecommend == null) {
        break missingId;
      }

      id = R.id.tv_city_walk_radio;
      TextView tvCityWalkRadio = ViewBindings.findChildViewById(rootView, id);
      if (tvCityWalkRadio == null) {
        break missingId;
      }

      id = R.id.tv_city_walk_recommend;
      TextView tvCityWalkRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvCityWalkRecommend == null) {
        break missingId;
      }

      id = R.id.tv_radio_name;
      TextView tvRadioName = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioName == null) {
        break missingId;
      }

      // The cast is reached only after all lookups succeed. It throws `ClassCastException` if the
      // supplied root is not a `CoordinatorLayout`, for example when a child view is passed
      // instead of the layout root.
      return new ActivityCityWalkDetailBinding((CoordinatorLayout) rootView, bottomSheet,
          cityMapJia, cityMapJian, cityWalkAutoGuide, cityWalkDetailBack, cityWalkDetailIp,
          cityWalkRadio, cityWalkRecommend, cityWalkRecommendList, cityWalkRecommendTran,
          cityWalkTab, cityWalkTwoRadioTran, cityWalkViewPager, fmAi, fmLocation, fmRadioControl,
          fmTools, imPlay, imRadioHide, imTitleBac, linRadioInfo, mapControl, mapView, pagPlay,
          reRadio, reRecommend, reTitle, recommendListIds, tabBac, toolsSearch, toolsSetting,
          tvCheckRecommend, tvCityWalkRadio, tvCityWalkRecommend, tvRadioName);
    }
    // Turns the numeric ID into its `package:id/name` form so the message is readable. Continuing
    // the earlier trace, it would end in `id/city_map_jia`.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a `NullPointerException` carrying the resource name, not as a
    // null field, which keeps the non-null promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
