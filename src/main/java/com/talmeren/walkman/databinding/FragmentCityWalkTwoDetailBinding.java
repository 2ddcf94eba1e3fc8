/*
 * Holds typed references to the views of the fragment_city_walk_two_detail layout so callers avoid
 * repeated lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * resolves eleven child views by ID, all required, and only then builds the binding through the
 * private constructor. A missing view aborts with a NullPointerException naming its ID, and a root
 * that is not a RelativeLayout fails with a ClassCastException. All fields are final, so a binding
 * keeps the views found at bind time for its whole life.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentCityWalkTwoDetailBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind fills it by casting the view it was given to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout centerAppbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToobar;

  @NonNull
  public final CoordinatorLayout coorView;

  /**
   * The RecyclerView fields get no adapter or layout manager from this class, so the caller must
   * attach both.
   */
  @NonNull
  public final RecyclerView foodInfoImgList;

  @NonNull
  public final CardView foodTopView;

  @NonNull
  public final LinearLayout linTop;

  @NonNull
  public final RecyclerView scendDataList;

  @NonNull
  public final RecyclerView tabFragmentList;

  @NonNull
  public final NestedScrollView tabNest;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFoodTitle;

  /**
   * Private, so instances come only from bind. Several parameters share a type, so a swapped
   * argument here or in bind's call would still compile and bind the wrong view.
   */
  private FragmentCityWalkTwoDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout centerAppbarLayout, @NonNull CollapsingToolbarLayout collapsingToobar,
      @NonNull CoordinatorLayout coorView, @NonNull RecyclerView foodInfoImgList,
      @NonNull CardView foodTopView, @NonNull LinearLayout linTop,
      @NonNull RecyclerView scendDataList, @NonNull RecyclerView tabFragmentList,
      @NonNull NestedScrollView tabNest, @NonNull TextView tvContent,
      @NonNull TextView tvFoodTitle) {
    this.rootView = rootView;
    this.centerAppbarLayout = centerAppbarLayout;
    this.collapsingToobar = collapsingToobar;
    this.coorView = coorView;
    this.foodInfoImgList = foodInfoImgList;
    this.foodTopView = foodTopView;
    this.linTop = linTop;
    this.scendDataList = scendDataList;
    this.tabFragmentList = tabFragmentList;
    this.tabNest = tabNest;
    this.tvContent = tvContent;
    this.tvFoodTitle = tvFoodTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the root element are dropped; use the
   * three-argument form when a container is known.
   */
  @NonNull
  public static FragmentCityWalkTwoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityWalkTwoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only for building layout params; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.fragment_city_walk_two_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityWalkTwoDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, naming the missing ID.
    int id;
    // id is declared outside the labeled block, so after a break it still holds the ID whose
    // lookup failed; lookups stop at the first miss, so only that ID is reported.
    missingId: {
      id = R.id.center_appbar_layout;
      // A view that has this ID but is not an AppBarLayout fails the implicit generic cast with a
      // ClassCastException rather than taking the missing-ID path.
      AppBarLayout centerAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerAppbarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toobar;
      CollapsingToolbarLayout collapsingToobar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToobar == null) {
        break missingId;
      }

      id = R.id.coor_view;
      CoordinatorLayout coorView = ViewBindings.findChildViewById(rootView, id);
      if (coorView == null) {
        break missingId;
      }

      id = R.id.food_info_img_list;
      RecyclerView foodInfoImgList = ViewBindings.findChildViewById(rootView, id);
      if (foodInfoImgList == null) {
        break missingId;
      }

      id = R.id.food_top_view;
      CardView foodTopView = ViewBindings.findChildViewById(rootView, id);
      if (foodTopView == null) {
        break missingId;
      }

      id = R.id.lin_top;
      LinearLayout linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }

      id = R.id.scend_data_list;
      RecyclerView scendDataList = ViewBindings.findChildViewById(rootView, id);
      if (scendDataList == null) {
        break missingId;
      }

      id = R.id.tab_fragment_list;
      RecyclerView tabFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (tabFragmentList == null) {
        break missingId;
      }

      id = R.id.tab_nest;
      NestedScrollView tabNest = ViewBindings.findChildViewById(rootView, id);
      if (tabNest == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_food_title;
      TextView tvFoodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The RelativeLayout cast of the
      // root runs last, after every child was found.
      return new FragmentCityWalkTwoDetailBinding((RelativeLayout) rootView, centerAppbarLayout,
          collapsingToobar, coorView, foodInfoImgList, foodTopView, linTop, scendDataList,
          tabFragmentList, tabNest, tvContent, tvFoodTitle);
    }
    // getResourceName gives the full package:type/entry name. For example, if tab_nest is absent,
    // the eight lookups before it succeed and the message ends in <package>:id/tab_nest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
