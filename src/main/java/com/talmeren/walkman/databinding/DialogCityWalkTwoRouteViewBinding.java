/*
 * Gives typed, non-null access to the eight child views of
 * R.layout.dialog_city_walk_two_route_view. inflate builds the tree and passes its root to bind.
 * bind looks up each required child in a fixed order and either calls the private constructor with
 * all of them or throws, naming the first one absent. getRoot then returns the top-level
 * RelativeLayout for the caller to use.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogCityWalkTwoRouteViewBinding implements ViewBinding {
  /**
   * Private root reference, reachable only through getRoot. The three RecyclerView fields below
   * are plain lookups and get no adapter or layout manager from this class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final RecyclerView routeAudioList;

  @NonNull
  public final RecyclerView routeImgList;

  @NonNull
  public final RecyclerView routeScenicList;

  @NonNull
  public final TextView routeWaypointCount;

  @NonNull
  public final TextView tvRouteContent;

  @NonNull
  public final TextView tvRouteName;

  @NonNull
  public final TextView tvRouteScenicTitle;

  /**
   * Only bind calls this, after every one of the eight lookups has succeeded, so no field is ever
   * null.
   */
  private DialogCityWalkTwoRouteViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imClose, @NonNull RecyclerView routeAudioList,
      @NonNull RecyclerView routeImgList, @NonNull RecyclerView routeScenicList,
      @NonNull TextView routeWaypointCount, @NonNull TextView tvRouteContent,
      @NonNull TextView tvRouteName, @NonNull TextView tvRouteScenicTitle) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.routeAudioList = routeAudioList;
    this.routeImgList = routeImgList;
    this.routeScenicList = routeScenicList;
    this.routeWaypointCount = routeWaypointCount;
    this.tvRouteContent = tvRouteContent;
    this.tvRouteName = tvRouteName;
    this.tvRouteScenicTitle = tvRouteScenicTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityWalkTwoRouteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: no LayoutParams are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityWalkTwoRouteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here, so the inflater returns the layout's root rather
    // than parent; the parent, when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_city_walk_two_route_view, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityWalkTwoRouteViewBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id kept for the error message.
    int id;
    // Lookup order decides the error: if route_img_list and tv_route_name were both absent, only
    // route_img_list is named.
    missingId: {
      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.route_audio_list;
      RecyclerView routeAudioList = ViewBindings.findChildViewById(rootView, id);
      if (routeAudioList == null) {
        break missingId;
      }

      id = R.id.route_img_list;
      RecyclerView routeImgList = ViewBindings.findChildViewById(rootView, id);
      if (routeImgList == null) {
        break missingId;
      }

      id = R.id.route_scenic_list;
      RecyclerView routeScenicList = ViewBindings.findChildViewById(rootView, id);
      if (routeScenicList == null) {
        break missingId;
      }

      id = R.id.route_waypointCount;
      TextView routeWaypointCount = ViewBindings.findChildViewById(rootView, id);
      if (routeWaypointCount == null) {
        break missingId;
      }

      id = R.id.tv_route_content;
      TextView tvRouteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteContent == null) {
        break missingId;
      }

      id = R.id.tv_route_name;
      TextView tvRouteName = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteName == null) {
        break missingId;
      }

      id = R.id.tv_route_scenic_title;
      TextView tvRouteScenicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteScenicTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout, even
      // when all children were found.
      return new DialogCityWalkTwoRouteViewBinding((RelativeLayout) rootView, imClose,
          routeAudioList, routeImgList, routeScenicList, routeWaypointCount, tvRouteContent,
          tvRouteName, tvRouteScenicTitle);
    }
    // id holds the lookup that failed, and its resource name is what appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
