/*
 * Binds the activity_photo_browser layout, rooted in a FrameLayout, to its pager, indicator
 * container, image views and two text views. Both inflate overloads end in bind, which looks up
 * seven required ids in a fixed order and builds the binding only when all are found. The first
 * absent id is reported by name in a NullPointerException. Fields are final and set once, so a
 * binding always refers to the tree it was created from.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.MutipleTouchViewPager;
import com.talmeren.walkman.lding.widget.sharpview.SharpTextView;

public final class ActivityPhotoBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bannerIndicatorContainer;

  @NonNull
  public final ImageView centerIv;

  @NonNull
  public final ImageView crossIv;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as MutipleTouchViewPager, so the view under R.id.pager must be of that class for bind's
   * assignment to succeed.
   */
  @NonNull
  public final MutipleTouchViewPager pager;

  @NonNull
  public final TextView photoOrderTv;

  @NonNull
  public final SharpTextView tvTitle;

  private ActivityPhotoBrowserBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bannerIndicatorContainer, @NonNull ImageView centerIv,
      @NonNull ImageView crossIv, @NonNull ImageView ivClose, @NonNull MutipleTouchViewPager pager,
      @NonNull TextView photoOrderTv, @NonNull SharpTextView tvTitle) {
    this.rootView = rootView;
    this.bannerIndicatorContainer = bannerIndicatorContainer;
    this.centerIv = centerIv;
    this.crossIv = crossIv;
    this.ivClose = ivClose;
    this.pager = pager;
    this.photoOrderTv = photoOrderTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and its layout_ attributes
    // are not resolved until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_browser, parent, false);
    // Adding by hand after inflating with false keeps the returned root as the layout's own view;
    // a null parent here would throw at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBrowserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is assigned before each lookup so that a break leaves it naming the failing view;
      // if banner_indicator_container is absent, none of the six later ids is checked.
      id = R.id.banner_indicator_container;
      LinearLayout bannerIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.centerIv;
      ImageView centerIv = ViewBindings.findChildViewById(rootView, id);
      if (centerIv == null) {
        break missingId;
      }

      id = R.id.crossIv;
      ImageView crossIv = ViewBindings.findChildViewById(rootView, id);
      if (crossIv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pager;
      MutipleTouchViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.photoOrderTv;
      TextView photoOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (photoOrderTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      SharpTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; casting the root to FrameLayout throws
      // ClassCastException if bind was given a root of another class.
      return new ActivityPhotoBrowserBinding((FrameLayout) rootView, bannerIndicatorContainer,
          centerIv, crossIv, ivClose, pager, photoOrderTv, tvTitle);
    }
    // getResourceName turns the saved integer into a package:id/entry string for the message, for
    // example one ending in id/pager when the pager is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
