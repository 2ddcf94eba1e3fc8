/*
 * Binds the views of the activity_vip_pay layout to typed, final fields, so callers can reach them
 * without their own findViewById calls. The inflate methods turn the layout resource into a view
 * tree and hand its root to bind. bind looks up every required child by id in a fixed order and,
 * only when all are found, passes them with the root to the private constructor. If any lookup
 * returns null, bind throws instead of building a partial binding, so any instance a caller holds
 * has every field filled. An instance keeps no state beyond these references, which never change
 * after construction.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * Implements ViewBinding, whose contract here is just getRoot. The class is final and has no
 * public constructor, so bind is the only way to get an instance.
 */
public final class ActivityVipPayBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private, reachable only through getRoot, and its
   * RelativeLayout type is fixed by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbOval;

  @NonNull
  public final CheckBox cbOval1;

  @NonNull
  public final RelativeLayout heardViewVip;

  @NonNull
  public final ImageView imVipYj;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivUserLevelVip;

  @NonNull
  public final LinearLayout lcbOval;

  @NonNull
  public final LinearLayout lcbOval1;

  @NonNull
  public final LinearLayout linYjP;

  @NonNull
  public final LinearLayout mothLx;

  @NonNull
  public final LinearLayout mothLx1;

  @NonNull
  public final TextView nameVip;

  @NonNull
  public final NestedScrollView nestVip;

  @NonNull
  public final RelativeLayout rePayView1;

  @NonNull
  public final RelativeLayout rePayView2;

  @NonNull
  public final RelativeLayout reTopView;

  @NonNull
  public final RelativeLayout reVipYg;

  /**
   * Both RecyclerView fields come with no adapter or layout manager set by this class, which only
   * finds them.
   */
  @NonNull
  public final RecyclerView recycleImg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCoupon1;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameMemberVip;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPay1;

  @NonNull
  public final TextView tvPay2;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final LinearLayout tvVipText;

  @NonNull
  public final TextView tvVipXy1;

  @NonNull
  public final TextView tvVipXy2;

  @NonNull
  public final TextView tvVipXy3;

  @NonNull
  public final TextView tvVipXy31;

  @NonNull
  public final LinearLayout vipXy;

  @NonNull
  public final LinearLayout vipXy1;

  /**
   * Private so that instances come only from bind. The parameter order must match the argument
   * list in bind's return statement: many parameters share a type, so a swap would still compile
   * but bind the wrong views.
   */
  private ActivityVipPayBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbOval,
      @NonNull CheckBox cbOval1, @NonNull RelativeLayout heardViewVip, @NonNull ImageView imVipYj,
      @NonNull ImageView ivBack, @NonNull ImageView ivHead, @NonNull ImageView ivUserLevelVip,
      @NonNull LinearLayout lcbOval, @NonNull LinearLayout lcbOval1, @NonNull LinearLayout linYjP,
      @NonNull LinearLayout mothLx, @NonNull LinearLayout mothLx1, @NonNull TextView nameVip,
      @NonNull NestedScrollView nestVip, @NonNull RelativeLayout rePayView1,
      @NonNull RelativeLayout rePayView2, @NonNull RelativeLayout reTopView,
      @NonNull RelativeLayout reVipYg, @NonNull RecyclerView recycleImg,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCoupon, @NonNull TextView tvCoupon1,
      @NonNull TextView tvName, @NonNull TextView tvNameMemberVip, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPay1, @NonNull TextView tvPay2, @NonNull TextView tvSalePrice,
      @NonNull LinearLayout tvVipText, @NonNull TextView tvVipXy1, @NonNull TextView tvVipXy2,
      @NonNull TextView tvVipXy3, @NonNull TextView tvVipXy31, @NonNull LinearLayout vipXy,
      @NonNull LinearLayout vipXy1) {
    // Plain assignments with no checks; the non-null values are guaranteed by bind, not here.
    this.rootView = rootView;
    this.cbOval = cbOval;
    this.cbOval1 = cbOval1;
    this.heardViewVip = heardViewVip;
    this.imVipYj = imVipYj;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.ivUserLevelVip = ivUserLevelVip;
    this.lcbOval = lcbOval;
    this.lcbOval1 = lcbOval1;
    this.linYjP = linYjP;
    this.mothLx = mothLx;
    this.mothLx1 = mothLx1;
    this.nameVip = nameVip;
    this.nestVip = nestVip;
    this.rePayView1 = rePayView1;
    this.rePayView2 = rePayView2;
    this.reTopView = reTopView;
    this.reVipYg = reVipYg;
    this.recycleImg = recycleImg;
    this.recyclerView = recyclerView;
    this.tvCoupon = tvCoupon;
    this.tvCoupon1 = tvCoupon1;
    this.tvName = tvName;
    this.tvNameMemberVip = tvNameMemberVip;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPay1 = tvPay1;
    this.tvPay2 = tvPay2;
    this.tvSalePrice = tvSalePrice;
    this.tvVipText = tvVipText;
    this.tvVipXy1 = tvVipXy1;
    this.tvVipXy2 = tvVipXy2;
    this.tvVipXy3 = tvVipXy3;
    this.tvVipXy31 = tvVipXy31;
    this.vipXy = vipXy;
    this.vipXy1 = vipXy1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view bind received, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityVipPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned tree is detached and its root's layout
    // attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching. With true, LayoutInflater returns the
    // parent rather than the layout's root, and bind would then search and cast the wrong view.
    // The parent is still passed so that the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_vip_pay, parent, false);
    // Attaching by hand after inflation keeps root as the layout's own top view. A true flag with
    // a null parent fails here, on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, root stays added to parent when attachToParent was true, because nothing
    // removes it.
    return bind(root);
  }

  @NonNull
  public static ActivityVipPayBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block has two exits: the return at its end when every lookup succeeds, or a
    // break that skips to the exception code below. Lookups run in the same order as the
    // constructor parameters.
    missingId: {
      // id is written before each lookup so that, at a break, it names the view that failed. For
      // example, if cb_oval and cb_oval1 are found but heard_view_vip is not, the break at that
      // check leaves id equal to R.id.heard_view_vip, and the two views already found are dropped.
      id = R.id.cb_oval;
      // findChildViewById returns null when no view with this id exists under rootView. The
      // declared local type sets the cast, so a view of another class that has this id fails with
      // ClassCastException rather than null.
      CheckBox cbOval = ViewBindings.findChildViewById(rootView, id);
      if (cbOval == null) {
        break missingId;
      }

      id = R.id.cb_oval1;
      CheckBox cbOval1 = ViewBindings.findChildViewById(rootView, id);
      if (cbOval1 == null) {
        break missingId;
      }

      id = R.id.heard_view_vip;
      RelativeLayout heardViewVip = ViewBindings.findChildViewById(rootView, id);
      if (heardViewVip == null) {
        break missingId;
      }

      id = R.id.im_vip_yj;
      ImageView imVipYj = ViewBindings.findChildViewById(rootView, id);
      if (imVipYj == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_user_level_vip;
      ImageView ivUserLevelVip = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevelVip == null) {
        break missingId;
      }

      id = R.id.lcb_oval;
      LinearLayout lcbOval = ViewBindings.findChildViewById(rootView, id);
      if (lcbOval == null) {
        break missingId;
      }

      id = R.id.lcb_oval1;
      LinearLayout lcbOval1 = ViewBindings.findChildViewById(rootView, id);
      if (lcbOval1 == null) {
        break missingId;
      }

      id = R.id.lin_yj_p;
      LinearLayout linYjP = ViewBindings.findChildViewById(rootView, id);
      if (linYjP == null) {
        break missingId;
      }

      id = R.id.moth_lx;
      LinearLayout mothLx = ViewBindings.findChildViewById(rootView, id);
      if (mothLx == null) {
        break missingId;
      }

      id = R.id.moth_lx1;
      LinearLayout mothLx1 = ViewBindings.findChildViewById(rootView, id);
      if (mothLx1 == null) {
        break missingId;
      }

      id = R.id.name_vip;
      TextView nameVip = ViewBindings.findChildViewById(rootView, id);
      if (nameVip == null) {
        break missingId;
      }

      // Lookups are not scoped to a container: views inside nested layouts such as this scroll
      // view are found from rootView the same way as direct children.
      id = R.id.nest_vip;
      NestedScrollView nestVip = ViewBindings.findChildViewById(rootView, id);
      if (nestVip == null) {
        break missingId;
      }

      id = R.id.re_pay_view1;
      RelativeLayout rePayView1 = ViewBindings.findChildViewById(rootView, id);
      if (rePayView1 == null) {
        break missingId;
      }

      id = R.id.re_pay_view2;
      RelativeLayout rePayView2 = ViewBindings.findChildViewById(rootView, id);
      if (rePayView2 == null) {
        break missingId;
      }

      id = R.id.re_top_view;
      RelativeLayout reTopView = ViewBindings.findChildViewById(rootView, id);
      if (reTopView == null) {
        break missingId;
      }

      id = R.id.re_vip_yg;
      RelativeLayout reVipYg = ViewBindings.findChildViewById(rootView, id);
      if (reVipYg == null) {
        break missingId;
      }

      id = R.id.recycle_img;
      RecyclerView recycleImg = ViewBindings.findChildViewById(rootView, id);
      if (recycleImg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon1;
      TextView tvCoupon1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_member_vip;
      TextView tvNameMemberVip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMemberVip == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay1;
      TextView tvPay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPay1 == null) {
        break missingId;
      }

      id = R.id.tv_pay2;
      TextView tvPay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPay2 == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_text;
      LinearLayout tvVipText = ViewBindings.findChildViewById(rootView, id);
      if (tvVipText == null) {
        break missingId;
      }

      id = R.id.tv_vip_xy1;
      TextView tvVipXy1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipXy1 == null) {
        break missingId;
      }

      id = R.id.tv_vip_xy2;
      TextView tvVipXy2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipXy2 == null) {
        break missingId;
      }

      id = R.id.tv_vip_xy3;
      TextView tvVipXy3 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipXy3 == null) {
        break missingId;
      }

      id = R.id.tv_vip_xy31;
      TextView tvVipXy31 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipXy31 == null) {
        break missingId;
      }

      id = R.id.vip_xy;
      LinearLayout vipXy = ViewBindings.findChildViewById(rootView, id);
      if (vipXy == null) {
        break missingId;
      }

      // This is the last required lookup; passing its check is what lets control reach the return
      // below.
      id = R.id.vip_xy1;
      LinearLayout vipXy1 = ViewBindings.findChildViewById(rootView, id);
      if (vipXy1 == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout. Calling bind on any other
      // root that still holds all these ids throws ClassCastException here instead of the
      // missing-view exception.
      return new ActivityVipPayBinding((RelativeLayout) rootView, cbOval, cbOval1, heardViewVip,
          imVipYj, ivBack, ivHead, ivUserLevelVip, lcbOval, lcbOval1, linYjP, mothLx, mothLx1,
          nameVip, nestVip, rePayView1, rePayView2, reTopView, reVipYg, recycleImg, recyclerView,
          tvCoupon, tvCoupon1, tvName, tvNameMemberVip, tvOriginPrice, tvPay1, tvPay2, tvSalePrice,
          tvVipText, tvVipXy1, tvVipXy2, tvVipXy3, tvVipXy31, vipXy, vipXy1);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows a readable id; for the example above, the name
    // ends in id/heard_view_vip.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time with its id named, rather than later at the first use of a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
