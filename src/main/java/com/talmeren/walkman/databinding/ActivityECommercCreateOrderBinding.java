/*
 * Gives typed access to the views of the layout R.layout.activity_e_commerc_create_order. inflate
 * builds the view tree from that layout, optionally adds it to a parent, and hands the root to
 * bind. bind looks up each required descendant by id and, only when all 29 are present, passes
 * them with the root to the private constructor, which stores them in final fields. If any lookup
 * fails, bind throws a NullPointerException naming the first missing id instead of returning a
 * binding. The caller then shows the view from getRoot and works with individual widgets through
 * the public fields.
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
import com.talmeren.walkman.lding.widget.sharpview.SharpTextView;

public final class ActivityECommercCreateOrderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out only through getRoot; bind casts the
   * view it receives to this type before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout constraintRoot;

  @NonNull
  public final RoundImageView goodsImg;

  @NonNull
  public final LinearLayout linAddAddress;

  @NonNull
  public final LinearLayout linAllPrice;

  @NonNull
  public final LinearLayout linPaySuccessInfo;

  @NonNull
  public final LinearLayout linPrice;

  @NonNull
  public final TextView payStateStr;

  @NonNull
  public final RelativeLayout reAddAddress;

  @NonNull
  public final RelativeLayout reAddress;

  @NonNull
  public final RelativeLayout reOrderView;

  @NonNull
  public final RelativeLayout rePayStateView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressInfo;

  @NonNull
  public final TextView tvFreightPrice;

  @NonNull
  public final TextView tvGoodsAllNum;

  @NonNull
  public final TextView tvGoodsAllPrice;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvOrderInfo;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvOrderYhj;

  @NonNull
  public final SharpTextView tvPay;

  @NonNull
  public final TextView tvPaySuccesPrice;

  @NonNull
  public final SharpTextView tvPaySuccessLeft;

  @NonNull
  public final SharpTextView tvPaySuccessRight;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvStyleName;

  @NonNull
  public final ImageView viewBack;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * is non-null; the constructor itself does no lookups and no checks.
   */
  private ActivityECommercCreateOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout constraintRoot, @NonNull RoundImageView goodsImg,
      @NonNull LinearLayout linAddAddress, @NonNull LinearLayout linAllPrice,
      @NonNull LinearLayout linPaySuccessInfo, @NonNull LinearLayout linPrice,
      @NonNull TextView payStateStr, @NonNull RelativeLayout reAddAddress,
      @NonNull RelativeLayout reAddress, @NonNull RelativeLayout reOrderView,
      @NonNull RelativeLayout rePayStateView, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressInfo, @NonNull TextView tvFreightPrice,
      @NonNull TextView tvGoodsAllNum, @NonNull TextView tvGoodsAllPrice,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsNum, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvOrderInfo, @NonNull TextView tvOrderPrice, @NonNull TextView tvOrderYhj,
      @NonNull SharpTextView tvPay, @NonNull TextView tvPaySuccesPrice,
      @NonNull SharpTextView tvPaySuccessLeft, @NonNull SharpTextView tvPaySuccessRight,
      @NonNull TextView tvPayType, @NonNull TextView tvStyleName, @NonNull ImageView viewBack) {
    // Every field is final and set once here, so a binding keeps pointing at the same view objects
    // for its whole life; a new view tree needs a new call to bind.
    this.rootView = rootView;
    this.constraintRoot = constraintRoot;
    this.goodsImg = goodsImg;
    this.linAddAddress = linAddAddress;
    this.linAllPrice = linAllPrice;
    this.linPaySuccessInfo = linPaySuccessInfo;
    this.linPrice = linPrice;
    this.payStateStr = payStateStr;
    this.reAddAddress = reAddAddress;
    this.reAddress = reAddress;
    this.reOrderView = reOrderView;
    this.rePayStateView = rePayStateView;
    this.tvAddress = tvAddress;
    this.tvAddressInfo = tvAddressInfo;
    this.tvFreightPrice = tvFreightPrice;
    this.tvGoodsAllNum = tvGoodsAllNum;
    this.tvGoodsAllPrice = tvGoodsAllPrice;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNum = tvGoodsNum;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvOrderInfo = tvOrderInfo;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderYhj = tvOrderYhj;
    this.tvPay = tvPay;
    this.tvPaySuccesPrice = tvPaySuccesPrice;
    this.tvPaySuccessLeft = tvPaySuccessLeft;
    this.tvPaySuccessRight = tvPaySuccessRight;
    this.tvPayType = tvPayType;
    this.tvStyleName = tvStyleName;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that bind received, so for an inflated binding it is the view
    // created by inflate, whether or not that view was attached to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityECommercCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a container, and the
    // caller must place it, for example by setting it as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityECommercCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the inflater itself never attaches; a non-null parent is
    // used only to build the root's layout params, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_e_commerc_create_order, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id, in the same order as the fields, and builds
   * the binding only if all are found.
   */
  @NonNull
  public static ActivityECommercCreateOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error path;
    // the block can only be left through a break, so code after it always runs with id holding a
    // missing view.
    missingId: {
      id = R.id.constraint_root;
      // A null result means no view under rootView has this id; a view with the id but of an
      // incompatible class is not caught by this check and fails with a ClassCastException on
      // assignment instead.
      LinearLayout constraintRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintRoot == null) {
        break missingId;
      }

      id = R.id.goods_img;
      RoundImageView goodsImg = ViewBindings.findChildViewById(rootView, id);
      if (goodsImg == null) {
        break missingId;
      }

      id = R.id.lin_add_address;
      LinearLayout linAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (linAddAddress == null) {
        break missingId;
      }

      id = R.id.lin_all_price;
      LinearLayout linAllPrice = ViewBindings.findChildViewById(rootView, id);
      if (linAllPrice == null) {
        break missingId;
      }

      id = R.id.lin_pay_success_info;
      LinearLayout linPaySuccessInfo = ViewBindings.findChildViewById(rootView, id);
      if (linPaySuccessInfo == null) {
        break missingId;
      }

      id = R.id.lin_price;
      LinearLayout linPrice = ViewBindings.findChildViewById(rootView, id);
      if (linPrice == null) {
        break missingId;
      }

      id = R.id.pay_state_str;
      TextView payStateStr = ViewBindings.findChildViewById(rootView, id);
      if (payStateStr == null) {
        break missingId;
      }

      id = R.id.re_add_address;
      RelativeLayout reAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (reAddAddress == null) {
        break missingId;
      }

      id = R.id.re_address;
      RelativeLayout reAddress = ViewBindings.findChildViewById(rootView, id);
      if (reAddress == null) {
        break missingId;
      }

      id = R.id.re_order_view;
      RelativeLayout reOrderView = ViewBindings.findChildViewById(rootView, id);
      if (reOrderView == null) {
        break missingId;
      }

      id = R.id.re_pay_state_view;
      RelativeLayout rePayStateView = ViewBindings.findChildViewById(rootView, id);
      if (rePayStateView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_info;
      TextView tvAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressInfo == null) {
        break missingId;
      }

      id = R.id.tv_freight_price;
      TextView tvFreightPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFreightPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_all_num;
      TextView tvGoodsAllNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAllNum == null) {
        break missingId;
      }

      id = R.id.tv_goods_all_price;
      TextView tvGoodsAllPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAllPrice == null) {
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

      id = R.id.tv_order_info;
      TextView tvOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_yhj;
      TextView tvOrderYhj = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderYhj == null) {
        break missingId;
      }

      // This lookup and the two at tv_pay_success_left and tv_pay_success_right expect
      // SharpTextView, so the layout must declare those ids on that class or a subclass, not on a
      // plain TextView.
      id = R.id.tv_pay;
      SharpTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_succes_price;
      TextView tvPaySuccesPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPaySuccesPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_success_left;
      SharpTextView tvPaySuccessLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPaySuccessLeft == null) {
        break missingId;
      }

      id = R.id.tv_pay_success_right;
      SharpTextView tvPaySuccessRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPaySuccessRight == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_style_name;
      TextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      // Last lookup; if several views are missing, only the first in this order is reported, so
      // fixing the named id can reveal another one on the next run.
      id = R.id.view_back;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have already passed.
      return new ActivityECommercCreateOrderBinding((RelativeLayout) rootView, constraintRoot,
          goodsImg, linAddAddress, linAllPrice, linPaySuccessInfo, linPrice, payStateStr,
          reAddAddress, reAddress, reOrderView, rePayStateView, tvAddress, tvAddressInfo,
          tvFreightPrice, tvGoodsAllNum, tvGoodsAllPrice, tvGoodsName, tvGoodsNum, tvGoodsPrice,
          tvOrderInfo, tvOrderPrice, tvOrderYhj, tvPay, tvPaySuccesPrice, tvPaySuccessLeft,
          tvPaySuccessRight, tvPayType, tvStyleName, viewBack);
    }
    // This turns the numeric id into its full resource name, so the message reads, for example,
    // "com.talmeren.walkman:id/tv_pay" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Every failed lookup ends here, so callers never get a partly filled binding; the message
    // carries the resource name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
