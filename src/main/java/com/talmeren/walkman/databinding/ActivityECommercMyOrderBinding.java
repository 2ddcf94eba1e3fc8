/*
 * Holds typed references to the views of the R.layout.activity_e_commerc_my_order layout, so
 * callers reach them as fields instead of repeated lookups. Callers start from inflate, which
 * inflates the layout and hands its root to bind, or they call bind directly on a root that is
 * already inflated. bind looks up each required child by ID in a fixed order and passes them all
 * to the private constructor. All fields are final and set once. If any child is absent, bind
 * throws instead of returning a partly filled binding, so every public field is non-null once an
 * instance exists.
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
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class ActivityECommercMyOrderBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind casts the root it is given to
   * RelativeLayout, so a layout with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView goodsImg;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final LinearLayout linPrice;

  @NonNull
  public final RelativeLayout reActionTime;

  @NonNull
  public final RelativeLayout reEndTime;

  @NonNull
  public final RelativeLayout reGoodsInfo;

  @NonNull
  public final TextView tvActionTime;

  @NonNull
  public final TextView tvCallPhone;

  @NonNull
  public final TextView tvCheckLogistics;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvGoodsAddressInfo;

  @NonNull
  public final TextView tvGoodsAddressInfoPhone;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvStyleName;

  @NonNull
  public final ImageView viewBack;

  /**
   * Private, so bind is the only way to build an instance. This keeps the rule that every field
   * has already passed the null check in bind.
   */
  private ActivityECommercMyOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView goodsImg, @NonNull LinearLayout linBottom,
      @NonNull LinearLayout linPrice, @NonNull RelativeLayout reActionTime,
      @NonNull RelativeLayout reEndTime, @NonNull RelativeLayout reGoodsInfo,
      @NonNull TextView tvActionTime, @NonNull TextView tvCallPhone,
      @NonNull TextView tvCheckLogistics, @NonNull TextView tvCreateTime,
      @NonNull TextView tvEndTime, @NonNull TextView tvGoodsAddressInfo,
      @NonNull TextView tvGoodsAddressInfoPhone, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsNum, @NonNull TextView tvGoodsPrice, @NonNull TextView tvOrderNum,
      @NonNull TextView tvOrderState, @NonNull TextView tvPayType, @NonNull TextView tvRemark,
      @NonNull TextView tvSales, @NonNull TextView tvStyleName, @NonNull ImageView viewBack) {
    this.rootView = rootView;
    this.goodsImg = goodsImg;
    this.linBottom = linBottom;
    this.linPrice = linPrice;
    this.reActionTime = reActionTime;
    this.reEndTime = reEndTime;
    this.reGoodsInfo = reGoodsInfo;
    this.tvActionTime = tvActionTime;
    this.tvCallPhone = tvCallPhone;
    this.tvCheckLogistics = tvCheckLogistics;
    this.tvCreateTime = tvCreateTime;
    this.tvEndTime = tvEndTime;
    this.tvGoodsAddressInfo = tvGoodsAddressInfo;
    this.tvGoodsAddressInfoPhone = tvGoodsAddressInfoPhone;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNum = tvGoodsNum;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderState = tvOrderState;
    this.tvPayType = tvPayType;
    this.tvRemark = tvRemark;
    this.tvSales = tvSales;
    this.tvStyleName = tvStyleName;
    this.viewBack = viewBack;
  }

  /**
   * Returns the view that was passed to bind, whether it came from inflate or straight from the
   * caller.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and no attaching. With a null parent, the
   * inflater does not turn the root's layout attributes into LayoutParams.
   */
  @NonNull
  public static ActivityECommercMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityECommercMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent. A parent, when given, is still used to build the root's layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_e_commerc_my_order, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws only after the root is already in
    // the parent.
    return bind(root);
  }

  /**
   * Builds the binding from an existing view tree. rootView must be a RelativeLayout whose
   * descendants include every required ID.
   */
  @NonNull
  public static ActivityECommercMyOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after the block and skips the
    // constructor call. The only normal exit is the return at the end of the block.
    missingId: {
      // id is assigned before each lookup so that, on a break, it still names the view that was
      // not found.
      id = R.id.goods_img;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has the ID. The result is cast to the declared variable type, so a view of
      // another class with this ID throws ClassCastException.
      RoundImageView goodsImg = ViewBindings.findChildViewById(rootView, id);
      if (goodsImg == null) {
        break missingId;
      }

      id = R.id.lin_bottom;
      LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.lin_price;
      LinearLayout linPrice = ViewBindings.findChildViewById(rootView, id);
      if (linPrice == null) {
        break missingId;
      }

      id = R.id.re_action_time;
      RelativeLayout reActionTime = ViewBindings.findChildViewById(rootView, id);
      if (reActionTime == null) {
        break missingId;
      }

      id = R.id.re_end_time;
      RelativeLayout reEndTime = ViewBindings.findChildViewById(rootView, id);
      if (reEndTime == null) {
        break missingId;
      }

      id = R.id.re_goods_info;
      RelativeLayout reGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (reGoodsInfo == null) {
        break missingId;
      }

      id = R.id.tv_action_time;
      TextView tvActionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTime == null) {
        break missingId;
      }

      id = R.id.tv_call_phone;
      TextView tvCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPhone == null) {
        break missingId;
      }

      id = R.id.tv_check_logistics;
      TextView tvCheckLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckLogistics == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_goods_address_info;
      TextView tvGoodsAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAddressInfo == null) {
        break missingId;
      }

      id = R.id.tv_goods_address_info_phone;
      TextView tvGoodsAddressInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAddressInfoPhone == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_num;
      TextView tvGoodsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNum == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tv_style_name;
      TextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      // Lookups stop at the first null. If both goods_img and view_back were absent, the exception
      // would name goods_img, because its check comes first and breaks out before view_back is
      // tried.
      id = R.id.view_back;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast to RelativeLayout matches the declared
      // type of rootView.
      return new ActivityECommercMyOrderBinding((RelativeLayout) rootView, goodsImg, linBottom,
          linPrice, reActionTime, reEndTime, reGoodsInfo, tvActionTime, tvCallPhone,
          tvCheckLogistics, tvCreateTime, tvEndTime, tvGoodsAddressInfo, tvGoodsAddressInfoPhone,
          tvGoodsName, tvGoodsNum, tvGoodsPrice, tvOrderNum, tvOrderState, tvPayType, tvRemark,
          tvSales, tvStyleName, viewBack);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null.
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
