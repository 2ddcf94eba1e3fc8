/*
 * Wraps the dialog_city_walk_route layout, exposing its RelativeLayout root and seven child views
 * as final fields. inflate creates the tree and delegates to bind. bind resolves the seven ids in
 * sequence and returns a binding only if all are present; otherwise it throws NullPointerException
 * carrying the missing id's resource name.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogCityWalkRouteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final RelativeLayout reBottomView;

  @NonNull
  public final CardView routeActionNavi;

  @NonNull
  public final RecyclerView routeAudioList;

  @NonNull
  public final RecyclerView routeList;

  @NonNull
  public final TextView routeName;

  /**
   * Bound from the id route_waypointCount, whose mixed-case entry name is what a missing-view
   * message would show.
   */
  @NonNull
  public final TextView routeWaypointCount;

  private DialogCityWalkRouteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imClose,
      @NonNull RelativeLayout reBottomView, @NonNull CardView routeActionNavi,
      @NonNull RecyclerView routeAudioList, @NonNull RecyclerView routeList,
      @NonNull TextView routeName, @NonNull TextView routeWaypointCount) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.reBottomView = reBottomView;
    this.routeActionNavi = routeActionNavi;
    this.routeAudioList = routeAudioList;
    this.routeList = routeList;
    this.routeName = routeName;
    this.routeWaypointCount = routeWaypointCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityWalkRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityWalkRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while the returned view stays the layout root.
    View root = inflater.inflate(R.layout.dialog_city_walk_route, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityWalkRouteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both route_list and route_name are absent, the route_list check runs first and breaks
    // with id set to R.id.route_list, so only that name reaches the message.
    missingId: {
      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.re_bottom_view;
      RelativeLayout reBottomView = ViewBindings.findChildViewById(rootView, id);
      if (reBottomView == null) {
        break missingId;
      }

      id = R.id.route_action_navi;
      // This lookup and the two RecyclerView ones cast on assignment, so a view with one of these
      // ids but a different class raises ClassCastException.
      CardView routeActionNavi = ViewBindings.findChildViewById(rootView, id);
      if (routeActionNavi == null) {
        break missingId;
      }

      id = R.id.route_audio_list;
      RecyclerView routeAudioList = ViewBindings.findChildViewById(rootView, id);
      if (routeAudioList == null) {
        break missingId;
      }

      id = R.id.route_list;
      RecyclerView routeList = ViewBindings.findChildViewById(rootView, id);
      if (routeList == null) {
        break missingId;
      }

      id = R.id.route_name;
      TextView routeName = ViewBindings.findChildViewById(rootView, id);
      if (routeName == null) {
        break missingId;
      }

      id = R.id.route_waypointCount;
      TextView routeWaypointCount = ViewBindings.findChildViewById(rootView, id);
      if (routeWaypointCount == null) {
        break missingId;
      }

      // Reached only once all seven references are non-null; the cast requires rootView to be a
      // RelativeLayout.
      return new DialogCityWalkRouteBinding((RelativeLayout) rootView, imClose, reBottomView,
          routeActionNavi, routeAudioList, routeList, routeName, routeWaypointCount);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
