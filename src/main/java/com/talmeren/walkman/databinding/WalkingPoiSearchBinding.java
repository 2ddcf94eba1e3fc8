/*
 * Binds the walking_poi_search layout, rooted in a CoordinatorLayout, to six typed children: a
 * search text field, a search icon, an empty-state text and two separate RecyclerViews. Callers
 * either inflate a new tree or pass an existing root to bind. bind resolves every child before it
 * constructs the holder, so a layout missing any of these ids fails immediately instead of
 * producing a partly filled binding.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class WalkingPoiSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as plain View, so the lookup does not constrain the widget class used for dialog_top.
   */
  @NonNull
  public final View dialogTop;

  @NonNull
  public final EditText editWalkingSearch;

  @NonNull
  public final TextView tvWalkingSearchEmpty;

  /**
   * walking_recommend_list and walking_search_list are distinct ids. Each RecyclerView field
   * refers to its own list, and neither can stand in for the other.
   */
  @NonNull
  public final RecyclerView walkingRecommendList;

  @NonNull
  public final ImageView walkingSearch;

  @NonNull
  public final RecyclerView walkingSearchList;

  private WalkingPoiSearchBinding(@NonNull CoordinatorLayout rootView, @NonNull View dialogTop,
      @NonNull EditText editWalkingSearch, @NonNull TextView tvWalkingSearchEmpty,
      @NonNull RecyclerView walkingRecommendList, @NonNull ImageView walkingSearch,
      @NonNull RecyclerView walkingSearchList) {
    this.rootView = rootView;
    this.dialogTop = dialogTop;
    this.editWalkingSearch = editWalkingSearch;
    this.tvWalkingSearchEmpty = tvWalkingSearchEmpty;
    this.walkingRecommendList = walkingRecommendList;
    this.walkingSearch = walkingSearch;
    this.walkingSearchList = walkingSearchList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkingPoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkingPoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent after inflation, so parent must be
    // non-null in that case. The one-argument overload passes null and false, which skips
    // attaching.
    View root = inflater.inflate(R.layout.walking_poi_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkingPoiSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in constructor-argument order, from dialog_top to walking_search_list. Only the
    // first missing id reaches the error below.
    missingId: {
      id = R.id.dialog_top;
      View dialogTop = ViewBindings.findChildViewById(rootView, id);
      if (dialogTop == null) {
        break missingId;
      }

      id = R.id.edit_walking_search;
      EditText editWalkingSearch = ViewBindings.findChildViewById(rootView, id);
      if (editWalkingSearch == null) {
        break missingId;
      }

      id = R.id.tv_walking_search_empty;
      TextView tvWalkingSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkingSearchEmpty == null) {
        break missingId;
      }

      id = R.id.walking_recommend_list;
      RecyclerView walkingRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (walkingRecommendList == null) {
        break missingId;
      }

      id = R.id.walking_search;
      ImageView walkingSearch = ViewBindings.findChildViewById(rootView, id);
      if (walkingSearch == null) {
        break missingId;
      }

      id = R.id.walking_search_list;
      RecyclerView walkingSearchList = ViewBindings.findChildViewById(rootView, id);
      if (walkingSearchList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout. Passing some other view to
      // bind throws ClassCastException here.
      return new WalkingPoiSearchBinding((CoordinatorLayout) rootView, dialogTop, editWalkingSearch,
          tvWalkingSearchEmpty, walkingRecommendList, walkingSearch, walkingSearchList);
    }
    // A missing tv_walking_search_empty, for instance, reports
    // com.talmeren.walkman:id/tv_walking_search_empty in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
