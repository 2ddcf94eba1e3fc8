/*
 * Binds the views of the dialog_city_walk_activies layout to typed final fields so callers reach
 * them without repeated lookups. Both inflate overloads build the tree and hand it to bind. bind
 * fetches twelve child views by id in a fixed order and constructs the binding only when every one
 * is found; otherwise it throws NullPointerException naming the first absent id. bind can also be
 * called directly on a tree inflated elsewhere, and getRoot returns that tree's root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.InnerNestedScrollView;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class DialogCityWalkActiviesBinding implements ViewBinding {
  /**
   * Root of the inflated tree; private so callers reach it through getRoot, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final RoundImageView itemIm;

  @NonNull
  public final LinearLayout linBu;

  @NonNull
  public final InnerNestedScrollView nestView;

  @NonNull
  public final RelativeLayout reTopView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNavigation;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private DialogCityWalkActiviesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imClose,
      @NonNull RoundImageView itemIm, @NonNull LinearLayout linBu,
      @NonNull InnerNestedScrollView nestView, @NonNull RelativeLayout reTopView,
      @NonNull TextView tvContent, @NonNull TextView tvLocation, @NonNull TextView tvName,
      @NonNull TextView tvNavigation, @NonNull TextView tvPrice, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.itemIm = itemIm;
    this.linBu = linBu;
    this.nestView = nestView;
    this.reTopView = reTopView;
    this.tvContent = tvContent;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvNavigation = tvNavigation;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityWalkActiviesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityWalkActiviesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so root is the inflated layout rather than the parent; parent
    // is still passed so the inflater can build layout params that fit it.
    View root = inflater.inflate(R.layout.dialog_city_walk_activies, parent, false);
    // A true attachToParent needs a non-null parent here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityWalkActiviesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so whichever check breaks leaves id on that view;
    // if im_close is found but item_im is not, the break leaves id equal to R.id.item_im and the
    // message names item_im.
    missingId: {
      id = R.id.im_close;
      // findChildViewById searches below rootView, and its generic result is cast to the declared
      // type on assignment, so a view with this id but another class throws ClassCastException
      // instead of breaking.
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.item_im;
      RoundImageView itemIm = ViewBindings.findChildViewById(rootView, id);
      if (itemIm == null) {
        break missingId;
      }

      id = R.id.lin_bu;
      LinearLayout linBu = ViewBindings.findChildViewById(rootView, id);
      if (linBu == null) {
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if bind
      // was given a root that is not a RelativeLayout.
      return new DialogCityWalkActiviesBinding((RelativeLayout) rootView, imClose, itemIm, linBu,
          nestView, reTopView, tvContent, tvLocation, tvName, tvNavigation, tvPrice, tvTime,
          tvTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
