/*
 * Holds typed references to the views of the fragment_my_travel_itinerary layout, including a
 * MapView, several RecyclerViews and CardViews. The two inflate methods create the view tree and
 * pass it to bind, and bind also accepts a tree inflated elsewhere. bind looks up each of the 22
 * required ids below the root in a fixed order. It constructs the binding only when all are
 * present, and otherwise throws naming the first absent id. The binding only stores references and
 * sets nothing on the views.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.talmeren.walkman.lding.widget.MyCardView;

/**
 * Because the constructor is private and only bind calls it, all 22 view fields are non-null in
 * any instance.
 */
public final class FragmentMyTravelItineraryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * MyCardView is an app widget; the layout must declare that class or a subclass under card_map.
   */
  @NonNull
  public final MyCardView cardMap;

  /**
   * Declared as plain View, so any widget class under icon_bg is accepted; the same holds for
   * mainLine.
   */
  @NonNull
  public final View iconBg;

  @NonNull
  public final RecyclerView itineraryDaysList;

  @NonNull
  public final RecyclerView itineraryScenicList;

  @NonNull
  public final CardView linBottomBu;

  @NonNull
  public final LinearLayout linBwl;

  @NonNull
  public final LinearLayout linListLine;

  @NonNull
  public final LinearLayout linOtherView;

  @NonNull
  public final LinearLayout linWeather;

  @NonNull
  public final View mainLine;

  @NonNull
  public final CardView myTravelItineraryReset;

  @NonNull
  public final CardView myTravelItinerarySave;

  @NonNull
  public final RelativeLayout reAllView;

  @NonNull
  public final RelativeLayout reWeather;

  @NonNull
  public final FrameLayout scrollbarLayout;

  /**
   * The map view is only held here and the binding calls none of its methods; anything the map
   * needs beyond being inflated must come from the code that uses the binding.
   */
  @NonNull
  public final MapView travelMap;

  @NonNull
  public final RecyclerView travelWeatherList;

  @NonNull
  public final TextView tvBwlText;

  @NonNull
  public final TextView tvLuggageList;

  @NonNull
  public final TextView tvMemorandum;

  @NonNull
  public final TextView tvOtherTitle;

  @NonNull
  public final TextView tvWeatherAllDays;

  /**
   * Stores the root and each view in the order bind passes them, with no checks of its own.
   */
  private FragmentMyTravelItineraryBinding(@NonNull RelativeLayout rootView,
      @NonNull MyCardView cardMap, @NonNull View iconBg,
      @NonNull RecyclerView itineraryDaysList, @NonNull RecyclerView itineraryScenicList,
      @NonNull CardView linBottomBu, @NonNull LinearLayout linBwl,
      @NonNull LinearLayout linListLine, @NonNull LinearLayout linOtherView,
      @NonNull LinearLayout linWeather, @NonNull View mainLine,
      @NonNull CardView myTravelItineraryReset, @NonNull CardView myTravelItinerarySave,
      @NonNull RelativeLayout reAllView, @NonNull RelativeLayout reWeather,
      @NonNull FrameLayout scrollbarLayout, @NonNull MapView travelMap,
      @NonNull RecyclerView travelWeatherList, @NonNull TextView tvBwlText,
      @NonNull TextView tvLuggageList, @NonNull TextView tvMemorandum,
      @NonNull TextView tvOtherTitle, @NonNull TextView tvWeatherAllDays) {
    this.rootView = rootView;
    this.cardMap = cardMap;
    this.iconBg = iconBg;
    this.itineraryDaysList = itineraryDaysList;
    this.itineraryScenicList = itineraryScenicList;
    this.linBottomBu = linBottomBu;
    this.linBwl = linBwl;
    this.linListLine = linListLine;
    this.linOtherView = linOtherView;
    this.linWeather = linWeather;
    this.mainLine = mainLine;
    this.myTravelItineraryReset = myTravelItineraryReset;
    this.myTravelItinerarySave = myTravelItinerarySave;
    this.reAllView = reAllView;
    this.reWeather = reWeather;
    this.scrollbarLayout = scrollbarLayout;
    this.travelMap = travelMap;
    this.travelWeatherList = travelWeatherList;
    this.tvBwlText = tvBwlText;
    this.tvLuggageList = tvLuggageList;
    this.tvMemorandum = tvMemorandum;
    this.tvOtherTitle = tvOtherTitle;
    this.tvWeatherAllDays = tvWeatherAllDays;
  }

  /**
   * Returns the root that bind received, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so root layout attributes that depend on a parent are
   * not resolved.
   */
  @NonNull
  public static FragmentMyTravelItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is used directly for addView.
   */
  @NonNull
  public static FragmentMyTravelItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root; parent, when given,
    // still supplies matching layout params.
    View root = inflater.inflate(R.layout.fragment_my_travel_itinerary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, bind throws, and the view may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout and must contain every required id among its descendants,
   * each with a compatible view class.
   */
  @NonNull
  public static FragmentMyTravelItineraryBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the shared error path; id is assigned before
    // each lookup so that it identifies the failure.
    missingId: {
      // Lookups run in this order and stop at the first miss, so earlier ids take precedence in
      // the error message.
      id = R.id.card_map;
      MyCardView cardMap = ViewBindings.findChildViewById(rootView, id);
      if (cardMap == null) {
        break missingId;
      }

      id = R.id.icon_bg;
      View iconBg = ViewBindings.findChildViewById(rootView, id);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.itinerary_days_list;
      RecyclerView itineraryDaysList = ViewBindings.findChildViewById(rootView, id);
      if (itineraryDaysList == null) {
        break missingId;
      }

      id = R.id.itinerary_scenic_list;
      RecyclerView itineraryScenicList = ViewBindings.findChildViewById(rootView, id);
      if (itineraryScenicList == null) {
        break missingId;
      }

      id = R.id.lin_bottom_bu;
      CardView linBottomBu = ViewBindings.findChildViewById(rootView, id);
      if (linBottomBu == null) {
        break missingId;
      }

      id = R.id.lin_bwl;
      LinearLayout linBwl = ViewBindings.findChildViewById(rootView, id);
      if (linBwl == null) {
        break missingId;
      }

      id = R.id.lin_list_line;
      LinearLayout linListLine = ViewBindings.findChildViewById(rootView, id);
      if (linListLine == null) {
        break missingId;
      }

      id = R.id.lin_other_view;
      LinearLayout linOtherView = ViewBindings.findChildViewById(rootView, id);
      if (linOtherView == null) {
        break missingId;
      }

      id = R.id.lin_weather;
      LinearLayout linWeather = ViewBindings.findChildViewById(rootView, id);
      if (linWeather == null) {
        break missingId;
      }

      id = R.id.main_line;
      View mainLine = ViewBindings.findChildViewById(rootView, id);
      if (mainLine == null) {
        break missingId;
      }

      id = R.id.my_travel_itinerary_reset;
      CardView myTravelItineraryReset = ViewBindings.findChildViewById(rootView, id);
      if (myTravelItineraryReset == null) {
        break missingId;
      }

      id = R.id.my_travel_itinerary_save;
      CardView myTravelItinerarySave = ViewBindings.findChildViewById(rootView, id);
      if (myTravelItinerarySave == null) {
        break missingId;
      }

      id = R.id.re_all_view;
      RelativeLayout reAllView = ViewBindings.findChildViewById(rootView, id);
      if (reAllView == null) {
        break missingId;
      }

      id = R.id.re_weather;
      RelativeLayout reWeather = ViewBindings.findChildViewById(rootView, id);
      if (reWeather == null) {
        break missingId;
      }

      // Unlike the other ids, this one is camel case in the layout resource, and the field name
      // equals it.
      id = R.id.scrollbarLayout;
      FrameLayout scrollbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollbarLayout == null) {
        break missingId;
      }

      id = R.id.travel_map;
      // Typed as the imported MapView; a different class under travel_map fails the assignment
      // with ClassCastException.
      MapView travelMap = ViewBindings.findChildViewById(rootView, id);
      if (travelMap == null) {
        break missingId;
      }

      id = R.id.travel_weather_list;
      RecyclerView travelWeatherList = ViewBindings.findChildViewById(rootView, id);
      if (travelWeatherList == null) {
        break missingId;
      }

      id = R.id.tv_bwl_text;
      TextView tvBwlText = ViewBindings.findChildViewById(rootView, id);
      if (tvBwlText == null) {
        break missingId;
      }

      id = R.id.tv_luggage_list;
      TextView tvLuggageList = ViewBindings.findChildViewById(rootView, id);
      if (tvLuggageList == null) {
        break missingId;
      }

      id = R.id.tv_memorandum;
      TextView tvMemorandum = ViewBindings.findChildViewById(rootView, id);
      if (tvMemorandum == null) {
        break missingId;
      }

      id = R.id.tv_other_title;
      TextView tvOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTitle == null) {
        break missingId;
      }

      id = R.id.tv_weather_all_days;
      TextView tvWeatherAllDays = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherAllDays == null) {
        break missingId;
      }

      // All lookups succeeded at this point; the root cast requires a RelativeLayout.
      return new FragmentMyTravelItineraryBinding((RelativeLayout) rootView, cardMap, iconBg,
          itineraryDaysList, itineraryScenicList, linBottomBu, linBwl, linListLine, linOtherView,
          linWeather, mainLine, myTravelItineraryReset, myTravelItinerarySave, reAllView, reWeather,
          scrollbarLayout, travelMap, travelWeatherList, tvBwlText, tvLuggageList, tvMemorandum,
          tvOtherTitle, tvWeatherAllDays);
    }
    // Worked case: with a layout that has every view up to tv_bwl_text but no tv_luggage_list, the
    // block exits with id equal to R.id.tv_luggage_list, and the message ends in
    // <package>:id/tv_luggage_list.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a missing view surfaces the same way to callers of bind
    // and of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
