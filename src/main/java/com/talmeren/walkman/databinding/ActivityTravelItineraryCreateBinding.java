/*
 * Binds the itinerary creation screen, whose root is a NestedScrollView, to typed references for
 * eighteen views. Seventeen of them are found among the root's descendants. The eighteenth,
 * travelNest, is the root itself. The inflate overloads build the tree from the layout resource
 * and delegate to bind. bind checks the views one at a time and throws on the first missing one,
 * so a holder exists only when all are present. Because travelNest and getRoot return the same
 * object, a scroll position or listener set through one reference is seen through the other.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityTravelItineraryCreateBinding implements ViewBinding {
  /**
   * The scrolling root, also stored in travelNest.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imCenterText;

  @NonNull
  public final RelativeLayout reTravelItineraryDays;

  @NonNull
  public final RelativeLayout reTravelItineraryPeopel;

  /**
   * A FrameLayout found among the root's descendants; it is not the view that getRoot returns.
   */
  @NonNull
  public final FrameLayout rootBac;

  @NonNull
  public final ImageView travelActionItinerary;

  @NonNull
  public final ImageView travelItineraryBack;

  @NonNull
  public final RecyclerView travelItineraryCyphList;

  @NonNull
  public final TextView travelItineraryDays;

  @NonNull
  public final ImageView travelItineraryMyTravel;

  @NonNull
  public final TextView travelItineraryPeopel;

  @NonNull
  public final TextView travelItinerarySearch;

  @NonNull
  public final ImageView travelItinerarySearchAdd;

  @NonNull
  public final TextView travelItinerarySearchScenic;

  @NonNull
  public final ImageView travelItinerarySearchScenicAdd;

  @NonNull
  public final LinearLayout travelItineraryTop;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by a child search.
   */
  @NonNull
  public final NestedScrollView travelNest;

  @NonNull
  public final RecyclerView travelRecommendList;

  @NonNull
  public final TextView tvBottomText;

  /**
   * Nineteen parameters with the root passed twice, once as rootView and once as travelNest.
   * Private so that bind is the only caller and no argument can be null.
   */
  private ActivityTravelItineraryCreateBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imCenterText, @NonNull RelativeLayout reTravelItineraryDays,
      @NonNull RelativeLayout reTravelItineraryPeopel, @NonNull FrameLayout rootBac,
      @NonNull ImageView travelActionItinerary, @NonNull ImageView travelItineraryBack,
      @NonNull RecyclerView travelItineraryCyphList, @NonNull TextView travelItineraryDays,
      @NonNull ImageView travelItineraryMyTravel, @NonNull TextView travelItineraryPeopel,
      @NonNull TextView travelItinerarySearch, @NonNull ImageView travelItinerarySearchAdd,
      @NonNull TextView travelItinerarySearchScenic,
      @NonNull ImageView travelItinerarySearchScenicAdd, @NonNull LinearLayout travelItineraryTop,
      @NonNull NestedScrollView travelNest, @NonNull RecyclerView travelRecommendList,
      @NonNull TextView tvBottomText) {
    this.rootView = rootView;
    this.imCenterText = imCenterText;
    this.reTravelItineraryDays = reTravelItineraryDays;
    this.reTravelItineraryPeopel = reTravelItineraryPeopel;
    this.rootBac = rootBac;
    this.travelActionItinerary = travelActionItinerary;
    this.travelItineraryBack = travelItineraryBack;
    this.travelItineraryCyphList = travelItineraryCyphList;
    this.travelItineraryDays = travelItineraryDays;
    this.travelItineraryMyTravel = travelItineraryMyTravel;
    this.travelItineraryPeopel = travelItineraryPeopel;
    this.travelItinerarySearch = travelItinerarySearch;
    this.travelItinerarySearchAdd = travelItinerarySearchAdd;
    this.travelItinerarySearchScenic = travelItinerarySearchScenic;
    this.travelItinerarySearchScenicAdd = travelItinerarySearchScenicAdd;
    this.travelItineraryTop = travelItineraryTop;
    this.travelNest = travelNest;
    this.travelRecommendList = travelRecommendList;
    this.tvBottomText = tvBottomText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView instance that travelNest holds.
    return rootView;
  }

  @NonNull
  public static ActivityTravelItineraryCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravelItineraryCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred, so the result is the layout's own root rather than the parent.
    // The parent, if given, only supplies layout params here. attachToParent true therefore needs
    // a non-null parent, which is used on the next line.
    View root = inflater.inflate(R.layout.activity_travel_itinerary_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Even after an attach, a layout missing any required view throws here, leaving the root
    // inside the parent without a binding.
    return bind(root);
  }

  @NonNull
  public static ActivityTravelItineraryCreateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // Fifteen lookups run before the root cast and two after it. The first null breaks out with id
    // naming that view, and the remaining views are not searched.
    missingId: {
      id = R.id.im_center_text;
      ImageView imCenterText = ViewBindings.findChildViewById(rootView, id);
      if (imCenterText == null) {
        break missingId;
      }

      id = R.id.re_travel_itinerary_days;
      RelativeLayout reTravelItineraryDays = ViewBindings.findChildViewById(rootView, id);
      if (reTravelItineraryDays == null) {
        break missingId;
      }

      id = R.id.re_travel_itinerary_peopel;
      RelativeLayout reTravelItineraryPeopel = ViewBindings.findChildViewById(rootView, id);
      if (reTravelItineraryPeopel == null) {
        break missingId;
      }

      id = R.id.root_bac;
      FrameLayout rootBac = ViewBindings.findChildViewById(rootView, id);
      if (rootBac == null) {
        break missingId;
      }

      id = R.id.travel_action_itinerary;
      ImageView travelActionItinerary = ViewBindings.findChildViewById(rootView, id);
      if (travelActionItinerary == null) {
        break missingId;
      }

      id = R.id.travel_itinerary_back;
      ImageView travelItineraryBack = ViewBindings.findChildViewById(rootView, id);
      if (travelItineraryBack == null) {
        break missingId;
      }

      id = R.id.travel_itinerary_cyph_list;
      RecyclerView travelItineraryCyphList = ViewBindings.findChildViewById(rootView, id);
      if (travelItineraryCyphList == null) {
        break missingId;
      }

      id = R.id.travel_itinerary_days;
      TextView travelItineraryDays = ViewBindings.findChildViewById(rootView, id);
      if (travelItineraryDays == null) {
        break missingId;
      }

      id = R.id.travel_itinerary_my_travel;
      ImageView travelItineraryMyTravel = ViewBindings.findChildViewById(rootView, id);
      if (travelItineraryMyTravel == null) {
        break missingId;
      }

      id = R.id.travel_itinerary_peopel;
      TextView travelItineraryPeopel = ViewBindings.findChildViewById(rootView, id);
      if (travelItineraryPeopel == null) {
        break missingId;
      }

      id = R.id.travel_itinerary_search;
      TextView travelItinerarySearch = ViewBindings.findChildViewById(rootView, id);
      if (travelItinerarySearch == null) {
        break missingId;
      }

      id = R.id.travel_itinerary_search_add;
      ImageView travelItinerarySearchAdd = ViewBindings.findChildViewById(rootView, id);
      if (travelItinerarySearchAdd == null) {
        break missingId;
      }

      id = R.id.travel_itinerary_search_scenic;
      TextView travelItinerarySearchScenic = ViewBindings.findChildViewById(rootView, id);
      if (travelItinerarySearchScenic == null) {
        break missingId;
      }

      id = R.id.travel_itinerary_search_scenic_add;
      ImageView travelItinerarySearchScenicAdd = ViewBindings.findChildViewById(rootView, id);
      if (travelItinerarySearchScenicAdd == null) {
        break missingId;
      }

      id = R.id.travel_itinerary_top;
      LinearLayout travelItineraryTop = ViewBindings.findChildViewById(rootView, id);
      if (travelItineraryTop == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a child search, and id is not changed for this
      // step. If the root is not a NestedScrollView, ClassCastException is thrown here, but only
      // after the fifteen earlier lookups have all succeeded.
      NestedScrollView travelNest = (NestedScrollView) rootView;

      // If one of the last two lookups fails, id holds that view's own id, so the error names it
      // rather than anything tied to the cast.
      id = R.id.travel_recommend_list;
      RecyclerView travelRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (travelRecommendList == null) {
        break missingId;
      }

      id = R.id.tv_bottom_text;
      TextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view and the root cast succeeded.
      return new ActivityTravelItineraryCreateBinding((NestedScrollView) rootView, imCenterText,
          reTravelItineraryDays, reTravelItineraryPeopel, rootBac, travelActionItinerary,
          travelItineraryBack, travelItineraryCyphList, travelItineraryDays, travelItineraryMyTravel,
          travelItineraryPeopel, travelItinerarySearch, travelItinerarySearchAdd,
          travelItinerarySearchScenic, travelItinerarySearchScenicAdd, travelItineraryTop,
          travelNest, travelRecommendList, tvBottomText);
    }
    // Turns the saved integer id into its resource name, so the message names the first absent
    // view in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
