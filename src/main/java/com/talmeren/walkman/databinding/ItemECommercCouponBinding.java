/*
 * Binds the coupon list item layout to typed view references. inflate builds the view tree from
 * the layout resource, optionally attaches it, then passes the root to bind. bind looks up each
 * required child by id and hands them all to the private constructor. The root must be a
 * RelativeLayout and also serves as the reView field. If any child id is absent, bind throws
 * instead of returning a partly filled binding, so every public field is non-null once an instance
 * exists.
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

public final class ItemECommercCouponBinding implements ViewBinding {
  /**
   * Refers to the same object as reView, since bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cbOval;

  @NonNull
  public final TextView couponStr;

  @NonNull
  public final LinearLayout linCoupon;

  @NonNull
  public final RelativeLayout reView;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponState;

  @NonNull
  public final TextView tvCouponTime;

  private ItemECommercCouponBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cbOval,
      @NonNull TextView couponStr, @NonNull LinearLayout linCoupon,
      @NonNull RelativeLayout reView, @NonNull TextView tvCoupon, @NonNull TextView tvCouponName,
      @NonNull TextView tvCouponState, @NonNull TextView tvCouponTime) {
    this.rootView = rootView;
    this.cbOval = cbOval;
    this.couponStr = couponStr;
    this.linCoupon = linCoupon;
    this.reView = reView;
    this.tvCoupon = tvCoupon;
    this.tvCouponName = tvCouponName;
    this.tvCouponState = tvCouponState;
    this.tvCouponTime = tvCouponTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemECommercCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemECommercCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than the
    // parent. The parent only supplies layout params here, and addView below does the attaching.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_e_commerc_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemECommercCouponBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_oval;
      ImageView cbOval = ViewBindings.findChildViewById(rootView, id);
      if (cbOval == null) {
        break missingId;
      }

      id = R.id.coupon_str;
      TextView couponStr = ViewBindings.findChildViewById(rootView, id);
      if (couponStr == null) {
        break missingId;
      }

      id = R.id.lin_coupon;
      LinearLayout linCoupon = ViewBindings.findChildViewById(rootView, id);
      if (linCoupon == null) {
        break missingId;
      }

      // This view is not looked up: the root is cast directly, and a root of any other type throws
      // ClassCastException here before the remaining lookups run.
      RelativeLayout reView = (RelativeLayout) rootView;

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_state;
      TextView tvCouponState = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponState == null) {
        break missingId;
      }

      id = R.id.tv_coupon_time;
      TextView tvCouponTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTime == null) {
        break missingId;
      }

      return new ItemECommercCouponBinding((RelativeLayout) rootView, cbOval, couponStr, linCoupon,
          reView, tvCoupon, tvCouponName, tvCouponState, tvCouponTime);
    }
    // Reached only through a break; turns the id left by the failed step into its resource name,
    // so a missing tv_coupon_time is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
