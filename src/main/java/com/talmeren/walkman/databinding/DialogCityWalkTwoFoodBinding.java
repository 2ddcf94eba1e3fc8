/*
 * Wraps one inflated layout as a set of typed, non-null view references, so callers reach its 22
 * child views as fields instead of searching by id. Control runs inflate, then bind, then the
 * private constructor. inflate builds the view tree from R.layout.dialog_city_walk_two_food. bind
 * looks up every required child under the root and either returns a fully filled instance or
 * throws. getRoot hands back the top-level RelativeLayout. An instance holds no state beyond these
 * final references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.InnerNestedScrollView;

public final class DialogCityWalkTwoFoodBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; the
   * child views below are public final fields set once.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, this is set once from a successful lookup in bind, so callers
   * can use it without a null check.
   */
  @NonNull
  public final RelativeLayout foodCard;

  @NonNull
  public final TextView foodCardText;

  @NonNull
  public final View iconBg;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final RecyclerView imList;

  @NonNull
  public final RecyclerView imListXc;

  @NonNull
  public final LinearLayout linBu;

  @NonNull
  public final LinearLayout linLine;

  @NonNull
  public final LinearLayout linMeishi;

  @NonNull
  public final View mainLine;

  /**
   * Declared as the project's own scroll view class. The lookup in bind casts to this type where
   * it is called, so a view of another class under nest_view fails with ClassCastException rather
   * than being reported as missing.
   */
  @NonNull
  public final InnerNestedScrollView nestView;

  @NonNull
  public final RelativeLayout reTopView;

  @NonNull
  public final FrameLayout scrollbarLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFoodPhoto;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNavigation;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTjc;

  @NonNull
  public final TextView tvXc;

  /**
   * Private: instances come only from bind, and only after all 22 lookups have returned non-null
   * views.
   */
  private DialogCityWalkTwoFoodBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout foodCard, @NonNull TextView foodCardText, @NonNull View iconBg,
      @NonNull ImageView imClose, @NonNull RecyclerView imList, @NonNull RecyclerView imListXc,
      @NonNull LinearLayout linBu, @NonNull LinearLayout linLine, @NonNull LinearLayout linMeishi,
      @NonNull View mainLine, @NonNull InnerNestedScrollView nestView,
      @NonNull RelativeLayout reTopView, @NonNull FrameLayout scrollbarLayout,
      @NonNull TextView tvAddress, @NonNull TextView tvContent, @NonNull TextView tvFoodPhoto,
      @NonNull TextView tvInfo, @NonNull TextView tvNavigation, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle, @NonNull TextView tvTjc, @NonNull TextView tvXc) {
    this.rootView = rootView;
    this.foodCard = foodCard;
    this.foodCardText = foodCardText;
    this.iconBg = iconBg;
    this.imClose = imClose;
    this.imList = imList;
    this.imListXc = imListXc;
    this.linBu = linBu;
    this.linLine = linLine;
    this.linMeishi = linMeishi;
    this.mainLine = mainLine;
    this.nestView = nestView;
    this.reTopView = reTopView;
    this.scrollbarLayout = scrollbarLayout;
    this.tvAddress = tvAddress;
    this.tvContent = tvContent;
    this.tvFoodPhoto = tvFoodPhoto;
    this.tvInfo = tvInfo;
    this.tvNavigation = tvNavigation;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvTjc = tvTjc;
    this.tvXc = tvXc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityWalkTwoFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityWalkTwoFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams from the root's
    // layout_ attributes. Attaching is done by hand below, so the returned view is the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_city_walk_two_food, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required child is missing, the root is already inside
    // parent when the exception leaves.
    return bind(root);
  }

  @NonNull
  public static DialogCityWalkTwoFoodBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id kept for the error message.
    int id;
    // Lookups run in field order and stop at the first absent id, so only that id is reported; if
    // both tv_price and tv_title were absent, the message names tv_price.
    missingId: {
      id = R.id.food_card;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the root is not a ViewGroup; in that case food_card is the id reported.
      RelativeLayout foodCard = ViewBindings.findChildViewById(rootView, id);
      if (foodCard == null) {
        break missingId;
      }

      id = R.id.food_card_text;
      TextView foodCardText = ViewBindings.findChildViewById(rootView, id);
      if (foodCardText == null) {
        break missingId;
      }

      id = R.id.icon_bg;
      View iconBg = ViewBindings.findChildViewById(rootView, id);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.im_list;
      RecyclerView imList = ViewBindings.findChildViewById(rootView, id);
      if (imList == null) {
        break missingId;
      }

      id = R.id.im_list_xc;
      RecyclerView imListXc = ViewBindings.findChildViewById(rootView, id);
      if (imListXc == null) {
        break missingId;
      }

      id = R.id.lin_bu;
      LinearLayout linBu = ViewBindings.findChildViewById(rootView, id);
      if (linBu == null) {
        break missingId;
      }

      id = R.id.lin_line;
      LinearLayout linLine = ViewBindings.findChildViewById(rootView, id);
      if (linLine == null) {
        break missingId;
      }

      id = R.id.lin_meishi;
      LinearLayout linMeishi = ViewBindings.findChildViewById(rootView, id);
      if (linMeishi == null) {
        break missingId;
      }

      id = R.id.main_line;
      View mainLine = ViewBindings.findChildViewById(rootView, id);
      if (mainLine == null) {
        break missingId;
      }

      id = R.id.nest_view;
      InnerNestedScrollView nestView = ViewBindings.findChildViewById(rootView, id);
      if (nestView == null) {
        break missingId;
      }

      id = R.id.re_top_view;
      RelativeLayout reTopView = ViewBindings.findChildViewById(rootView, id);
      if (reTopView == null) {
        break missingId;
      }

      id = R.id.scrollbarLayout;
      FrameLayout scrollbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_food_photo;
      TextView tvFoodPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodPhoto == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_navigation;
      TextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tjc;
      TextView tvTjc = ViewBindings.findChildViewById(rootView, id);
      if (tvTjc == null) {
        break missingId;
      }

      id = R.id.tv_xc;
      TextView tvXc = ViewBindings.findChildViewById(rootView, id);
      if (tvXc == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout: even with every child found, any other root type
      // throws ClassCastException here.
      return new DialogCityWalkTwoFoodBinding((RelativeLayout) rootView, foodCard, foodCardText,
          iconBg, imClose, imList, imListXc, linBu, linLine, linMeishi, mainLine, nestView,
          reTopView, scrollbarLayout, tvAddress, tvContent, tvFoodPhoto, tvInfo, tvNavigation,
          tvPrice, tvTitle, tvTjc, tvXc);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // it into a readable name, such as one ending in id/food_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
