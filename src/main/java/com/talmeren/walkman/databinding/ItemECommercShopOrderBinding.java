/*
 * Binds the order item layout, a ConstraintLayout root holding one RoundImageView and nine
 * TextViews, to typed final fields. Both inflate overloads build the view tree and then delegate
 * to bind, the only place children are located and checked. The private constructor is reached
 * only after all ten lookups succeed, so each public field is non-null once a binding exists.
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

public final class ItemECommercShopOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivScene;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOrderDetail;

  @NonNull
  public final TextView tvReviewed;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStyelName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWuliu;

  private ItemECommercShopOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivScene, @NonNull TextView tvMoney, @NonNull TextView tvNum,
      @NonNull TextView tvOrderDetail, @NonNull TextView tvReviewed, @NonNull TextView tvSceneName,
      @NonNull TextView tvStatus, @NonNull TextView tvStyelName, @NonNull TextView tvTime,
      @NonNull TextView tvWuliu) {
    this.rootView = rootView;
    this.ivScene = ivScene;
    this.tvMoney = tvMoney;
    this.tvNum = tvNum;
    this.tvOrderDetail = tvOrderDetail;
    this.tvReviewed = tvReviewed;
    this.tvSceneName = tvSceneName;
    this.tvStatus = tvStatus;
    this.tvStyelName = tvStyelName;
    this.tvTime = tvTime;
    this.tvWuliu = tvWuliu;
  }

  /**
   * Returns the ConstraintLayout type rather than plain View, so callers can use the root without
   * a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemECommercShopOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemECommercShopOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent's layout parameters apply to
    // root without the inflater adding it. The explicit addView below then attaches only when
    // asked.
    View root = inflater.inflate(R.layout.item_e_commerc_shop_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemECommercShopOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, iv_scene first and tv_wuliu last, and the first null stops the
    // chain with id still set to that view's id. If nine of the ten are present, only the absent
    // one is reported.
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

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_order_detail;
      TextView tvOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetail == null) {
        break missingId;
      }

      id = R.id.tv_reviewed;
      TextView tvReviewed = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewed == null) {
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

      id = R.id.tv_styel_name;
      TextView tvStyelName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyelName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_wuliu;
      TextView tvWuliu = ViewBindings.findChildViewById(rootView, id);
      if (tvWuliu == null) {
        break missingId;
      }

      // The root is cast only after all children resolve, so a wrongly typed root surfaces as
      // ClassCastException rather than as a missing-view error.
      return new ItemECommercShopOrderBinding((ConstraintLayout) rootView, ivScene, tvMoney, tvNum,
          tvOrderDetail, tvReviewed, tvSceneName, tvStatus, tvStyelName, tvTime, tvWuliu);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
