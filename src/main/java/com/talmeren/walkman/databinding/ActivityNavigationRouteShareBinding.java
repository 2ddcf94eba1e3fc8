/*
 * Gives typed access to the views of the activity_navigation_route_share layout. bind looks up
 * sixteen child views by id, adds the root itself as reRoot, and passes all seventeen plus the
 * root to the private constructor. Both inflate overloads end in bind, so any instance has every
 * field set and non-null. Lookups run in a fixed order and stop at the first absent view, which
 * bind names in a NullPointerException. The same root object is reachable both through getRoot and
 * through the reRoot field.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityNavigationRouteShareBinding implements ViewBinding {
  /**
   * Same object as reRoot; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a plain View, as are mainLine and titleLine, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View iconBg;

  @NonNull
  public final LinearLayout linListLine;

  @NonNull
  public final View mainLine;

  @NonNull
  public final ImageView myMapRoute;

  /**
   * Not looked up by id: bind sets it by casting the root, so it cannot be reported missing and is
   * always the same object as rootView.
   */
  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final RelativeLayout reShareImg;

  @NonNull
  public final RelativeLayout reTitle;

  @NonNull
  public final CardView routePlanAction;

  @NonNull
  public final RecyclerView routePlanImList;

  @NonNull
  public final NestedScrollView routePlanNest;

  @NonNull
  public final ImageView routePlanShareTitle;

  @NonNull
  public final FrameLayout scrollbarLayout;

  @NonNull
  public final ImageView selfDrivingBack;

  @NonNull
  public final ImageView selfDrivingTitleTran;

  @NonNull
  public final ImageView shareImgClose;

  @NonNull
  public final RecyclerView shareImgList;

  @NonNull
  public final View titleLine;

  /**
   * Takes the root and seventeen views in the order bind passes them; swapping arguments of the
   * same type, such as the three plain View ones, would not be caught by type checks.
   */
  private ActivityNavigationRouteShareBinding(@NonNull RelativeLayout rootView,
      @NonNull View iconBg, @NonNull LinearLayout linListLine, @NonNull View mainLine,
      @NonNull ImageView myMapRoute, @NonNull RelativeLayout reRoot,
      @NonNull RelativeLayout reShareImg, @NonNull RelativeLayout reTitle,
      @NonNull CardView routePlanAction, @NonNull RecyclerView routePlanImList,
      @NonNull NestedScrollView routePlanNest, @NonNull ImageView routePlanShareTitle,
      @NonNull FrameLayout scrollbarLayout, @NonNull ImageView selfDrivingBack,
      @NonNull ImageView selfDrivingTitleTran, @NonNull ImageView shareImgClose,
      @NonNull RecyclerView shareImgList, @NonNull View titleLine) {
    this.rootView = rootView;
    this.iconBg = iconBg;
    this.linListLine = linListLine;
    this.mainLine = mainLine;
    this.myMapRoute = myMapRoute;
    this.reRoot = reRoot;
    this.reShareImg = reShareImg;
    this.reTitle = reTitle;
    this.routePlanAction = routePlanAction;
    this.routePlanImList = routePlanImList;
    this.routePlanNest = routePlanNest;
    this.routePlanShareTitle = routePlanShareTitle;
    this.scrollbarLayout = scrollbarLayout;
    this.selfDrivingBack = selfDrivingBack;
    this.selfDrivingTitleTran = selfDrivingTitleTran;
    this.shareImgClose = shareImgClose;
    this.shareImgList = shareImgList;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationRouteShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationRouteShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attachment happens in the next step, and only
    // when asked.
    View root = inflater.inflate(R.layout.activity_navigation_route_share, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationRouteShareBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A break from any check skips the constructor call and lands on the error code after the
    // block; id is assigned before each lookup, so it names the view being sought.
    missingId: {
      id = R.id.icon_bg;
      View iconBg = ViewBindings.findChildViewById(rootView, id);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.lin_list_line;
      LinearLayout linListLine = ViewBindings.findChildViewById(rootView, id);
      if (linListLine == null) {
        break missingId;
      }

      id = R.id.main_line;
      View mainLine = ViewBindings.findChildViewById(rootView, id);
      if (mainLine == null) {
        break missingId;
      }

      id = R.id.my_map_route;
      ImageView myMapRoute = ViewBindings.findChildViewById(rootView, id);
      if (myMapRoute == null) {
        break missingId;
      }

      // The root is used as is, with no lookup and no null check, and id is left unchanged; a root
      // that is not a RelativeLayout throws ClassCastException here, before the remaining lookups
      // run.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.re_share_img;
      RelativeLayout reShareImg = ViewBindings.findChildViewById(rootView, id);
      if (reShareImg == null) {
        break missingId;
      }

      id = R.id.re_title;
      RelativeLayout reTitle = ViewBindings.findChildViewById(rootView, id);
      if (reTitle == null) {
        break missingId;
      }

      id = R.id.route_plan_action;
      CardView routePlanAction = ViewBindings.findChildViewById(rootView, id);
      if (routePlanAction == null) {
        break missingId;
      }

      id = R.id.route_plan_im_list;
      RecyclerView routePlanImList = ViewBindings.findChildViewById(rootView, id);
      if (routePlanImList == null) {
        break missingId;
      }

      id = R.id.route_plan_nest;
      NestedScrollView routePlanNest = ViewBindings.findChildViewById(rootView, id);
      if (routePlanNest == null) {
        break missingId;
      }

      id = R.id.route_plan_share_title;
      ImageView routePlanShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (routePlanShareTitle == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike its neighbours; the field name scrollbarLayout
      // matches it as written.
      id = R.id.scrollbarLayout;
      FrameLayout scrollbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollbarLayout == null) {
        break missingId;
      }

      id = R.id.self_driving_back;
      ImageView selfDrivingBack = ViewBindings.findChildViewById(rootView, id);
      if (selfDrivingBack == null) {
        break missingId;
      }

      id = R.id.self_driving_title_tran;
      ImageView selfDrivingTitleTran = ViewBindings.findChildViewById(rootView, id);
      if (selfDrivingTitleTran == null) {
        break missingId;
      }

      id = R.id.share_img_close;
      ImageView shareImgClose = ViewBindings.findChildViewById(rootView, id);
      if (shareImgClose == null) {
        break missingId;
      }

      id = R.id.share_img_list;
      RecyclerView shareImgList = ViewBindings.findChildViewById(rootView, id);
      if (shareImgList == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the same object is passed twice, as the
      // root and as reRoot.
      return new ActivityNavigationRouteShareBinding((RelativeLayout) rootView, iconBg,
          linListLine, mainLine, myMapRoute, reRoot, reShareImg, reTitle, routePlanAction,
          routePlanImList, routePlanNest, routePlanShareTitle, scrollbarLayout, selfDrivingBack,
          selfDrivingTitleTran, shareImgClose, shareImgList, titleLine);
    }
    // Example: if share_img_close is absent, the thirteen lookups before it succeed, id is
    // R.id.share_img_close at the break, and the exception names <package>:id/share_img_close;
    // share_img_list and title_line are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
