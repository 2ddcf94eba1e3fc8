/*
 * Gives typed access to the views of the activity_new_city_guide layout, whose top view is a
 * ConstraintLayout. Both inflate overloads pass the loaded root to bind. bind looks up twelve
 * children by id in a fixed order, among them a map view, a coordinator and two tab rows, and
 * builds the object only when all are present. The class only holds references; it calls no
 * methods on the map or the lists, so their setup is left to the caller.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.talmeren.walkman.R;

public final class ActivityNewCityGuideBinding implements ViewBinding {
  /**
   * Cast to ConstraintLayout in bind, so this binding fits only a layout with that top view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomCardView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout flCoordinator;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final RecyclerView listDays;

  @NonNull
  public final LinearLayout llTab1;

  @NonNull
  public final LinearLayout llTab2;

  /**
   * Held for the caller; nothing here calls any of the map's methods, lifecycle ones included.
   */
  @NonNull
  public final MapView mapView;

  /**
   * A plain LinearLayout here, while the same R.id.tabLayout name is bound as a material TabLayout
   * in ActivityOwnedSceneBinding; the type follows each layout file, not the id.
   */
  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView tvBottomStr;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  /**
   * Stores each reference once; all fields are final, so a binding never points at other views
   * after construction.
   */
  private ActivityNewCityGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomCardView, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout flCoordinator, @NonNull ImageView imBack,
      @NonNull RecyclerView listDays, @NonNull LinearLayout llTab1, @NonNull LinearLayout llTab2,
      @NonNull MapView mapView, @NonNull LinearLayout tabLayout, @NonNull TextView tvBottomStr,
      @NonNull TextView tvTab1, @NonNull TextView tvTab2) {
    this.rootView = rootView;
    this.bottomCardView = bottomCardView;
    this.coordinator = coordinator;
    this.flCoordinator = flCoordinator;
    this.imBack = imBack;
    this.listDays = listDays;
    this.llTab1 = llTab1;
    this.llTab2 = llTab2;
    this.mapView = mapView;
    this.tabLayout = tabLayout;
    this.tvBottomStr = tvBottomStr;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is always the layout's top view and can be passed
    // straight to bind.
    View root = inflater.inflate(R.layout.activity_new_city_guide, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCityGuideBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Failures leave the block by break, skipping the constructor and reaching the error code with
    // id set to the view that was sought last.
    missingId: {
      id = R.id.bottom_card_view;
      RelativeLayout bottomCardView = ViewBindings.findChildViewById(rootView, id);
      if (bottomCardView == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.fl_coordinator;
      FrameLayout flCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (flCoordinator == null) {
        break missingId;
      }

      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.list_days;
      RecyclerView listDays = ViewBindings.findChildViewById(rootView, id);
      if (listDays == null) {
        break missingId;
      }

      id = R.id.ll_tab1;
      LinearLayout llTab1 = ViewBindings.findChildViewById(rootView, id);
      if (llTab1 == null) {
        break missingId;
      }

      id = R.id.ll_tab2;
      LinearLayout llTab2 = ViewBindings.findChildViewById(rootView, id);
      if (llTab2 == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The lookup is generic and takes its type from this variable, so a view with id map_view of
      // another type throws ClassCastException here instead of yielding null.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_bottom_str;
      TextView tvBottomStr = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomStr == null) {
        break missingId;
      }

      id = R.id.tv_tab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      return new ActivityNewCityGuideBinding((ConstraintLayout) rootView, bottomCardView,
          coordinator, flCoordinator, imBack, listDays, llTab1, llTab2, mapView, tabLayout,
          tvBottomStr, tvTab1, tvTab2);
    }
    // Example: if tv_tab2, the last lookup, is absent, all eleven before it succeed and the
    // message names <package>:id/tv_tab2; getResourceName gives the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
