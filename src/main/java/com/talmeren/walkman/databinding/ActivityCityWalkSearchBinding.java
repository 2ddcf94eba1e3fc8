/*
 * Binds the city-walk search screen's view tree to typed fields. inflate builds the tree from the
 * activity_city_walk_search layout and passes its root to bind. bind looks up thirteen required
 * children by id and hands them, with the root, to the private constructor. The constructor only
 * stores references, so every public field points into the tree that getRoot returns. A caller may
 * skip inflate and call bind on a tree it already inflated, as long as that root is a
 * RelativeLayout and contains every listed id.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.talmeren.walkman.R;

/**
 * Keeps no state beyond the references captured at bind time. All fields are final, so a freshly
 * inflated tree needs a new binding instance.
 */
public final class ActivityCityWalkSearchBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which the ViewBinding interface requires. It is the same
   * object that was passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final FrameLayout cityMapJia;

  @NonNull
  public final FrameLayout cityMapJian;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final FrameLayout fmLocation;

  @NonNull
  public final FrameLayout mapControl;

  @NonNull
  public final RelativeLayout reBottomView;

  @NonNull
  public final RelativeLayout reSearch;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final ImageView searchClear;

  /**
   * Typed as the Baidu map SDK's MapView, so the view found under search_map must be that class
   * for the typed local in bind to accept it.
   */
  @NonNull
  public final MapView searchMap;

  @NonNull
  public final RelativeLayout searchView;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private, so instances come only from bind, which has already rejected any null lookup before
   * calling here.
   */
  private ActivityCityWalkSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addressList, @NonNull FrameLayout cityMapJia,
      @NonNull FrameLayout cityMapJian, @NonNull EditText editSearch,
      @NonNull FrameLayout fmLocation, @NonNull FrameLayout mapControl,
      @NonNull RelativeLayout reBottomView, @NonNull RelativeLayout reSearch,
      @NonNull ImageView searchBack, @NonNull ImageView searchClear, @NonNull MapView searchMap,
      @NonNull RelativeLayout searchView, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.addressList = addressList;
    this.cityMapJia = cityMapJia;
    this.cityMapJian = cityMapJian;
    this.editSearch = editSearch;
    this.fmLocation = fmLocation;
    this.mapControl = mapControl;
    this.reBottomView = reBottomView;
    this.reSearch = reSearch;
    this.searchBack = searchBack;
    this.searchClear = searchClear;
    this.searchMap = searchMap;
    this.searchView = searchView;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller attaches getRoot itself.
   */
  @NonNull
  public static ActivityCityWalkSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityWalkSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false lets the inflater build layout params from
    // parent. It still returns the layout's own root rather than parent, and adding is left to
    // addView below.
    View root = inflater.inflate(R.layout.activity_city_walk_search, parent, false);
    // When attachToParent is true, parent has to be non-null for addView to run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches beneath rootView for each required id in a fixed order. The labeled block lets any
   * failed lookup jump straight to the error path, with id still holding that view's id.
   */
  @NonNull
  public static ActivityCityWalkSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id names the first missing view. For
    // example, if address_list is found but city_map_jia is not, the exception reports
    // city_map_jia and the remaining eleven ids are never searched.
    missingId: {
      id = R.id.address_list;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.city_map_jia;
      FrameLayout cityMapJia = ViewBindings.findChildViewById(rootView, id);
      if (cityMapJia == null) {
        break missingId;
      }

      id = R.id.city_map_jian;
      FrameLayout cityMapJian = ViewBindings.findChildViewById(rootView, id);
      if (cityMapJian == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.fm_location;
      FrameLayout fmLocation = ViewBindings.findChildViewById(rootView, id);
      if (fmLocation == null) {
        break missingId;
      }

      id = R.id.map_control;
      FrameLayout mapControl = ViewBindings.findChildViewById(rootView, id);
      if (mapControl == null) {
        break missingId;
      }

      id = R.id.re_bottom_view;
      RelativeLayout reBottomView = ViewBindings.findChildViewById(rootView, id);
      if (reBottomView == null) {
        break missingId;
      }

      id = R.id.re_search;
      RelativeLayout reSearch = ViewBindings.findChildViewById(rootView, id);
      if (reSearch == null) {
        break missingId;
      }

      id = R.id.search_back;
      ImageView searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.search_clear;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.search_map;
      MapView searchMap = ViewBindings.findChildViewById(rootView, id);
      if (searchMap == null) {
        break missingId;
      }

      id = R.id.search_view;
      RelativeLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast requires the root itself to be
      // a RelativeLayout.
      return new ActivityCityWalkSearchBinding((RelativeLayout) rootView, addressList, cityMapJia,
          cityMapJian, editSearch, fmLocation, mapControl, reBottomView, reSearch, searchBack,
          searchClear, searchMap, searchView, tvSearch);
    }
    // Converts the integer id into its full resource name, so the message shows a readable entry
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so callers see the same exception type as a null
    // dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
