/*
 * Inflates item_my_paid_scene, or wraps an existing view of it, and gives typed access to a
 * RoundImageView and five TextViews under a ConstraintLayout root. Every inflate path ends in
 * bind, which finds the six children by id in field order. It builds the binding only when all six
 * are present and otherwise throws with the resource name of the first missing id.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

/**
 * Instances are built only in bind, so callers can use each view field without null checks.
 */
public final class ItemMyPaidSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivScene;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStr;

  @NonNull
  public final TextView tvTime;

  private ItemMyPaidSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivScene, @NonNull TextView tvMoney, @NonNull TextView tvSceneName,
      @NonNull TextView tvStatus, @NonNull TextView tvStr, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivScene = ivScene;
    this.tvMoney = tvMoney;
    this.tvSceneName = tvSceneName;
    this.tvStatus = tvStatus;
    this.tvStr = tvStr;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPaidSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then attaching by addView keeps the inflated root as the
   * view passed to bind. The parent still shapes the root's layout params and must be non-null
   * when attachToParent is true.
   */
  @NonNull
  public static ItemMyPaidSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_paid_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPaidSceneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The six lookups run one after another. If iv_scene, tv_money and tv_scene_name are present
    // and tv_status is absent, the fourth break leaves id at R.id.tv_status, and the views after
    // it are never searched.
    missingId: {
      id = R.id.iv_scene;
      RoundImageView ivScene = ViewBindings.findChildViewById(rootView, id);
      if (ivScene == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_str;
      TextView tvStr = ViewBindings.findChildViewById(rootView, id);
      if (tvStr == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast comes last, so a layout whose root is not a ConstraintLayout fails with
      // ClassCastException only after all children have been found.
      return new ItemMyPaidSceneBinding((ConstraintLayout) rootView, ivScene, tvMoney, tvSceneName,
          tvStatus, tvStr, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
