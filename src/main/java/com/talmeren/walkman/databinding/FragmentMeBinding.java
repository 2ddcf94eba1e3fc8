/*
 * Wraps the inflated fragment_me layout in a typed holder, so callers reach its views through
 * fields instead of repeated lookups. Both inflate methods build the view tree and end in bind,
 * and bind can also be given a tree inflated elsewhere. bind looks up each required child id in a
 * fixed order and stops at the first one that is absent. When every id is found, it hands all the
 * references to the private constructor. The binding keeps those references for its lifetime and
 * exposes the root through getRoot.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.sharpview.SharpTextView;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

/**
 * Instances come only from bind, so in any instance every view field refers to a view found in the
 * layout; none is null and none is ever reassigned.
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout because bind casts the root it receives; callers read it
   * through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aiBannerClose;

  @NonNull
  public final ImageView aiBannerImg;

  @NonNull
  public final CardView cardMeNotify;

  @NonNull
  public final FrameLayout flShop;

  @NonNull
  public final ImageView imNotifyClose;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivUserLevelVip;

  @NonNull
  public final LinearLayout linCoupon;

  @NonNull
  public final LinearLayout linUnLogin;

  @NonNull
  public final LinearLayout llMeType2;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LinearLayout llUserInfoContent;

  @NonNull
  public final PullRecyclerView meIconList;

  @NonNull
  public final NestedScrollView meNestSroll;

  @NonNull
  public final ImageView meSetting;

  @NonNull
  public final RelativeLayout meTitle;

  @NonNull
  public final CardView reAi;

  @NonNull
  public final RelativeLayout reShowVip;

  @NonNull
  public final RelativeLayout reVipState;

  @NonNull
  public final RecyclerView recycleTopIcons;

  @NonNull
  public final TextView tvChinaVipMe;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponTime;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNameMemberVip;

  @NonNull
  public final SharpTextView tvNotifyOpen;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipTextState;

  @NonNull
  public final ImageView vipCardBac;

  @NonNull
  public final TextView vipStateStr;

  @NonNull
  public final TextView vipUn;

  /**
   * Reached only from bind. It takes the root plus one argument per field, in field order, and
   * stores each one; nothing is checked here, so the non-null guarantee rests on bind's lookups
   * before the call.
   */
  private FragmentMeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aiBannerClose,
      @NonNull ImageView aiBannerImg, @NonNull CardView cardMeNotify, @NonNull FrameLayout flShop,
      @NonNull ImageView imNotifyClose, @NonNull ImageView ivHeader,
      @NonNull ImageView ivUserLevelVip, @NonNull LinearLayout linCoupon,
      @NonNull LinearLayout linUnLogin, @NonNull LinearLayout llMeType2,
      @NonNull LinearLayout llUserInfo, @NonNull LinearLayout llUserInfoContent,
      @NonNull PullRecyclerView meIconList, @NonNull NestedScrollView meNestSroll,
      @NonNull ImageView meSetting, @NonNull RelativeLayout meTitle, @NonNull CardView reAi,
      @NonNull RelativeLayout reShowVip, @NonNull RelativeLayout reVipState,
      @NonNull RecyclerView recycleTopIcons, @NonNull TextView tvChinaVipMe,
      @NonNull TextView tvCoupon, @NonNull TextView tvCouponTime, @NonNull TextView tvLogin,
      @NonNull TextView tvNameMemberVip, @NonNull SharpTextView tvNotifyOpen,
      @NonNull TextView tvUserName, @NonNull TextView tvVipTextState, @NonNull ImageView vipCardBac,
      @NonNull TextView vipStateStr, @NonNull TextView vipUn) {
    this.rootView = rootView;
    this.aiBannerClose = aiBannerClose;
    this.aiBannerImg = aiBannerImg;
    this.cardMeNotify = cardMeNotify;
    this.flShop = flShop;
    this.imNotifyClose = imNotifyClose;
    this.ivHeader = ivHeader;
    this.ivUserLevelVip = ivUserLevelVip;
    this.linCoupon = linCoupon;
    this.linUnLogin = linUnLogin;
    this.llMeType2 = llMeType2;
    this.llUserInfo = llUserInfo;
    this.llUserInfoContent = llUserInfoContent;
    this.meIconList = meIconList;
    this.meNestSroll = meNestSroll;
    this.meSetting = meSetting;
    this.meTitle = meTitle;
    this.reAi = reAi;
    this.reShowVip = reShowVip;
    this.reVipState = reVipState;
    this.recycleTopIcons = recycleTopIcons;
    this.tvChinaVipMe = tvChinaVipMe;
    this.tvCoupon = tvCoupon;
    this.tvCouponTime = tvCouponTime;
    this.tvLogin = tvLogin;
    this.tvNameMemberVip = tvNameMemberVip;
    this.tvNotifyOpen = tvNotifyOpen;
    this.tvUserName = tvUserName;
    this.tvVipTextState = tvVipTextState;
    this.vipCardBac = vipCardBac;
    this.vipStateStr = vipStateStr;
    this.vipUn = vipUn;
  }

  /**
   * Returns the same object that bind received, already narrowed to RelativeLayout so callers need
   * no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without a parent to resolve its layout
   * parameters against and is not attached anywhere.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls addView on it directly.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested, so that inflate
    // returns the new layout root rather than the parent; a non-null parent still lets the
    // inflater build layout params for that parent's type.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    // Adding the view here gives the same attached result as letting the inflater attach it, while
    // root keeps pointing at the inflated view that bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks a required id, bind throws and no partial binding is returned; when
    // attachToParent was true, the view has already been added to parent by then.
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches fragment_me, not only one produced by inflate. The root
   * must be a RelativeLayout because the final step casts it, and each of the 31 ids must resolve
   * to a descendant of the declared class.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Labeled block used as one exit for every failed lookup: each break jumps past the block to
    // the error code, while the success path returns from inside it.
    missingId: {
      // Each id is stored before its lookup, so the error message names exactly the view that was
      // not found.
      id = R.id.ai_banner_close;
      // findChildViewById searches the root's descendants, and its generic result is cast to the
      // declared type on assignment; a view with the right id but an incompatible class raises
      // ClassCastException here instead of taking the missing-view path.
      ImageView aiBannerClose = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant carries this id. Breaking skips all later lookups, so
      // when several views are absent only the first in this order is reported.
      if (aiBannerClose == null) {
        break missingId;
      }

      id = R.id.ai_banner_img;
      ImageView aiBannerImg = ViewBindings.findChildViewById(rootView, id);
      if (aiBannerImg == null) {
        break missingId;
      }

      id = R.id.card_me_notify;
      CardView cardMeNotify = ViewBindings.findChildViewById(rootView, id);
      if (cardMeNotify == null) {
        break missingId;
      }

      id = R.id.fl_shop;
      FrameLayout flShop = ViewBindings.findChildViewById(rootView, id);
      if (flShop == null) {
        break missingId;
      }

      id = R.id.im_notify_close;
      ImageView imNotifyClose = ViewBindings.findChildViewById(rootView, id);
      if (imNotifyClose == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_user_level_vip;
      ImageView ivUserLevelVip = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevelVip == null) {
        break missingId;
      }

      id = R.id.lin_coupon;
      LinearLayout linCoupon = ViewBindings.findChildViewById(rootView, id);
      if (linCoupon == null) {
        break missingId;
      }

      id = R.id.lin_un_login;
      LinearLayout linUnLogin = ViewBindings.findChildViewById(rootView, id);
      if (linUnLogin == null) {
        break missingId;
      }

      id = R.id.ll_me_type2;
      LinearLayout llMeType2 = ViewBindings.findChildViewById(rootView, id);
      if (llMeType2 == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_user_info_content;
      LinearLayout llUserInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfoContent == null) {
        break missingId;
      }

      id = R.id.me_icon_list;
      // The element under me_icon_list must be the imported PullRecyclerView class or a subclass,
      // or the assignment fails with ClassCastException.
      PullRecyclerView meIconList = ViewBindings.findChildViewById(rootView, id);
      if (meIconList == null) {
        break missingId;
      }

      id = R.id.me_nest_sroll;
      NestedScrollView meNestSroll = ViewBindings.findChildViewById(rootView, id);
      if (meNestSroll == null) {
        break missingId;
      }

      id = R.id.me_setting;
      ImageView meSetting = ViewBindings.findChildViewById(rootView, id);
      if (meSetting == null) {
        break missingId;
      }

      id = R.id.me_title;
      RelativeLayout meTitle = ViewBindings.findChildViewById(rootView, id);
      if (meTitle == null) {
        break missingId;
      }

      id = R.id.re_ai;
      CardView reAi = ViewBindings.findChildViewById(rootView, id);
      if (reAi == null) {
        break missingId;
      }

      id = R.id.re_show_vip;
      RelativeLayout reShowVip = ViewBindings.findChildViewById(rootView, id);
      if (reShowVip == null) {
        break missingId;
      }

      id = R.id.re_vip_state;
      RelativeLayout reVipState = ViewBindings.findChildViewById(rootView, id);
      if (reVipState == null) {
        break missingId;
      }

      id = R.id.recycle_top_icons;
      RecyclerView recycleTopIcons = ViewBindings.findChildViewById(rootView, id);
      if (recycleTopIcons == null) {
        break missingId;
      }

      id = R.id.tv_china_vip_me;
      TextView tvChinaVipMe = ViewBindings.findChildViewById(rootView, id);
      if (tvChinaVipMe == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_time;
      TextView tvCouponTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTime == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_name_member_vip;
      TextView tvNameMemberVip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMemberVip == null) {
        break missingId;
      }

      id = R.id.tv_notify_open;
      // The element under tv_notify_open must be the app's SharpTextView or a subclass; a plain
      // TextView there fails the assignment.
      SharpTextView tvNotifyOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyOpen == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vip_text_state;
      TextView tvVipTextState = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTextState == null) {
        break missingId;
      }

      id = R.id.vip_card_bac;
      ImageView vipCardBac = ViewBindings.findChildViewById(rootView, id);
      if (vipCardBac == null) {
        break missingId;
      }

      id = R.id.vip_state_str;
      TextView vipStateStr = ViewBindings.findChildViewById(rootView, id);
      if (vipStateStr == null) {
        break missingId;
      }

      // Last required lookup; getting past it means all lookups succeeded.
      id = R.id.vip_un;
      TextView vipUn = ViewBindings.findChildViewById(rootView, id);
      if (vipUn == null) {
        break missingId;
      }

      // The cast assumes the caller's root is a RelativeLayout; a root of another type fails here
      // with ClassCastException, after all children were already found.
      return new FragmentMeBinding((RelativeLayout) rootView, aiBannerClose, aiBannerImg,
          cardMeNotify, flShop, imNotifyClose, ivHeader, ivUserLevelVip, linCoupon, linUnLogin,
          llMeType2, llUserInfo, llUserInfoContent, meIconList, meNestSroll, meSetting, meTitle,
          reAi, reShowVip, reVipState, recycleTopIcons, tvChinaVipMe, tvCoupon, tvCouponTime,
          tvLogin, tvNameMemberVip, tvNotifyOpen, tvUserName, tvVipTextState, vipCardBac,
          vipStateStr, vipUn);
    }
    // Reached only through a break, so id is the failing one. For example, if every view up to
    // tv_coupon exists but tv_coupon_time does not, id is R.id.tv_coupon_time and getResourceName
    // returns a name of the form <package>:id/tv_coupon_time.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure reaches the caller of bind, or of either inflate, as a NullPointerException
    // whose message ends with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
