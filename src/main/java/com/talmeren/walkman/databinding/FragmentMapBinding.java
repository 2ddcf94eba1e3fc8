/*
 * Connects the views of the map screen's layout to typed, final fields so callers can reach them
 * without looking them up by id. Either inflate overload builds the view tree from the
 * fragment_map layout and hands its root to bind. bind finds each required child by id in a fixed
 * order, casts the root to RelativeLayout and passes everything to the private constructor. If any
 * required view is absent, bind stops at the first one and throws NullPointerException naming that
 * id. A binding therefore exists only when every field points at a real view.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.talmeren.walkman.R;

public final class FragmentMapBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; reRoot refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adjustClose;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout flCoordinator;

  @NonNull
  public final ImageView imScenic;

  @NonNull
  public final ImageView mapLocation;

  @NonNull
  public final RelativeLayout mapScenic;

  @NonNull
  public final RelativeLayout mapScenicLock;

  @NonNull
  public final RelativeLayout reAvg2;

  @NonNull
  public final RelativeLayout reBusiness;

  @NonNull
  public final RelativeLayout reMapAdjust;

  @NonNull
  public final RelativeLayout reMapLocationService;

  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final RelativeLayout reRouteGuide;

  @NonNull
  public final RelativeLayout reWalkmanMapSearch;

  @NonNull
  public final RelativeLayout routeGuide;

  @NonNull
  public final RelativeLayout routeMap;

  @NonNull
  public final TextView scenicBusinessHours;

  @NonNull
  public final ImageView scenicClose;

  @NonNull
  public final ImageView scenicImg;

  @NonNull
  public final TextView scenicJl;

  @NonNull
  public final TextView scenicName;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tvEvaluationNum2;

  /**
   * Holds an ImageView, as the layout type requires.
   */
  @NonNull
  public final ImageView tvEvaluationText2;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationMsg;

  @NonNull
  public final TextView tvMapAdjust;

  @NonNull
  public final TextView tvMapBack;

  @NonNull
  public final TextView tvMapLocation;

  @NonNull
  public final TextView tvMapOpenLocation;

  /**
   * Map widget found under the id walkman_home_map; like the other fields it is assigned once and
   * never replaced.
   */
  @NonNull
  public final MapView walkmanHomeMap;

  @NonNull
  public final LinearLayout walkmanMapHot;

  /**
   * Private, so bind is the only way in, and bind calls it only after every lookup has returned a
   * non-null view.
   */
  private FragmentMapBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adjustClose,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout flCoordinator,
      @NonNull ImageView imScenic, @NonNull ImageView mapLocation, @NonNull RelativeLayout mapScenic,
      @NonNull RelativeLayout mapScenicLock, @NonNull RelativeLayout reAvg2,
      @NonNull RelativeLayout reBusiness, @NonNull RelativeLayout reMapAdjust,
      @NonNull RelativeLayout reMapLocationService, @NonNull RelativeLayout reRoot,
      @NonNull RelativeLayout reRouteGuide, @NonNull RelativeLayout reWalkmanMapSearch,
      @NonNull RelativeLayout routeGuide, @NonNull RelativeLayout routeMap,
      @NonNull TextView scenicBusinessHours, @NonNull ImageView scenicClose,
      @NonNull ImageView scenicImg, @NonNull TextView scenicJl, @NonNull TextView scenicName,
      @NonNull ImageView searchIcon, @NonNull TextView tvEvaluationNum2,
      @NonNull ImageView tvEvaluationText2, @NonNull TextView tvLocation,
      @NonNull TextView tvLocationMsg, @NonNull TextView tvMapAdjust, @NonNull TextView tvMapBack,
      @NonNull TextView tvMapLocation, @NonNull TextView tvMapOpenLocation,
      @NonNull MapView walkmanHomeMap, @NonNull LinearLayout walkmanMapHot) {
    this.rootView = rootView;
    this.adjustClose = adjustClose;
    this.coordinator = coordinator;
    this.flCoordinator = flCoordinator;
    this.imScenic = imScenic;
    this.mapLocation = mapLocation;
    this.mapScenic = mapScenic;
    this.mapScenicLock = mapScenicLock;
    this.reAvg2 = reAvg2;
    this.reBusiness = reBusiness;
    this.reMapAdjust = reMapAdjust;
    this.reMapLocationService = reMapLocationService;
    this.reRoot = reRoot;
    this.reRouteGuide = reRouteGuide;
    this.reWalkmanMapSearch = reWalkmanMapSearch;
    this.routeGuide = routeGuide;
    this.routeMap = routeMap;
    this.scenicBusinessHours = scenicBusinessHours;
    this.scenicClose = scenicClose;
    this.scenicImg = scenicImg;
    this.scenicJl = scenicJl;
    this.scenicName = scenicName;
    this.searchIcon = searchIcon;
    this.tvEvaluationNum2 = tvEvaluationNum2;
    this.tvEvaluationText2 = tvEvaluationText2;
    this.tvLocation = tvLocation;
    this.tvLocationMsg = tvLocationMsg;
    this.tvMapAdjust = tvMapAdjust;
    this.tvMapBack = tvMapBack;
    this.tvMapLocation = tvMapLocation;
    this.tvMapOpenLocation = tvMapOpenLocation;
    this.walkmanHomeMap = walkmanHomeMap;
    this.walkmanMapHot = walkmanMapHot;
  }

  /**
   * Returns the root typed as RelativeLayout, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout root gets no layout params from any parent and
   * is not attached anywhere.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout's own root rather than
    // the parent, which bind needs in order to cast and search it.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    // Attaches by hand after inflation, giving the same tree as attaching during inflate while
    // keeping root pointing at the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from fragment_map, not only on one produced by inflate
   * here.
   */
  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Every lookup writes its id into id before searching, so a break always leaves the id of the
    // view that failed. The order sets which name is reported: if both scenic_img and tv_location
    // were absent, scenic_img is checked first and is the one named.
    missingId: {
      id = R.id.adjust_close;
      // findChildViewById searches the views below rootView, not rootView itself.
      ImageView adjustClose = ViewBindings.findChildViewById(rootView, id);
      if (adjustClose == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.fl_coordinator;
      FrameLayout flCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (flCoordinator == null) {
        break missingId;
      }

      id = R.id.im_scenic;
      ImageView imScenic = ViewBindings.findChildViewById(rootView, id);
      if (imScenic == null) {
        break missingId;
      }

      id = R.id.map_location;
      ImageView mapLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapLocation == null) {
        break missingId;
      }

      id = R.id.map_scenic;
      RelativeLayout mapScenic = ViewBindings.findChildViewById(rootView, id);
      if (mapScenic == null) {
        break missingId;
      }

      id = R.id.map_scenic_lock;
      RelativeLayout mapScenicLock = ViewBindings.findChildViewById(rootView, id);
      if (mapScenicLock == null) {
        break missingId;
      }

      id = R.id.re_avg2;
      RelativeLayout reAvg2 = ViewBindings.findChildViewById(rootView, id);
      if (reAvg2 == null) {
        break missingId;
      }

      id = R.id.re_business;
      RelativeLayout reBusiness = ViewBindings.findChildViewById(rootView, id);
      if (reBusiness == null) {
        break missingId;
      }

      id = R.id.re_map_adjust;
      RelativeLayout reMapAdjust = ViewBindings.findChildViewById(rootView, id);
      if (reMapAdjust == null) {
        break missingId;
      }

      id = R.id.re_map_location_service;
      RelativeLayout reMapLocationService = ViewBindings.findChildViewById(rootView, id);
      if (reMapLocationService == null) {
        break missingId;
      }

      // The root is taken directly instead of looked up, because the search only covers views
      // below rootView; this step leaves id untouched, and a root that is not a RelativeLayout
      // fails here with ClassCastException.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.re_route_guide;
      RelativeLayout reRouteGuide = ViewBindings.findChildViewById(rootView, id);
      if (reRouteGuide == null) {
        break missingId;
      }

      id = R.id.re_walkman_map_search;
      RelativeLayout reWalkmanMapSearch = ViewBindings.findChildViewById(rootView, id);
      if (reWalkmanMapSearch == null) {
        break missingId;
      }

      id = R.id.route_guide;
      RelativeLayout routeGuide = ViewBindings.findChildViewById(rootView, id);
      if (routeGuide == null) {
        break missingId;
      }

      id = R.id.route_map;
      RelativeLayout routeMap = ViewBindings.findChildViewById(rootView, id);
      if (routeMap == null) {
        break missingId;
      }

      id = R.id.scenic_business_hours;
      TextView scenicBusinessHours = ViewBindings.findChildViewById(rootView, id);
      if (scenicBusinessHours == null) {
        break missingId;
      }

      id = R.id.scenic_close;
      ImageView scenicClose = ViewBindings.findChildViewById(rootView, id);
      if (scenicClose == null) {
        break missingId;
      }

      id = R.id.scenic_img;
      ImageView scenicImg = ViewBindings.findChildViewById(rootView, id);
      if (scenicImg == null) {
        break missingId;
      }

      id = R.id.scenic_jl;
      TextView scenicJl = ViewBindings.findChildViewById(rootView, id);
      if (scenicJl == null) {
        break missingId;
      }

      id = R.id.scenic_name;
      TextView scenicName = ViewBindings.findChildViewById(rootView, id);
      if (scenicName == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_num2;
      TextView tvEvaluationNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationNum2 == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_text2;
      ImageView tvEvaluationText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationText2 == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_msg;
      TextView tvLocationMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationMsg == null) {
        break missingId;
      }

      id = R.id.tv_map_adjust;
      TextView tvMapAdjust = ViewBindings.findChildViewById(rootView, id);
      if (tvMapAdjust == null) {
        break missingId;
      }

      id = R.id.tv_map_back;
      TextView tvMapBack = ViewBindings.findChildViewById(rootView, id);
      if (tvMapBack == null) {
        break missingId;
      }

      id = R.id.tv_map_location;
      TextView tvMapLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvMapLocation == null) {
        break missingId;
      }

      id = R.id.tv_map_open_location;
      TextView tvMapOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvMapOpenLocation == null) {
        break missingId;
      }

      id = R.id.walkman_home_map;
      MapView walkmanHomeMap = ViewBindings.findChildViewById(rootView, id);
      if (walkmanHomeMap == null) {
        break missingId;
      }

      id = R.id.walkman_map_hot;
      LinearLayout walkmanMapHot = ViewBindings.findChildViewById(rootView, id);
      if (walkmanMapHot == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the same cast root is passed as both rootView and
      // reRoot.
      return new FragmentMapBinding((RelativeLayout) rootView, adjustClose, coordinator,
          flCoordinator, imScenic, mapLocation, mapScenic, mapScenicLock, reAvg2, reBusiness,
          reMapAdjust, reMapLocationService, reRoot, reRouteGuide, reWalkmanMapSearch, routeGuide,
          routeMap, scenicBusinessHours, scenicClose, scenicImg, scenicJl, scenicName, searchIcon,
          tvEvaluationNum2, tvEvaluationText2, tvLocation, tvLocationMsg, tvMapAdjust, tvMapBack,
          tvMapLocation, tvMapOpenLocation, walkmanHomeMap, walkmanMapHot);
    }
    // Turns the numeric id left by the break into its resource name, in package:id/entry form, so
    // the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view ends the bind call here with an exception instead of yielding a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
