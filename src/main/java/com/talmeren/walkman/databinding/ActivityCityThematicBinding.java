/*
 * Gives typed access to a RelativeLayout screen built around a CoordinatorLayout with a collapsing
 * app bar and toolbar, four RecyclerViews, three LinearLayout sections, a notify area and several
 * TextViews. inflate builds the tree from R.layout.activity_city_thematic and passes it to bind.
 * bind looks up twenty children one after another and fills one immutable binding. The first
 * lookup that returns null aborts the whole bind, so no partly filled binding ever reaches the
 * caller. getRoot and reRoot hand out the same root view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityCityThematicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout centerAppbarLayout;

  @NonNull
  public final RecyclerView cityThematicAiList;

  @NonNull
  public final RecyclerView cityThematicBdk;

  @NonNull
  public final RecyclerView cityThematicLineList;

  @NonNull
  public final RecyclerView cityThematicScenicList;

  @NonNull
  public final CollapsingToolbarLayout collapsingToobar;

  @NonNull
  public final CoordinatorLayout coorView;

  @NonNull
  public final ImageView imCityThematicTop;

  @NonNull
  public final LinearLayout linAiPeople;

  @NonNull
  public final LinearLayout linCityThematicLine;

  @NonNull
  public final LinearLayout linCityThematicScenic;

  @NonNull
  public final RelativeLayout reCityThematicNotify;

  /**
   * Same object as rootView. bind casts the root to fill it, because the id sits on the root and
   * is not searched for among the children.
   */
  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final TextView speedCityPunch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCityThematicNotify;

  @NonNull
  public final TextView tvCityThematicNum;

  @NonNull
  public final TextView tvCityThematicTitle;

  @NonNull
  public final TextView tvCityThematicTop;

  @NonNull
  public final TextView tvCityThematicYx;

  /**
   * Private and reached only through bind. Several parameters share a type: four RecyclerViews,
   * three LinearLayouts, three RelativeLayouts including the root, and six TextViews. Swapping two
   * of the same type still compiles but wires the wrong view to a field, so the call in bind must
   * keep this exact order.
   */
  private ActivityCityThematicBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout centerAppbarLayout, @NonNull RecyclerView cityThematicAiList,
      @NonNull RecyclerView cityThematicBdk, @NonNull RecyclerView cityThematicLineList,
      @NonNull RecyclerView cityThematicScenicList,
      @NonNull CollapsingToolbarLayout collapsingToobar, @NonNull CoordinatorLayout coorView,
      @NonNull ImageView imCityThematicTop, @NonNull LinearLayout linAiPeople,
      @NonNull LinearLayout linCityThematicLine, @NonNull LinearLayout linCityThematicScenic,
      @NonNull RelativeLayout reCityThematicNotify, @NonNull RelativeLayout reRoot,
      @NonNull TextView speedCityPunch, @NonNull Toolbar toolbar,
      @NonNull TextView tvCityThematicNotify, @NonNull TextView tvCityThematicNum,
      @NonNull TextView tvCityThematicTitle, @NonNull TextView tvCityThematicTop,
      @NonNull TextView tvCityThematicYx) {
    this.rootView = rootView;
    this.centerAppbarLayout = centerAppbarLayout;
    this.cityThematicAiList = cityThematicAiList;
    this.cityThematicBdk = cityThematicBdk;
    this.cityThematicLineList = cityThematicLineList;
    this.cityThematicScenicList = cityThematicScenicList;
    this.collapsingToobar = collapsingToobar;
    this.coorView = coorView;
    this.imCityThematicTop = imCityThematicTop;
    this.linAiPeople = linAiPeople;
    this.linCityThematicLine = linCityThematicLine;
    this.linCityThematicScenic = linCityThematicScenic;
    this.reCityThematicNotify = reCityThematicNotify;
    this.reRoot = reRoot;
    this.speedCityPunch = speedCityPunch;
    this.toolbar = toolbar;
    this.tvCityThematicNotify = tvCityThematicNotify;
    this.tvCityThematicNum = tvCityThematicNum;
    this.tvCityThematicTitle = tvCityThematicTitle;
    this.tvCityThematicTop = tvCityThematicTop;
    this.tvCityThematicYx = tvCityThematicYx;
  }

  /**
   * Returns the view passed to bind, which the inflate methods produce from the layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityThematicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityThematicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent without attaching lets it build layout params for the root.
    // Attaching is then done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_city_thematic, parent, false);
    if (attachToParent) {
      // parent is only used here, so it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityThematicBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // The lookups run in alphabetical order of id name, not in layout order. For example, if both
    // tv_city_thematic_title and center_appbar_layout are absent, the exception names
    // center_appbar_layout, because it is checked first.
    missingId: {
      id = R.id.center_appbar_layout;
      // findChildViewById infers its return type from the assignment. A view with this id that is
      // not an AppBarLayout throws ClassCastException instead of breaking out.
      AppBarLayout centerAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerAppbarLayout == null) {
        break missingId;
      }

      id = R.id.city_thematic_ai_list;
      RecyclerView cityThematicAiList = ViewBindings.findChildViewById(rootView, id);
      if (cityThematicAiList == null) {
        break missingId;
      }

      id = R.id.city_thematic_bdk;
      RecyclerView cityThematicBdk = ViewBindings.findChildViewById(rootView, id);
      if (cityThematicBdk == null) {
        break missingId;
      }

      id = R.id.city_thematic_line_list;
      RecyclerView cityThematicLineList = ViewBindings.findChildViewById(rootView, id);
      if (cityThematicLineList == null) {
        break missingId;
      }

      id = R.id.city_thematic_scenic_list;
      RecyclerView cityThematicScenicList = ViewBindings.findChildViewById(rootView, id);
      if (cityThematicScenicList == null) {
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

      id = R.id.im_city_thematic_top;
      ImageView imCityThematicTop = ViewBindings.findChildViewById(rootView, id);
      if (imCityThematicTop == null) {
        break missingId;
      }

      id = R.id.lin_ai_people;
      // Each lookup overwrites id before the call, so at any break id holds exactly the id that
      // just came back null.
      LinearLayout linAiPeople = ViewBindings.findChildViewById(rootView, id);
      if (linAiPeople == null) {
        break missingId;
      }

      id = R.id.lin_city_thematic_line;
      LinearLayout linCityThematicLine = ViewBindings.findChildViewById(rootView, id);
      if (linCityThematicLine == null) {
        break missingId;
      }

      id = R.id.lin_city_thematic_scenic;
      LinearLayout linCityThematicScenic = ViewBindings.findChildViewById(rootView, id);
      if (linCityThematicScenic == null) {
        break missingId;
      }

      id = R.id.re_city_thematic_notify;
      RelativeLayout reCityThematicNotify = ViewBindings.findChildViewById(rootView, id);
      if (reCityThematicNotify == null) {
        break missingId;
      }

      // Does not change id, and findChildViewById only searches beneath the root, so the root's
      // own id is never looked up or reported. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.speed_city_punch;
      TextView speedCityPunch = ViewBindings.findChildViewById(rootView, id);
      if (speedCityPunch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The type is the AndroidX appcompat Toolbar, so a platform Toolbar under this id fails the
      // cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_city_thematic_notify;
      TextView tvCityThematicNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvCityThematicNotify == null) {
        break missingId;
      }

      id = R.id.tv_city_thematic_num;
      TextView tvCityThematicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCityThematicNum == null) {
        break missingId;
      }

      id = R.id.tv_city_thematic_title;
      TextView tvCityThematicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCityThematicTitle == null) {
        break missingId;
      }

      id = R.id.tv_city_thematic_top;
      TextView tvCityThematicTop = ViewBindings.findChildViewById(rootView, id);
      if (tvCityThematicTop == null) {
        break missingId;
      }

      id = R.id.tv_city_thematic_yx;
      TextView tvCityThematicYx = ViewBindings.findChildViewById(rootView, id);
      if (tvCityThematicYx == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The root is cast a second time here for
      // rootView and ends up identical to reRoot.
      return new ActivityCityThematicBinding((RelativeLayout) rootView, centerAppbarLayout,
          cityThematicAiList, cityThematicBdk, cityThematicLineList, cityThematicScenicList,
          collapsingToobar, coorView, imCityThematicTop, linAiPeople, linCityThematicLine,
          linCityThematicScenic, reCityThematicNotify, reRoot, speedCityPunch, toolbar,
          tvCityThematicNotify, tvCityThematicNum, tvCityThematicTitle, tvCityThematicTop,
          tvCityThematicYx);
    }
    // getResourceName turns the stored id into "package:type/entry" text. For example, a missing
    // tv_city_thematic_yx yields "Missing required view with ID:
    // <package>:id/tv_city_thematic_yx".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
