/*
 * Binds the activity_my_route_share layout, whose root is a RelativeLayout, to two required
 * children: a PullRecyclerView and an ImageView. Inflation and binding share one route: inflate
 * builds the view tree and hands its root to bind, which resolves both children or throws.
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

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class ActivityMyRouteShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullRecyclerView myMapShareList;

  @NonNull
  public final ImageView selfDrivingBack;

  private ActivityMyRouteShareBinding(@NonNull RelativeLayout rootView,
      @NonNull PullRecyclerView myMapShareList, @NonNull ImageView selfDrivingBack) {
    this.rootView = rootView;
    this.myMapShareList = myMapShareList;
    this.selfDrivingBack = selfDrivingBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRouteShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRouteShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_my_route_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRouteShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only the root's descendants, not the root itself.
      // It returns null when nothing matches, and that null triggers the break.
      id = R.id.my_map_share_list;
      PullRecyclerView myMapShareList = ViewBindings.findChildViewById(rootView, id);
      if (myMapShareList == null) {
        break missingId;
      }

      id = R.id.self_driving_back;
      ImageView selfDrivingBack = ViewBindings.findChildViewById(rootView, id);
      if (selfDrivingBack == null) {
        break missingId;
      }

      return new ActivityMyRouteShareBinding((RelativeLayout) rootView, myMapShareList,
          selfDrivingBack);
    }
    // getResourceName turns the stored ID into its full package:type/entry name, so a missing
    // self_driving_back gives a message ending in :id/self_driving_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
