/*
 * Gives typed access to the views of the activity_navigation_img_share layout. Both inflate
 * overloads load the layout and pass its top view to bind, which looks up six required children by
 * id and hands them, with the root, to the private constructor. Every instance therefore has all
 * fields set and non-null; if a child is absent, bind throws instead of returning a partial
 * object.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityNavigationImgShareBinding implements ViewBinding {
  /**
   * The layout's top view, as cast by bind; a layout whose top view is not a RelativeLayout fails
   * in bind with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView mapRouteSubmit;

  @NonNull
  public final EditText mapShareEdit;

  @NonNull
  public final RecyclerView mapShareImgList;

  @NonNull
  public final RelativeLayout reTitle;

  @NonNull
  public final ImageView selfDrivingBack;

  @NonNull
  public final TextView tvMapShareImgNumber;

  private ActivityNavigationImgShareBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView mapRouteSubmit, @NonNull EditText mapShareEdit,
      @NonNull RecyclerView mapShareImgList, @NonNull RelativeLayout reTitle,
      @NonNull ImageView selfDrivingBack, @NonNull TextView tvMapShareImgNumber) {
    this.rootView = rootView;
    this.mapRouteSubmit = mapRouteSubmit;
    this.mapShareEdit = mapShareEdit;
    this.mapShareImgList = mapShareImgList;
    this.reTitle = reTitle;
    this.selfDrivingBack = selfDrivingBack;
    this.tvMapShareImgNumber = tvMapShareImgNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationImgShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationImgShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so root is the
    // layout's own top view rather than the parent; parent, when given, still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_navigation_img_share, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; with a null parent this line throws
      // NullPointerException, so that combination needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationImgShareBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Every break jumps past the return to the error code after the block; because id is set
    // before each lookup, it still holds the id of the view that was not found.
    missingId: {
      id = R.id.map_route_submit;
      CardView mapRouteSubmit = ViewBindings.findChildViewById(rootView, id);
      if (mapRouteSubmit == null) {
        break missingId;
      }

      id = R.id.map_share_edit;
      EditText mapShareEdit = ViewBindings.findChildViewById(rootView, id);
      if (mapShareEdit == null) {
        break missingId;
      }

      id = R.id.map_share_img_list;
      RecyclerView mapShareImgList = ViewBindings.findChildViewById(rootView, id);
      if (mapShareImgList == null) {
        break missingId;
      }

      id = R.id.re_title;
      RelativeLayout reTitle = ViewBindings.findChildViewById(rootView, id);
      if (reTitle == null) {
        break missingId;
      }

      id = R.id.self_driving_back;
      ImageView selfDrivingBack = ViewBindings.findChildViewById(rootView, id);
      if (selfDrivingBack == null) {
        break missingId;
      }

      id = R.id.tv_map_share_img_number;
      TextView tvMapShareImgNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMapShareImgNumber == null) {
        break missingId;
      }

      return new ActivityNavigationImgShareBinding((RelativeLayout) rootView, mapRouteSubmit,
          mapShareEdit, mapShareImgList, reTitle, selfDrivingBack, tvMapShareImgNumber);
    }
    // Example: if map_share_edit is absent, map_route_submit is found, id becomes
    // R.id.map_share_edit, the break fires, and the message names <package>:id/map_share_edit;
    // later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
