/*
 * Binds the activity_city_amust_visit layout to seven typed child fields under a RelativeLayout
 * root, including three RecyclerViews. Either inflate overload creates the tree and passes the
 * root to bind. bind resolves each child by id in declaration order and constructs the object only
 * when all seven are found. This class sets no adapters or layout managers, so the lists stay
 * empty until the caller supplies them.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityCityAmustVisitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imTjfd;

  @NonNull
  public final RelativeLayout reBackTitle;

  @NonNull
  public final ImageView speedCityBdkBack;

  /**
   * The three RecyclerViews are distinct views with separate ids; each needs its own adapter and
   * layout manager.
   */
  @NonNull
  public final RecyclerView speedCityBdkList;

  @NonNull
  public final RecyclerView speedCityRecommendFdList;

  @NonNull
  public final RecyclerView speedCityRecommendLyList;

  @NonNull
  public final TextView tvSpeedCityBdkTitle;

  private ActivityCityAmustVisitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imTjfd, @NonNull RelativeLayout reBackTitle,
      @NonNull ImageView speedCityBdkBack, @NonNull RecyclerView speedCityBdkList,
      @NonNull RecyclerView speedCityRecommendFdList,
      @NonNull RecyclerView speedCityRecommendLyList, @NonNull TextView tvSpeedCityBdkTitle) {
    this.rootView = rootView;
    this.imTjfd = imTjfd;
    this.reBackTitle = reBackTitle;
    this.speedCityBdkBack = speedCityBdkBack;
    this.speedCityBdkList = speedCityBdkList;
    this.speedCityRecommendFdList = speedCityRecommendFdList;
    this.speedCityRecommendLyList = speedCityRecommendLyList;
    this.tvSpeedCityBdkTitle = tvSpeedCityBdkTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityAmustVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityAmustVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only and attaching is done below, so the returned
    // binding's root is always the layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_city_amust_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityAmustVisitBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below with its id.
    int id;
    // A failed lookup skips the rest, so a layout missing speed_city_bdk_list and
    // tv_speed_city_bdk_title reports only speed_city_bdk_list.
    missingId: {
      id = R.id.im_tjfd;
      ImageView imTjfd = ViewBindings.findChildViewById(rootView, id);
      if (imTjfd == null) {
        break missingId;
      }

      id = R.id.re_back_title;
      RelativeLayout reBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (reBackTitle == null) {
        break missingId;
      }

      id = R.id.speed_city_bdk_back;
      ImageView speedCityBdkBack = ViewBindings.findChildViewById(rootView, id);
      if (speedCityBdkBack == null) {
        break missingId;
      }

      id = R.id.speed_city_bdk_list;
      RecyclerView speedCityBdkList = ViewBindings.findChildViewById(rootView, id);
      if (speedCityBdkList == null) {
        break missingId;
      }

      id = R.id.speed_city_recommend_fd_list;
      RecyclerView speedCityRecommendFdList = ViewBindings.findChildViewById(rootView, id);
      if (speedCityRecommendFdList == null) {
        break missingId;
      }

      id = R.id.speed_city_recommend_ly_list;
      RecyclerView speedCityRecommendLyList = ViewBindings.findChildViewById(rootView, id);
      if (speedCityRecommendLyList == null) {
        break missingId;
      }

      id = R.id.tv_speed_city_bdk_title;
      TextView tvSpeedCityBdkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedCityBdkTitle == null) {
        break missingId;
      }

      // Reaching here means all seven lookups returned views; the cast still requires the root to
      // be a RelativeLayout.
      return new ActivityCityAmustVisitBinding((RelativeLayout) rootView, imTjfd, reBackTitle,
          speedCityBdkBack, speedCityBdkList, speedCityRecommendFdList, speedCityRecommendLyList,
          tvSpeedCityBdkTitle);
    }
    // Resolves the failing id to its resource name through the root view's Resources for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
