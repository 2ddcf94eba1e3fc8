/*
 * Binds the root and 20 child views of a second screen layout into one object with typed, final
 * references. Among them are a map view, three recycler lists, a card, an editable text field and
 * several text views and containers. `inflate` creates the tree and hands it to `bind`, which
 * resolves every child by ID in a fixed order and either builds the binding or throws naming the
 * first missing ID.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.talmeren.walkman.R;

/**
 * Built only through `bind`, because the constructor is private, so every field is non-null once
 * an instance exists.
 */
public final class ActivityCityWalkNavigateBinding implements ViewBinding {
  /**
   * Typed as `RelativeLayout` to match the cast in `bind`; `getRoot` returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionNavigate;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final TextView btnBikenavi;

  @NonNull
  public final TextView btnBusnavi;

  @NonNull
  public final TextView btnWalknaviNormal;

  @NonNull
  public final RecyclerView busList;

  @NonNull
  public final RecyclerView busListLine;

  @NonNull
  public final TextView busNumTitle;

  @NonNull
  public final TextView busTimePrice;

  @NonNull
  public final CardView cardInfo;

  /**
   * Only the reference to the Baidu `MapView` is held here; map lifecycle calls are left to the
   * code that owns the screen.
   */
  @NonNull
  public final MapView mapview;

  @NonNull
  public final ImageView navigateBack;

  @NonNull
  public final TextView navigateDistance;

  /**
   * This is the only field typed as `EditText`, so it is the one text view here that accepts user
   * input.
   */
  @NonNull
  public final EditText navigateEnd;

  @NonNull
  public final TextView navigateLight;

  @NonNull
  public final TextView navigateStart;

  @NonNull
  public final TextView navigateTime;

  @NonNull
  public final RelativeLayout reBikeWalkView;

  @NonNull
  public final RelativeLayout reBusView;

  @NonNull
  public final LinearLayout searchView;

  /**
   * Stores the root and the 20 children in `bind`'s lookup order without further checks.
   */
  private ActivityCityWalkNavigateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionNavigate, @NonNull RecyclerView addressList,
      @NonNull TextView btnBikenavi, @NonNull TextView btnBusnavi,
      @NonNull TextView btnWalknaviNormal, @NonNull RecyclerView busList,
      @NonNull RecyclerView busListLine, @NonNull TextView busNumTitle,
      @NonNull TextView busTimePrice, @NonNull CardView cardInfo, @NonNull MapView mapview,
      @NonNull ImageView navigateBack, @NonNull TextView navigateDistance,
      @NonNull EditText navigateEnd, @NonNull TextView navigateLight,
      @NonNull TextView navigateStart, @NonNull TextView navigateTime,
      @NonNull RelativeLayout reBikeWalkView, @NonNull RelativeLayout reBusView,
      @NonNull LinearLayout searchView) {
    this.rootView = rootView;
    this.actionNavigate = actionNavigate;
    this.addressList = addressList;
    this.btnBikenavi = btnBikenavi;
    this.btnBusnavi = btnBusnavi;
    this.btnWalknaviNormal = btnWalknaviNormal;
    this.busList = busList;
    this.busListLine = busListLine;
    this.busNumTitle = busNumTitle;
    this.busTimePrice = busTimePrice;
    this.cardInfo = cardInfo;
    this.mapview = mapview;
    this.navigateBack = navigateBack;
    this.navigateDistance = navigateDistance;
    this.navigateEnd = navigateEnd;
    this.navigateLight = navigateLight;
    this.navigateStart = navigateStart;
    this.navigateTime = navigateTime;
    this.reBikeWalkView = reBikeWalkView;
    this.reBusView = reBusView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityWalkNavigateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then attaches by hand only when asked. Calling it with
   * `attachToParent` true and a null parent fails at `addView`.
   */
  @NonNull
  public static ActivityCityWalkNavigateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps `root` as this layout's own root view rather than the parent, which the
    // `RelativeLayout` cast in `bind` depends on.
    View root = inflater.inflate(R.layout.activity_city_walk_navigate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the 20 children one at a time and stops at the first one not found under `rootView`. No
   * partial binding is ever returned.
   */
  @NonNull
  public static ActivityCityWalkNavigateBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID kept for the error below.
    int id;
    missingId: {
      // Setting `id` before each search means a break always leaves the failing view's ID behind.
      // For example, if `action_navigate` is absent, the error names `action_navigate` even when
      // later views are missing too.
      id = R.id.action_navigate;
      TextView actionNavigate = ViewBindings.findChildViewById(rootView, id);
      if (actionNavigate == null) {
        break missingId;
      }

      id = R.id.address_list;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.btn_bikenavi;
      TextView btnBikenavi = ViewBindings.findChildViewById(rootView, id);
      if (btnBikenavi == null) {
        break missingId;
      }

      id = R.id.btn_busnavi;
      TextView btnBusnavi = ViewBindings.findChildViewById(rootView, id);
      if (btnBusnavi == null) {
        break missingId;
      }

      id = R.id.btn_walknavi_normal;
      TextView btnWalknaviNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnWalknaviNormal == null) {
        break missingId;
      }

      id = R.id.bus_list;
      RecyclerView busList = ViewBindings.findChildViewById(rootView, id);
      if (busList == null) {
        break missingId;
      }

      id = R.id.bus_list_line;
      RecyclerView busListLine = ViewBindings.findChildViewById(rootView, id);
      if (busListLine == null) {
        break missingId;
      }

      id = R.id.bus_num_title;
      TextView busNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (busNumTitle == null) {
        break missingId;
      }

      id = R.id.bus_time_price;
      TextView busTimePrice = ViewBindings.findChildViewById(rootView, id);
      if (busTimePrice == null) {
        break missingId;
      }

      id = R.id.card_info;
      CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.navigate_back;
      ImageView navigateBack = ViewBindings.findChildViewById(rootView, id);
      if (navigateBack == null) {
        break missingId;
      }

      id = R.id.navigate_distance;
      TextView navigateDistance = ViewBindings.findChildViewById(rootView, id);
      if (navigateDistance == null) {
        break missingId;
      }

      id = R.id.navigate_end;
      EditText navigateEnd = ViewBindings.findChildViewById(rootView, id);
      if (navigateEnd == null) {
        break missingId;
      }

      id = R.id.navigate_light;
      TextView navigateLight = ViewBindings.findChildViewById(rootView, id);
      if (navigateLight == null) {
        break missingId;
      }

      id = R.id.navigate_start;
      TextView navigateStart = ViewBindings.findChildViewById(rootView, id);
      if (navigateStart == null) {
        break missingId;
      }

      id = R.id.navigate_time;
      TextView navigateTime = ViewBindings.findChildViewById(rootView, id);
      if (navigateTime == null) {
        break missingId;
      }

      id = R.id.re_bike_walk_view;
      RelativeLayout reBikeWalkView = ViewBindings.findChildViewById(rootView, id);
      if (reBikeWalkView == null) {
        break missingId;
      }

      id = R.id.re_bus_view;
      RelativeLayout reBusView = ViewBindings.findChildViewById(rootView, id);
      if (reBusView == null) {
        break missingId;
      }

      id = R.id.search_view;
      LinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only when all 20 lookups succeed. The cast throws `ClassCastException` if the root
      // passed in is not a `RelativeLayout`.
      return new ActivityCityWalkNavigateBinding((RelativeLayout) rootView, actionNavigate,
          addressList, btnBikenavi, btnBusnavi, btnWalknaviNormal, busList, busListLine,
          busNumTitle, busTimePrice, cardInfo, mapview, navigateBack, navigateDistance, navigateEnd,
          navigateLight, navigateStart, navigateTime, reBikeWalkView, reBusView, searchView);
    }
    // The stored ID is resolved to its full resource name, such as `package:id/search_view`, so
    // the thrown message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
