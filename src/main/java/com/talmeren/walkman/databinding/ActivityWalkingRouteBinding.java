/*
 * Binds the views of the activity_walking_route layout, including a Baidu MapView, to final typed
 * fields. inflate inflates the layout and hands the root to bind. bind looks up each required
 * child, stops at the first missing one and throws; otherwise it builds the binding in one
 * constructor call. Two fields differ from plain lookups. compassView holds a CompassGuideBinding
 * built from the view found under compass_view, and reRoot is the root view itself.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.talmeren.walkman.R;

public final class ActivityWalkingRouteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a CompassGuideBinding rather than a View. The view found under compass_view is only
   * passed through CompassGuideBinding.bind.
   */
  @NonNull
  public final CompassGuideBinding compassView;

  @NonNull
  public final LinearLayout myLocation;

  @NonNull
  public final RelativeLayout reExitRoute;

  /**
   * The same object as rootView: bind assigns it from the root itself, not from a lookup.
   */
  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final RelativeLayout reWalkingSearch;

  @NonNull
  public final TextView tvMdi;

  @NonNull
  public final TextView tvMyAddress;

  @NonNull
  public final TextView tvQzl;

  @NonNull
  public final TextView tvRouteData;

  @NonNull
  public final ImageView walkingBack;

  @NonNull
  public final ImageView walkingLocation;

  @NonNull
  public final MapView walkingMap;

  @NonNull
  public final TextView walkingPoi;

  @NonNull
  public final RelativeLayout walkingRouteAction;

  @NonNull
  public final RelativeLayout walkingRouteBottomSheet;

  private ActivityWalkingRouteBinding(@NonNull RelativeLayout rootView,
      @NonNull CompassGuideBinding compassView, @NonNull LinearLayout myLocation,
      @NonNull RelativeLayout reExitRoute, @NonNull RelativeLayout reRoot,
      @NonNull RelativeLayout reWalkingSearch, @NonNull TextView tvMdi,
      @NonNull TextView tvMyAddress, @NonNull TextView tvQzl, @NonNull TextView tvRouteData,
      @NonNull ImageView walkingBack, @NonNull ImageView walkingLocation,
      @NonNull MapView walkingMap, @NonNull TextView walkingPoi,
      @NonNull RelativeLayout walkingRouteAction,
      @NonNull RelativeLayout walkingRouteBottomSheet) {
    this.rootView = rootView;
    this.compassView = compassView;
    this.myLocation = myLocation;
    this.reExitRoute = reExitRoute;
    this.reRoot = reRoot;
    this.reWalkingSearch = reWalkingSearch;
    this.tvMdi = tvMdi;
    this.tvMyAddress = tvMyAddress;
    this.tvQzl = tvQzl;
    this.tvRouteData = tvRouteData;
    this.walkingBack = walkingBack;
    this.walkingLocation = walkingLocation;
    this.walkingMap = walkingMap;
    this.walkingPoi = walkingPoi;
    this.walkingRouteAction = walkingRouteAction;
    this.walkingRouteBottomSheet = walkingRouteBottomSheet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkingRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkingRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root comes back instead of parent, while parent still shapes
    // its layout params. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_walking_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses the same first-missing-wins scheme as the vip trial binding. For example, if my_location
   * and walking_map are both absent, my_location is named, because it is checked earlier.
   */
  @NonNull
  public static ActivityWalkingRouteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.compass_view;
      View compassView = ViewBindings.findChildViewById(rootView, id);
      if (compassView == null) {
        break missingId;
      }
      // Runs as soon as compass_view is found, before the later lookups. Any exception it throws
      // for its own content therefore surfaces ahead of a missing my_location or any later ID.
      CompassGuideBinding binding_compassView = CompassGuideBinding.bind(compassView);

      id = R.id.my_location;
      LinearLayout myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.re_exit_route;
      RelativeLayout reExitRoute = ViewBindings.findChildViewById(rootView, id);
      if (reExitRoute == null) {
        break missingId;
      }

      // re_root names the root itself, so it is taken by a cast rather than searched for:
      // findChildViewById looks only among rootView's children, never rootView. A root that is not
      // a RelativeLayout throws ClassCastException here, before the later lookups run.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.re_walking_search;
      RelativeLayout reWalkingSearch = ViewBindings.findChildViewById(rootView, id);
      if (reWalkingSearch == null) {
        break missingId;
      }

      id = R.id.tv_mdi;
      TextView tvMdi = ViewBindings.findChildViewById(rootView, id);
      if (tvMdi == null) {
        break missingId;
      }

      id = R.id.tv_my_address;
      TextView tvMyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAddress == null) {
        break missingId;
      }

      id = R.id.tv_qzl;
      TextView tvQzl = ViewBindings.findChildViewById(rootView, id);
      if (tvQzl == null) {
        break missingId;
      }

      id = R.id.tv_route_data;
      TextView tvRouteData = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteData == null) {
        break missingId;
      }

      id = R.id.walking_back;
      ImageView walkingBack = ViewBindings.findChildViewById(rootView, id);
      if (walkingBack == null) {
        break missingId;
      }

      id = R.id.walking_location;
      ImageView walkingLocation = ViewBindings.findChildViewById(rootView, id);
      if (walkingLocation == null) {
        break missingId;
      }

      id = R.id.walking_map;
      // MapView comes from the Baidu map SDK. A view under walking_map of another class throws
      // ClassCastException at this assignment rather than being reported as missing.
      MapView walkingMap = ViewBindings.findChildViewById(rootView, id);
      if (walkingMap == null) {
        break missingId;
      }

      id = R.id.walking_poi;
      TextView walkingPoi = ViewBindings.findChildViewById(rootView, id);
      if (walkingPoi == null) {
        break missingId;
      }

      id = R.id.walking_route_action;
      RelativeLayout walkingRouteAction = ViewBindings.findChildViewById(rootView, id);
      if (walkingRouteAction == null) {
        break missingId;
      }

      id = R.id.walking_route_bottom_sheet;
      RelativeLayout walkingRouteBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (walkingRouteBottomSheet == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object already held in reRoot, so the root
      // ends up stored in both rootView and reRoot.
      return new ActivityWalkingRouteBinding((RelativeLayout) rootView, binding_compassView,
          myLocation, reExitRoute, reRoot, reWalkingSearch, tvMdi, tvMyAddress, tvQzl, tvRouteData,
          walkingBack, walkingLocation, walkingMap, walkingPoi, walkingRouteAction,
          walkingRouteBottomSheet);
    }
    // Reached only after a break. The name is the full resource name, for example
    // "com.talmeren.walkman:id/walking_map".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
