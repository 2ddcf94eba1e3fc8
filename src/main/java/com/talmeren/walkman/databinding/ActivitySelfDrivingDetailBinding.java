/*
 * Gives typed access to the self-driving detail layout: a RelativeLayout root and forty child
 * views of card, frame, image, list, pager, scroll, text and plain View types, one of them a
 * MyRelativeLayout. The inflate overloads build the tree from
 * R.layout.activity_self_driving_detail and pass its root to bind, which can also be called on a
 * tree that is already inflated. bind checks every id in one fixed order and either returns a
 * fully filled instance or throws at the first absent view. Callers therefore never receive a
 * binding with a null field, and they read views straight from its public final fields.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.MyRelativeLayout;

/**
 * Only bind can construct it, so every instance holds forty non-null child references taken from
 * the single tree under rootView.
 */
public final class ActivitySelfDrivingDetailBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout there and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView actionNavigation;

  @NonNull
  public final CardView cardDrivingScenic;

  /**
   * Declared as MyRelativeLayout, so the view with id card_map must be that class or a subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final MyRelativeLayout cardMap;

  @NonNull
  public final CardView customRoute;

  @NonNull
  public final ImageView drivingBlackBack;

  @NonNull
  public final FrameLayout drivingFullMap;

  @NonNull
  public final ImageView drivingMapFullIcon;

  @NonNull
  public final RecyclerView drivingScenicLineList;

  @NonNull
  public final ViewPager2 drivingScenicViewpage;

  @NonNull
  public final RecyclerView drivingVoiceList;

  @NonNull
  public final RecyclerView drivingWeatherList;

  @NonNull
  public final FrameLayout drivingWhiteBack;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final ImageView imDrivingPlay;

  @NonNull
  public final ImageView imGl;

  @NonNull
  public final ImageView imTuIcon;

  @NonNull
  public final LinearLayout linBottomView;

  @NonNull
  public final CardView linRouteOverview;

  /**
   * Declared as plain View, so any widget under line_1 is accepted without a type check; line2 and
   * line3 follow the same rule.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final NestedScrollView nestDriving;

  @NonNull
  public final RelativeLayout reScrollBottomTitle;

  @NonNull
  public final RelativeLayout reWeather;

  @NonNull
  public final ImageView selfDrivingTitleTran;

  @NonNull
  public final TextView tvDrivingDays;

  @NonNull
  public final TextView tvDrivingDistance;

  @NonNull
  public final TextView tvDrivingEdit;

  /**
   * Holds a RelativeLayout despite the tv prefix, so only RelativeLayout methods are available on
   * it; tvDrivingLineSuggestText is the same.
   */
  @NonNull
  public final RelativeLayout tvDrivingLine;

  @NonNull
  public final TextView tvDrivingLineData;

  @NonNull
  public final TextView tvDrivingLineSuggest;

  @NonNull
  public final RelativeLayout tvDrivingLineSuggestText;

  @NonNull
  public final TextView tvDrivingName;

  @NonNull
  public final TextView tvDrivingTips;

  @NonNull
  public final TextView tvDrivingTipsText;

  @NonNull
  public final TextView tvDrivingTitle;

  @NonNull
  public final TextView tvVoiceMore;

  @NonNull
  public final TextView tvVoiceNumber;

  @NonNull
  public final TextView tvWeatherMore;

  /**
   * Assigns the arguments in the exact order bind passes them; because many parameters share a
   * type, swapping two TextView arguments here or in bind would still compile yet point fields at
   * the wrong views.
   */
  private ActivitySelfDrivingDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView actionNavigation, @NonNull CardView cardDrivingScenic,
      @NonNull MyRelativeLayout cardMap, @NonNull CardView customRoute,
      @NonNull ImageView drivingBlackBack, @NonNull FrameLayout drivingFullMap,
      @NonNull ImageView drivingMapFullIcon, @NonNull RecyclerView drivingScenicLineList,
      @NonNull ViewPager2 drivingScenicViewpage, @NonNull RecyclerView drivingVoiceList,
      @NonNull RecyclerView drivingWeatherList, @NonNull FrameLayout drivingWhiteBack,
      @NonNull FrameLayout fragmentContent, @NonNull ImageView imDrivingPlay,
      @NonNull ImageView imGl, @NonNull ImageView imTuIcon, @NonNull LinearLayout linBottomView,
      @NonNull CardView linRouteOverview, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull FrameLayout mapContainer, @NonNull NestedScrollView nestDriving,
      @NonNull RelativeLayout reScrollBottomTitle, @NonNull RelativeLayout reWeather,
      @NonNull ImageView selfDrivingTitleTran, @NonNull TextView tvDrivingDays,
      @NonNull TextView tvDrivingDistance, @NonNull TextView tvDrivingEdit,
      @NonNull RelativeLayout tvDrivingLine, @NonNull TextView tvDrivingLineData,
      @NonNull TextView tvDrivingLineSuggest, @NonNull RelativeLayout tvDrivingLineSuggestText,
      @NonNull TextView tvDrivingName, @NonNull TextView tvDrivingTips,
      @NonNull TextView tvDrivingTipsText, @NonNull TextView tvDrivingTitle,
      @NonNull TextView tvVoiceMore, @NonNull TextView tvVoiceNumber,
      @NonNull TextView tvWeatherMore) {
    this.rootView = rootView;
    this.actionNavigation = actionNavigation;
    this.cardDrivingScenic = cardDrivingScenic;
    this.cardMap = cardMap;
    this.customRoute = customRoute;
    this.drivingBlackBack = drivingBlackBack;
    this.drivingFullMap = drivingFullMap;
    this.drivingMapFullIcon = drivingMapFullIcon;
    this.drivingScenicLineList = drivingScenicLineList;
    this.drivingScenicViewpage = drivingScenicViewpage;
    this.drivingVoiceList = drivingVoiceList;
    this.drivingWeatherList = drivingWeatherList;
    this.drivingWhiteBack = drivingWhiteBack;
    this.fragmentContent = fragmentContent;
    this.imDrivingPlay = imDrivingPlay;
    this.imGl = imGl;
    this.imTuIcon = imTuIcon;
    this.linBottomView = linBottomView;
    this.linRouteOverview = linRouteOverview;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.mapContainer = mapContainer;
    this.nestDriving = nestDriving;
    this.reScrollBottomTitle = reScrollBottomTitle;
    this.reWeather = reWeather;
    this.selfDrivingTitleTran = selfDrivingTitleTran;
    this.tvDrivingDays = tvDrivingDays;
    this.tvDrivingDistance = tvDrivingDistance;
    this.tvDrivingEdit = tvDrivingEdit;
    this.tvDrivingLine = tvDrivingLine;
    this.tvDrivingLineData = tvDrivingLineData;
    this.tvDrivingLineSuggest = tvDrivingLineSuggest;
    this.tvDrivingLineSuggestText = tvDrivingLineSuggestText;
    this.tvDrivingName = tvDrivingName;
    this.tvDrivingTips = tvDrivingTips;
    this.tvDrivingTipsText = tvDrivingTipsText;
    this.tvDrivingTitle = tvDrivingTitle;
    this.tvVoiceMore = tvVoiceMore;
    this.tvVoiceNumber = tvVoiceNumber;
    this.tvWeatherMore = tvWeatherMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to bind, which is the view a caller attaches to a window or
    // container.
    return rootView;
  }

  @NonNull
  public static ActivitySelfDrivingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfDrivingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, because inflating with attach true returns the parent
    // instead of the new root, and bind must receive the root; a non-null parent still supplies
    // layout params for it.
    View root = inflater.inflate(R.layout.activity_self_driving_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfDrivingDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.action_navigation;
      // findChildViewById searches the views beneath the root and returns null when none has this
      // id; the result takes the declared type, so a view of another class under this id raises
      // ClassCastException rather than the missing-view error.
      CardView actionNavigation = ViewBindings.findChildViewById(rootView, id);
      if (actionNavigation == null) {
        break missingId;
      }

      id = R.id.card_driving_scenic;
      CardView cardDrivingScenic = ViewBindings.findChildViewById(rootView, id);
      if (cardDrivingScenic == null) {
        break missingId;
      }

      id = R.id.card_map;
      // The declared type of this variable makes this lookup the one that requires the view under
      // card_map to be a MyRelativeLayout.
      MyRelativeLayout cardMap = ViewBindings.findChildViewById(rootView, id);
      if (cardMap == null) {
        break missingId;
      }

      id = R.id.custom_route;
      CardView customRoute = ViewBindings.findChildViewById(rootView, id);
      if (customRoute == null) {
        break missingId;
      }

      id = R.id.driving_black_back;
      ImageView drivingBlackBack = ViewBindings.findChildViewById(rootView, id);
      if (drivingBlackBack == null) {
        break missingId;
      }

      id = R.id.driving_full_map;
      FrameLayout drivingFullMap = ViewBindings.findChildViewById(rootView, id);
      if (drivingFullMap == null) {
        break missingId;
      }

      id = R.id.driving_map_full_icon;
      ImageView drivingMapFullIcon = ViewBindings.findChildViewById(rootView, id);
      if (drivingMapFullIcon == null) {
        break missingId;
      }

      id = R.id.driving_scenic_line_list;
      // Only the list container is bound; items a RecyclerView shows are built by its adapter and
      // have no field here, and the same holds for the other two lists and the ViewPager2.
      RecyclerView drivingScenicLineList = ViewBindings.findChildViewById(rootView, id);
      if (drivingScenicLineList == null) {
        break missingId;
      }

      id = R.id.driving_scenic_viewpage;
      ViewPager2 drivingScenicViewpage = ViewBindings.findChildViewById(rootView, id);
      if (drivingScenicViewpage == null) {
        break missingId;
      }

      id = R.id.driving_voice_list;
      RecyclerView drivingVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (drivingVoiceList == null) {
        break missingId;
      }

      id = R.id.driving_weather_list;
      RecyclerView drivingWeatherList = ViewBindings.findChildViewById(rootView, id);
      if (drivingWeatherList == null) {
        break missingId;
      }

      id = R.id.driving_white_back;
      FrameLayout drivingWhiteBack = ViewBindings.findChildViewById(rootView, id);
      if (drivingWhiteBack == null) {
        break missingId;
      }

      id = R.id.fragment_content;
      // Bound only as a FrameLayout; whatever is placed inside it at run time is not part of this
      // binding.
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.im_driving_play;
      ImageView imDrivingPlay = ViewBindings.findChildViewById(rootView, id);
      if (imDrivingPlay == null) {
        break missingId;
      }

      id = R.id.im_gl;
      ImageView imGl = ViewBindings.findChildViewById(rootView, id);
      if (imGl == null) {
        break missingId;
      }

      id = R.id.im_tu_icon;
      ImageView imTuIcon = ViewBindings.findChildViewById(rootView, id);
      if (imTuIcon == null) {
        break missingId;
      }

      id = R.id.lin_bottom_view;
      LinearLayout linBottomView = ViewBindings.findChildViewById(rootView, id);
      if (linBottomView == null) {
        break missingId;
      }

      id = R.id.lin_route_overview;
      CardView linRouteOverview = ViewBindings.findChildViewById(rootView, id);
      if (linRouteOverview == null) {
        break missingId;
      }

      id = R.id.line_1;
      // Any view type satisfies this lookup, so only absence of line_1 can make it fail.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.nest_driving;
      // Views nested inside this scroll view are still found by the other lookups, because the
      // search covers every level under the root and not only its direct children.
      NestedScrollView nestDriving = ViewBindings.findChildViewById(rootView, id);
      if (nestDriving == null) {
        break missingId;
      }

      id = R.id.re_scroll_bottom_title;
      RelativeLayout reScrollBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (reScrollBottomTitle == null) {
        break missingId;
      }

      id = R.id.re_weather;
      RelativeLayout reWeather = ViewBindings.findChildViewById(rootView, id);
      if (reWeather == null) {
        break missingId;
      }

      id = R.id.self_driving_title_tran;
      ImageView selfDrivingTitleTran = ViewBindings.findChildViewById(rootView, id);
      if (selfDrivingTitleTran == null) {
        break missingId;
      }

      id = R.id.tv_driving_days;
      TextView tvDrivingDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingDays == null) {
        break missingId;
      }

      id = R.id.tv_driving_distance;
      TextView tvDrivingDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingDistance == null) {
        break missingId;
      }

      id = R.id.tv_driving_edit;
      TextView tvDrivingEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingEdit == null) {
        break missingId;
      }

      id = R.id.tv_driving_line;
      // Expects a RelativeLayout under tv_driving_line, so a TextView placed there would raise
      // ClassCastException.
      RelativeLayout tvDrivingLine = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingLine == null) {
        break missingId;
      }

      id = R.id.tv_driving_line_data;
      TextView tvDrivingLineData = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingLineData == null) {
        break missingId;
      }

      id = R.id.tv_driving_line_suggest;
      TextView tvDrivingLineSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingLineSuggest == null) {
        break missingId;
      }

      id = R.id.tv_driving_line_suggest_text;
      RelativeLayout tvDrivingLineSuggestText = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingLineSuggestText == null) {
        break missingId;
      }

      id = R.id.tv_driving_name;
      TextView tvDrivingName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingName == null) {
        break missingId;
      }

      id = R.id.tv_driving_tips;
      TextView tvDrivingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingTips == null) {
        break missingId;
      }

      id = R.id.tv_driving_tips_text;
      TextView tvDrivingTipsText = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingTipsText == null) {
        break missingId;
      }

      id = R.id.tv_driving_title;
      TextView tvDrivingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_more;
      TextView tvVoiceMore = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceMore == null) {
        break missingId;
      }

      id = R.id.tv_voice_number;
      TextView tvVoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceNumber == null) {
        break missingId;
      }

      // Last lookup in the order; if only tv_weather_more is absent, all thirty-nine earlier views
      // are found, id is left at R.id.tv_weather_more, and the message names it.
      id = R.id.tv_weather_more;
      TextView tvWeatherMore = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherMore == null) {
        break missingId;
      }

      // Reached only after all forty lookups pass; the cast throws ClassCastException if the root
      // passed in is not a RelativeLayout.
      return new ActivitySelfDrivingDetailBinding((RelativeLayout) rootView, actionNavigation,
          cardDrivingScenic, cardMap, customRoute, drivingBlackBack, drivingFullMap,
          drivingMapFullIcon, drivingScenicLineList, drivingScenicViewpage, drivingVoiceList,
          drivingWeatherList, drivingWhiteBack, fragmentContent, imDrivingPlay, imGl, imTuIcon,
          linBottomView, linRouteOverview, line1, line2, line3, mapContainer, nestDriving,
          reScrollBottomTitle, reWeather, selfDrivingTitleTran, tvDrivingDays, tvDrivingDistance,
          tvDrivingEdit, tvDrivingLine, tvDrivingLineData, tvDrivingLineSuggest,
          tvDrivingLineSuggestText, tvDrivingName, tvDrivingTips, tvDrivingTipsText, tvDrivingTitle,
          tvVoiceMore, tvVoiceNumber, tvWeatherMore);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // nest_driving yields a message ending in ":id/nest_driving".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
