/*
 * Binds the full-screen theme map layout: a map view from the com.baidu.mapapi SDK, a back image,
 * and several RelativeLayout and text views for a scenic entry, all under a RelativeLayout root.
 * inflate creates the view tree, optionally adds it to a parent, and calls bind. bind resolves
 * every child by id in a fixed order and throws a NullPointerException naming the first one that
 * is absent. The root is reused as reRoot.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.talmeren.walkman.R;

public final class ActivityThemFullMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bigMapBack;

  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final RelativeLayout reRouteTheme;

  @NonNull
  public final RelativeLayout routeGuideTheme;

  @NonNull
  public final RelativeLayout routeMapTheme;

  @NonNull
  public final ImageView scenicImgTheme;

  @NonNull
  public final TextView scenicJlTheme;

  @NonNull
  public final TextView scenicNameTheme;

  /**
   * Held like any other view. Nothing in this binding calls the map's lifecycle methods, so the
   * owner has to do that.
   */
  @NonNull
  public final MapView themBigMapView;

  @NonNull
  public final RelativeLayout themeScenicLock;

  private ActivityThemFullMapBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bigMapBack, @NonNull RelativeLayout reRoot,
      @NonNull RelativeLayout reRouteTheme, @NonNull RelativeLayout routeGuideTheme,
      @NonNull RelativeLayout routeMapTheme, @NonNull ImageView scenicImgTheme,
      @NonNull TextView scenicJlTheme, @NonNull TextView scenicNameTheme,
      @NonNull MapView themBigMapView, @NonNull RelativeLayout themeScenicLock) {
    this.rootView = rootView;
    this.bigMapBack = bigMapBack;
    this.reRoot = reRoot;
    this.reRouteTheme = reRouteTheme;
    this.routeGuideTheme = routeGuideTheme;
    this.routeMapTheme = routeMapTheme;
    this.scenicImgTheme = scenicImgTheme;
    this.scenicJlTheme = scenicJlTheme;
    this.scenicNameTheme = scenicNameTheme;
    this.themBigMapView = themBigMapView;
    this.themeScenicLock = themeScenicLock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemFullMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemFullMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. The root is added to it below just when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_them_full_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemFullMapBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.big_map_back;
      ImageView bigMapBack = ViewBindings.findChildViewById(rootView, id);
      if (bigMapBack == null) {
        break missingId;
      }

      // Not a lookup: reRoot is the root cast to RelativeLayout. A different root type throws a
      // ClassCastException here, after big_map_back has been found.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.re_route_theme;
      RelativeLayout reRouteTheme = ViewBindings.findChildViewById(rootView, id);
      if (reRouteTheme == null) {
        break missingId;
      }

      id = R.id.route_guide_theme;
      RelativeLayout routeGuideTheme = ViewBindings.findChildViewById(rootView, id);
      if (routeGuideTheme == null) {
        break missingId;
      }

      id = R.id.route_map_theme;
      RelativeLayout routeMapTheme = ViewBindings.findChildViewById(rootView, id);
      if (routeMapTheme == null) {
        break missingId;
      }

      id = R.id.scenic_img_theme;
      ImageView scenicImgTheme = ViewBindings.findChildViewById(rootView, id);
      if (scenicImgTheme == null) {
        break missingId;
      }

      id = R.id.scenic_jl_theme;
      TextView scenicJlTheme = ViewBindings.findChildViewById(rootView, id);
      if (scenicJlTheme == null) {
        break missingId;
      }

      id = R.id.scenic_name_theme;
      TextView scenicNameTheme = ViewBindings.findChildViewById(rootView, id);
      if (scenicNameTheme == null) {
        break missingId;
      }

      id = R.id.them_big_map_view;
      // The result is cast to MapView, so a view of another class under this id throws a
      // ClassCastException instead of reaching the missing-view message.
      MapView themBigMapView = ViewBindings.findChildViewById(rootView, id);
      if (themBigMapView == null) {
        break missingId;
      }

      id = R.id.theme_scenic_lock;
      RelativeLayout themeScenicLock = ViewBindings.findChildViewById(rootView, id);
      if (themeScenicLock == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. rootView and reRoot are the same object.
      return new ActivityThemFullMapBinding((RelativeLayout) rootView, bigMapBack, reRoot,
          reRouteTheme, routeGuideTheme, routeMapTheme, scenicImgTheme, scenicJlTheme,
          scenicNameTheme, themBigMapView, themeScenicLock);
    }
    // For example, if scenic_jl_theme and theme_scenic_lock are both missing, id still holds
    // scenic_jl_theme, so that name is the one in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
