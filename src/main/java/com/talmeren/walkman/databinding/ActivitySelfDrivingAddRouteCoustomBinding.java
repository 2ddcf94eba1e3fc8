/*
 * Gives typed access to the fourteen child views of the add-custom-route layout and to its
 * RelativeLayout root. Both inflate overloads build the view tree from
 * R.layout.activity_self_driving_add_route_coustom and hand its root to bind. bind looks up each
 * view by id in one fixed order and then either returns an instance holding them all or throws,
 * naming the first id it could not find. An instance holds only these final references, and
 * getRoot returns the view a caller attaches to the screen.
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

/**
 * Only bind creates instances, because the constructor is private, so every field has passed a
 * non-null check before it is stored.
 */
public final class ActivitySelfDrivingAddRouteCoustomBinding implements ViewBinding {
  /**
   * The top-level view given to bind, cast there to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addRouteCustomCheck;

  @NonNull
  public final EditText addRouteCustomEdit;

  @NonNull
  public final RecyclerView addRouteCustomList;

  @NonNull
  public final ImageView addRouteOk;

  @NonNull
  public final CardView addRouteSearch;

  @NonNull
  public final RecyclerView addRouteSearchList;

  @NonNull
  public final RelativeLayout reAddRouteBottom;

  @NonNull
  public final RelativeLayout reRecommendView;

  @NonNull
  public final RelativeLayout reSearchTop;

  @NonNull
  public final RelativeLayout reSearchView;

  @NonNull
  public final RelativeLayout reTitle;

  @NonNull
  public final ImageView routeCustomSearchClear;

  @NonNull
  public final ImageView selfDrivingBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each argument as given with no checks of its own, relying on bind having rejected nulls
   * before calling it.
   */
  private ActivitySelfDrivingAddRouteCoustomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addRouteCustomCheck, @NonNull EditText addRouteCustomEdit,
      @NonNull RecyclerView addRouteCustomList, @NonNull ImageView addRouteOk,
      @NonNull CardView addRouteSearch, @NonNull RecyclerView addRouteSearchList,
      @NonNull RelativeLayout reAddRouteBottom, @NonNull RelativeLayout reRecommendView,
      @NonNull RelativeLayout reSearchTop, @NonNull RelativeLayout reSearchView,
      @NonNull RelativeLayout reTitle, @NonNull ImageView routeCustomSearchClear,
      @NonNull ImageView selfDrivingBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addRouteCustomCheck = addRouteCustomCheck;
    this.addRouteCustomEdit = addRouteCustomEdit;
    this.addRouteCustomList = addRouteCustomList;
    this.addRouteOk = addRouteOk;
    this.addRouteSearch = addRouteSearch;
    this.addRouteSearchList = addRouteSearchList;
    this.reAddRouteBottom = reAddRouteBottom;
    this.reRecommendView = reRecommendView;
    this.reSearchTop = reSearchTop;
    this.reSearchView = reSearchView;
    this.reTitle = reTitle;
    this.routeCustomSearchClear = routeCustomSearchClear;
    this.selfDrivingBack = selfDrivingBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfDrivingAddRouteCoustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfDrivingAddRouteCoustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, because inflating with attach true returns the parent
    // rather than the new root, and bind needs the root itself; a non-null parent still lets the
    // inflater build matching layout params.
    View root = inflater.inflate(R.layout.activity_self_driving_add_route_coustom, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfDrivingAddRouteCoustomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below,
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.add_route_custom_check;
      // findChildViewById searches the views beneath the root and returns null when no id matches;
      // the result takes the declared type, so a view of a different class under this id raises
      // ClassCastException rather than the missing-view error.
      ImageView addRouteCustomCheck = ViewBindings.findChildViewById(rootView, id);
      if (addRouteCustomCheck == null) {
        break missingId;
      }

      // Lookups stop at the first absent view: if add_route_custom_check is found but this
      // EditText is not, none of the later ids are searched and the message names
      // add_route_custom_edit.
      id = R.id.add_route_custom_edit;
      EditText addRouteCustomEdit = ViewBindings.findChildViewById(rootView, id);
      if (addRouteCustomEdit == null) {
        break missingId;
      }

      id = R.id.add_route_custom_list;
      RecyclerView addRouteCustomList = ViewBindings.findChildViewById(rootView, id);
      if (addRouteCustomList == null) {
        break missingId;
      }

      id = R.id.add_route_ok;
      ImageView addRouteOk = ViewBindings.findChildViewById(rootView, id);
      if (addRouteOk == null) {
        break missingId;
      }

      id = R.id.add_route_search;
      CardView addRouteSearch = ViewBindings.findChildViewById(rootView, id);
      if (addRouteSearch == null) {
        break missingId;
      }

      id = R.id.add_route_search_list;
      RecyclerView addRouteSearchList = ViewBindings.findChildViewById(rootView, id);
      if (addRouteSearchList == null) {
        break missingId;
      }

      id = R.id.re_add_route_bottom;
      RelativeLayout reAddRouteBottom = ViewBindings.findChildViewById(rootView, id);
      if (reAddRouteBottom == null) {
        break missingId;
      }

      id = R.id.re_recommend_view;
      RelativeLayout reRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (reRecommendView == null) {
        break missingId;
      }

      id = R.id.re_search_top;
      RelativeLayout reSearchTop = ViewBindings.findChildViewById(rootView, id);
      if (reSearchTop == null) {
        break missingId;
      }

      id = R.id.re_search_view;
      RelativeLayout reSearchView = ViewBindings.findChildViewById(rootView, id);
      if (reSearchView == null) {
        break missingId;
      }

      id = R.id.re_title;
      RelativeLayout reTitle = ViewBindings.findChildViewById(rootView, id);
      if (reTitle == null) {
        break missingId;
      }

      id = R.id.route_custom_search_clear;
      ImageView routeCustomSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (routeCustomSearchClear == null) {
        break missingId;
      }

      id = R.id.self_driving_back;
      ImageView selfDrivingBack = ViewBindings.findChildViewById(rootView, id);
      if (selfDrivingBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root passed in is not a RelativeLayout.
      return new ActivitySelfDrivingAddRouteCoustomBinding((RelativeLayout) rootView,
          addRouteCustomCheck, addRouteCustomEdit, addRouteCustomList, addRouteOk, addRouteSearch,
          addRouteSearchList, reAddRouteBottom, reRecommendView, reSearchTop, reSearchView, reTitle,
          routeCustomSearchClear, selfDrivingBack, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // tv_title yields a message ending in ":id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
