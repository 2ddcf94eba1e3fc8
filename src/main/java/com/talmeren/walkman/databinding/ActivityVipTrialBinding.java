/*
 * Binds the views of the activity_vip_trial layout to typed, final fields so callers can reach
 * them without repeated findViewById calls. A binding is created only through bind. Callers either
 * call bind on an already inflated view or call one of the two inflate overloads, which inflate
 * the layout and then delegate to bind. bind looks up every required child by its ID, stops at the
 * first one not found and throws. Otherwise it passes all of them to the private constructor in
 * one call. As a result, every public field of a constructed binding refers to a view that was
 * found in the tree.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CircleImageView;
import com.ms.banner.Banner;

import org.libpag.PAGView;

/**
 * Holds one final reference per required view, and the fields match the IDs checked in bind one
 * for one. Keeping a view in sync therefore means a field, a constructor parameter, a lookup and
 * an argument in matching positions.
 */
public final class ActivityVipTrialBinding implements ViewBinding {
  /**
   * The inflated root itself, not a looked-up child. bind casts it to RelativeLayout, so a layout
   * whose root is another class fails with a ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appPayAli;

  @NonNull
  public final ImageView appPayAliSel;

  @NonNull
  public final RelativeLayout appPayWechat;

  @NonNull
  public final ImageView appPayWechatSel;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linRetry;

  @NonNull
  public final LinearLayout llTrialType;

  @NonNull
  public final PAGView modelLoading;

  @NonNull
  public final SeekBar modelSeek;

  @NonNull
  public final NestedScrollView nestVipTrial;

  @NonNull
  public final RelativeLayout reModelProgress;

  @NonNull
  public final RelativeLayout reVipTrialBack;

  @NonNull
  public final RelativeLayout reVipTrialBottom;

  /**
   * Declared as a TextureView despite its name, so code using it goes through TextureView's API.
   */
  @NonNull
  public final TextureView surfaceView;

  @NonNull
  public final TextView tvEquityFive;

  @NonNull
  public final TextView tvEquityFour;

  @NonNull
  public final TextView tvEquityOne;

  @NonNull
  public final TextView tvEquityThree;

  @NonNull
  public final TextView tvEquityTwo;

  @NonNull
  public final TextView tvModelDown;

  @NonNull
  public final TextView tvNameMemberVip;

  @NonNull
  public final TextView tvVipTrialExt;

  @NonNull
  public final TextView tvVipTrialLabs;

  @NonNull
  public final TextView tvVipTrialPay;

  @NonNull
  public final TextView tvVipTrialPay2;

  @NonNull
  public final TextView tvVipTrialTitle;

  @NonNull
  public final TextView tvVipTrialYh;

  @NonNull
  public final TextView tvVipTrialYhjReceive;

  @NonNull
  public final TextView vipTrialDes;

  @NonNull
  public final RecyclerView vipTrialFiveList;

  @NonNull
  public final CircleImageView vipTrialHeard;

  @NonNull
  public final RecyclerView vipTrialLineList;

  @NonNull
  public final ImageView vipTrialModelFull;

  @NonNull
  public final RecyclerView vipTrialModelList;

  @NonNull
  public final RecyclerView vipTrialMoreList;

  @NonNull
  public final TextView vipTrialName;

  @NonNull
  public final RecyclerView vipTrialScenicList;

  @NonNull
  public final Banner vipTrialStackBanner;

  @NonNull
  public final RecyclerView vipTrialTypeList;

  /**
   * Private, so bind is the only way to create an instance. It stores the references as given
   * without checking them and relies on bind having rejected every null. The parameter order must
   * match the argument list in bind exactly. Many neighbouring parameters share a type, such as
   * the run of TextView parameters, so a swapped pair would still compile and silently bind the
   * wrong views.
   */
  private ActivityVipTrialBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout appPayAli,
      @NonNull ImageView appPayAliSel, @NonNull RelativeLayout appPayWechat,
      @NonNull ImageView appPayWechatSel, @NonNull ImageView ivBack,
      @NonNull LinearLayout linRetry, @NonNull LinearLayout llTrialType,
      @NonNull PAGView modelLoading, @NonNull SeekBar modelSeek,
      @NonNull NestedScrollView nestVipTrial, @NonNull RelativeLayout reModelProgress,
      @NonNull RelativeLayout reVipTrialBack, @NonNull RelativeLayout reVipTrialBottom,
      @NonNull TextureView surfaceView, @NonNull TextView tvEquityFive,
      @NonNull TextView tvEquityFour, @NonNull TextView tvEquityOne,
      @NonNull TextView tvEquityThree, @NonNull TextView tvEquityTwo, @NonNull TextView tvModelDown,
      @NonNull TextView tvNameMemberVip, @NonNull TextView tvVipTrialExt,
      @NonNull TextView tvVipTrialLabs, @NonNull TextView tvVipTrialPay,
      @NonNull TextView tvVipTrialPay2, @NonNull TextView tvVipTrialTitle,
      @NonNull TextView tvVipTrialYh, @NonNull TextView tvVipTrialYhjReceive,
      @NonNull TextView vipTrialDes, @NonNull RecyclerView vipTrialFiveList,
      @NonNull CircleImageView vipTrialHeard, @NonNull RecyclerView vipTrialLineList,
      @NonNull ImageView vipTrialModelFull, @NonNull RecyclerView vipTrialModelList,
      @NonNull RecyclerView vipTrialMoreList, @NonNull TextView vipTrialName,
      @NonNull RecyclerView vipTrialScenicList, @NonNull Banner vipTrialStackBanner,
      @NonNull RecyclerView vipTrialTypeList) {
    this.rootView = rootView;
    this.appPayAli = appPayAli;
    this.appPayAliSel = appPayAliSel;
    this.appPayWechat = appPayWechat;
    this.appPayWechatSel = appPayWechatSel;
    this.ivBack = ivBack;
    this.linRetry = linRetry;
    this.llTrialType = llTrialType;
    this.modelLoading = modelLoading;
    this.modelSeek = modelSeek;
    this.nestVipTrial = nestVipTrial;
    this.reModelProgress = reModelProgress;
    this.reVipTrialBack = reVipTrialBack;
    this.reVipTrialBottom = reVipTrialBottom;
    this.surfaceView = surfaceView;
    this.tvEquityFive = tvEquityFive;
    this.tvEquityFour = tvEquityFour;
    this.tvEquityOne = tvEquityOne;
    this.tvEquityThree = tvEquityThree;
    this.tvEquityTwo = tvEquityTwo;
    this.tvModelDown = tvModelDown;
    this.tvNameMemberVip = tvNameMemberVip;
    this.tvVipTrialExt = tvVipTrialExt;
    this.tvVipTrialLabs = tvVipTrialLabs;
    this.tvVipTrialPay = tvVipTrialPay;
    this.tvVipTrialPay2 = tvVipTrialPay2;
    this.tvVipTrialTitle = tvVipTrialTitle;
    this.tvVipTrialYh = tvVipTrialYh;
    this.tvVipTrialYhjReceive = tvVipTrialYhjReceive;
    this.vipTrialDes = vipTrialDes;
    this.vipTrialFiveList = vipTrialFiveList;
    this.vipTrialHeard = vipTrialHeard;
    this.vipTrialLineList = vipTrialLineList;
    this.vipTrialModelFull = vipTrialModelFull;
    this.vipTrialModelList = vipTrialModelList;
    this.vipTrialMoreList = vipTrialMoreList;
    this.vipTrialName = vipTrialName;
    this.vipTrialScenicList = vipTrialScenicList;
    this.vipTrialStackBanner = vipTrialStackBanner;
    this.vipTrialTypeList = vipTrialTypeList;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the concrete root
   * type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the root gets no layout params
   * from a parent and is not attached anywhere.
   */
  @NonNull
  public static ActivityVipTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes LayoutInflater build layout params for that
    // parent from the root's layout attributes, yet return the inflated root itself rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_vip_trial, parent, false);
    // Attaching is done here by hand. With attachToParent true, parent must be non-null, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so when a required view is missing the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Checks that rootView holds every required child and wraps them in a binding. It works on any
   * view tree inflated from activity_vip_trial, not only one produced by inflate, and does no
   * inflation itself. It throws NullPointerException naming the first missing ID, or
   * ClassCastException when the root or a found view has an unexpected class.
   */
  @NonNull
  public static ActivityVipTrialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves this block with id still holding the ID that failed, skipping the return.
    // Leaving the block any other way is impossible, because the block ends in a return.
    missingId: {
      id = R.id.app_pay_ali;
      // findChildViewById is generic, so the check against the declared class happens at this
      // assignment. A view that has this ID but a different class throws ClassCastException here
      // instead of being reported as missing.
      RelativeLayout appPayAli = ViewBindings.findChildViewById(rootView, id);
      if (appPayAli == null) {
        break missingId;
      }

      id = R.id.app_pay_ali_sel;
      ImageView appPayAliSel = ViewBindings.findChildViewById(rootView, id);
      if (appPayAliSel == null) {
        break missingId;
      }

      id = R.id.app_pay_wechat;
      RelativeLayout appPayWechat = ViewBindings.findChildViewById(rootView, id);
      if (appPayWechat == null) {
        break missingId;
      }

      id = R.id.app_pay_wechat_sel;
      ImageView appPayWechatSel = ViewBindings.findChildViewById(rootView, id);
      if (appPayWechatSel == null) {
        break missingId;
      }

      // The lookup order decides which ID the error names. For example, if both iv_back and
      // model_seek are absent, the break here fires first and the exception names iv_back.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lin_retry;
      LinearLayout linRetry = ViewBindings.findChildViewById(rootView, id);
      if (linRetry == null) {
        break missingId;
      }

      id = R.id.ll_trial_type;
      LinearLayout llTrialType = ViewBindings.findChildViewById(rootView, id);
      if (llTrialType == null) {
        break missingId;
      }

      id = R.id.model_loading;
      // Typed as libpag's PAGView. A view under model_loading of another class fails at this
      // assignment, as described for the first lookup.
      PAGView modelLoading = ViewBindings.findChildViewById(rootView, id);
      if (modelLoading == null) {
        break missingId;
      }

      id = R.id.model_seek;
      SeekBar modelSeek = ViewBindings.findChildViewById(rootView, id);
      if (modelSeek == null) {
        break missingId;
      }

      id = R.id.nest_vip_trial;
      NestedScrollView nestVipTrial = ViewBindings.findChildViewById(rootView, id);
      if (nestVipTrial == null) {
        break missingId;
      }

      id = R.id.re_model_progress;
      RelativeLayout reModelProgress = ViewBindings.findChildViewById(rootView, id);
      if (reModelProgress == null) {
        break missingId;
      }

      id = R.id.re_vip_trial_back;
      RelativeLayout reVipTrialBack = ViewBindings.findChildViewById(rootView, id);
      if (reVipTrialBack == null) {
        break missingId;
      }

      id = R.id.re_vip_trial_bottom;
      RelativeLayout reVipTrialBottom = ViewBindings.findChildViewById(rootView, id);
      if (reVipTrialBottom == null) {
        break missingId;
      }

      id = R.id.surface_view;
      TextureView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_equity_five;
      TextView tvEquityFive = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityFive == null) {
        break missingId;
      }

      id = R.id.tv_equity_four;
      TextView tvEquityFour = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityFour == null) {
        break missingId;
      }

      id = R.id.tv_equity_one;
      TextView tvEquityOne = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityOne == null) {
        break missingId;
      }

      id = R.id.tv_equity_three;
      TextView tvEquityThree = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityThree == null) {
        break missingId;
      }

      id = R.id.tv_equity_two;
      TextView tvEquityTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityTwo == null) {
        break missingId;
      }

      id = R.id.tv_model_down;
      TextView tvModelDown = ViewBindings.findChildViewById(rootView, id);
      if (tvModelDown == null) {
        break missingId;
      }

      id = R.id.tv_name_member_vip;
      TextView tvNameMemberVip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMemberVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_trial_ext;
      TextView tvVipTrialExt = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTrialExt == null) {
        break missingId;
      }

      id = R.id.tv_vip_trial_labs;
      TextView tvVipTrialLabs = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTrialLabs == null) {
        break missingId;
      }

      id = R.id.tv_vip_trial_pay;
      TextView tvVipTrialPay = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTrialPay == null) {
        break missingId;
      }

      id = R.id.tv_vip_trial_pay2;
      TextView tvVipTrialPay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTrialPay2 == null) {
        break missingId;
      }

      id = R.id.tv_vip_trial_title;
      TextView tvVipTrialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTrialTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_trial_yh;
      TextView tvVipTrialYh = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTrialYh == null) {
        break missingId;
      }

      id = R.id.tv_vip_trial_yhj_receive;
      TextView tvVipTrialYhjReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTrialYhjReceive == null) {
        break missingId;
      }

      id = R.id.vip_trial_des;
      TextView vipTrialDes = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialDes == null) {
        break missingId;
      }

      id = R.id.vip_trial_five_list;
      RecyclerView vipTrialFiveList = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialFiveList == null) {
        break missingId;
      }

      id = R.id.vip_trial_heard;
      CircleImageView vipTrialHeard = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialHeard == null) {
        break missingId;
      }

      id = R.id.vip_trial_line_list;
      RecyclerView vipTrialLineList = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialLineList == null) {
        break missingId;
      }

      id = R.id.vip_trial_model_full;
      ImageView vipTrialModelFull = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialModelFull == null) {
        break missingId;
      }

      id = R.id.vip_trial_model_list;
      RecyclerView vipTrialModelList = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialModelList == null) {
        break missingId;
      }

      id = R.id.vip_trial_more_list;
      RecyclerView vipTrialMoreList = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialMoreList == null) {
        break missingId;
      }

      id = R.id.vip_trial_name;
      TextView vipTrialName = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialName == null) {
        break missingId;
      }

      id = R.id.vip_trial_scenic_list;
      RecyclerView vipTrialScenicList = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialScenicList == null) {
        break missingId;
      }

      id = R.id.vip_trial_stack_banner;
      Banner vipTrialStackBanner = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialStackBanner == null) {
        break missingId;
      }

      id = R.id.vip_trial_type_list;
      RecyclerView vipTrialTypeList = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialTypeList == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. Because rootView is cast here, a root that
      // is not a RelativeLayout fails only after all children have been found.
      return new ActivityVipTrialBinding((RelativeLayout) rootView, appPayAli, appPayAliSel,
          appPayWechat, appPayWechatSel, ivBack, linRetry, llTrialType, modelLoading, modelSeek,
          nestVipTrial, reModelProgress, reVipTrialBack, reVipTrialBottom, surfaceView, tvEquityFive,
          tvEquityFour, tvEquityOne, tvEquityThree, tvEquityTwo, tvModelDown, tvNameMemberVip,
          tvVipTrialExt, tvVipTrialLabs, tvVipTrialPay, tvVipTrialPay2, tvVipTrialTitle,
          tvVipTrialYh, tvVipTrialYhjReceive, vipTrialDes, vipTrialFiveList, vipTrialHeard,
          vipTrialLineList, vipTrialModelFull, vipTrialModelList, vipTrialMoreList, vipTrialName,
          vipTrialScenicList, vipTrialStackBanner, vipTrialTypeList);
    }
    // Reached only after a break, so id is a layout ID and resolves to a full name such as
    // "com.talmeren.walkman:id/iv_back".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull return true on every path, so callers
    // never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
