/*
 * Binds the activity_poetry_guide layout, rooted in a ConstraintLayout, to five image views, a
 * RelativeLayout, a SmartRefreshLayout and a PullRecyclerView. Both inflate overloads create the
 * tree, and bind fetches the eight required ids in a fixed order. bind returns a binding only when
 * each id is present, and otherwise throws a NullPointerException with the resource name of the
 * first id not found. No nested binding is involved, so every field is a direct view reference.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class ActivityPoetryGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ImageView imGade;

  @NonNull
  public final ImageView ivIntroduce;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RelativeLayout reCj;

  /**
   * Typed as the SmartRefreshLayout library class, so the layout must use that class under
   * refresh_layout for bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed as PullRecyclerView from com.meltavio.gui.pullrecyclerview; the field name keeps the id
   * yPullRecyclerView as written.
   */
  @NonNull
  public final PullRecyclerView yPullRecyclerView;

  private ActivityPoetryGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imBack,
      @NonNull ImageView imGade, @NonNull ImageView ivIntroduce, @NonNull ImageView ivSetting,
      @NonNull ImageView ivTop, @NonNull RelativeLayout reCj,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull PullRecyclerView yPullRecyclerView) {
    this.rootView = rootView;
    this.imBack = imBack;
    this.imGade = imGade;
    this.ivIntroduce = ivIntroduce;
    this.ivSetting = ivSetting;
    this.ivTop = ivTop;
    this.reCj = reCj;
    this.refreshLayout = refreshLayout;
    this.yPullRecyclerView = yPullRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoetryGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned unattached, and its layout_ attributes
    // only apply once a container gives it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoetryGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately means bind always gets the layout root
    // itself; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_poetry_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoetryGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order listed; if im_back is missing, id stays R.id.im_back and none of
      // the later seven ids is checked.
      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.im_gade;
      ImageView imGade = ViewBindings.findChildViewById(rootView, id);
      if (imGade == null) {
        break missingId;
      }

      id = R.id.iv_introduce;
      ImageView ivIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduce == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.re_cj;
      RelativeLayout reCj = ViewBindings.findChildViewById(rootView, id);
      if (reCj == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // A view found under this id but of another class fails with ClassCastException at this
      // assignment, not with the missing-view message.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.yPullRecyclerView;
      PullRecyclerView yPullRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (yPullRecyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eight lookups have succeeded.
      return new ActivityPoetryGuideBinding((ConstraintLayout) rootView, imBack, imGade,
          ivIntroduce, ivSetting, ivTop, reCj, refreshLayout, yPullRecyclerView);
    }
    // The message gives the id's resource name, such as package:id/re_cj when re_cj is the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
