/*
 * Binds the item_scenic_home layout, rooted at a RelativeLayout, to twenty-five typed final fields
 * covering image views, a RoundImageView, plain views, linear and relative layouts and text views.
 * inflate builds the tree from the layout resource and passes its root to bind; bind can also be
 * used on a root that already exists. bind checks all twenty-five IDs one after another and stops
 * at the first that cannot be found, throwing NullPointerException with that ID's resource name.
 * Only when every lookup succeeds is the private constructor called, so each public field of a
 * returned instance is non-null and refers into the same tree as getRoot.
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

public final class ItemScenicHomeBinding implements ViewBinding {
  /**
   * Kept with its concrete RelativeLayout type so getRoot returns it without a cast at the call
   * site.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so whatever widget carries this ID satisfies the binding and no subclass
   * cast can fail for it.
   */
  @NonNull
  public final View eyeLineHw;

  @NonNull
  public final ImageView icEyeGuonei;

  @NonNull
  public final ImageView icEyeHaiwai;

  @NonNull
  public final ImageView ivHistoricalHaiwai;

  /**
   * Declared with the project's RoundImageView type; the layout must use that class under iv_img
   * or bind fails on the cast.
   */
  @NonNull
  public final RoundImageView ivImg;

  @NonNull
  public final LinearLayout linNums;

  /**
   * Like eyeLineHw, only a View is required here, so the layout may change this widget's class
   * without breaking bind.
   */
  @NonNull
  public final View lineScenicLevelHaiwai;

  /**
   * Also held as a plain View, so no type check beyond being found by ID is made for it.
   */
  @NonNull
  public final View lineSceniclocation;

  @NonNull
  public final LinearLayout llLevelHaiwai;

  @NonNull
  public final LinearLayout llOrderInfoGuonei;

  @NonNull
  public final LinearLayout llOrderInfoHaiwai;

  @NonNull
  public final LinearLayout llOrderItem;

  @NonNull
  public final RelativeLayout reImg;

  @NonNull
  public final RelativeLayout reImgBac;

  @NonNull
  public final RelativeLayout reScenicLock;

  @NonNull
  public final LinearLayout scenicInfoView;

  @NonNull
  public final TextView tvAudioNum;

  @NonNull
  public final TextView tvBrowseAmount;

  @NonNull
  public final TextView tvBrowseAmountHaiwai;

  @NonNull
  public final TextView tvCityHaiwai;

  @NonNull
  public final TextView tvScenicLevel;

  @NonNull
  public final TextView tvScenicLevelHaiwai;

  @NonNull
  public final TextView tvScenicName;

  @NonNull
  public final TextView tvScenicTypeHaiwai;

  @NonNull
  public final TextView tvScenicUnlock;

  /**
   * Private, so instances only come from bind, which never passes null for any argument; the
   * argument order must match the call in bind exactly, since many parameters share a type and a
   * swap would still compile.
   */
  private ItemScenicHomeBinding(@NonNull RelativeLayout rootView, @NonNull View eyeLineHw,
      @NonNull ImageView icEyeGuonei, @NonNull ImageView icEyeHaiwai,
      @NonNull ImageView ivHistoricalHaiwai, @NonNull RoundImageView ivImg,
      @NonNull LinearLayout linNums, @NonNull View lineScenicLevelHaiwai,
      @NonNull View lineSceniclocation, @NonNull LinearLayout llLevelHaiwai,
      @NonNull LinearLayout llOrderInfoGuonei, @NonNull LinearLayout llOrderInfoHaiwai,
      @NonNull LinearLayout llOrderItem, @NonNull RelativeLayout reImg,
      @NonNull RelativeLayout reImgBac, @NonNull RelativeLayout reScenicLock,
      @NonNull LinearLayout scenicInfoView, @NonNull TextView tvAudioNum,
      @NonNull TextView tvBrowseAmount, @NonNull TextView tvBrowseAmountHaiwai,
      @NonNull TextView tvCityHaiwai, @NonNull TextView tvScenicLevel,
      @NonNull TextView tvScenicLevelHaiwai, @NonNull TextView tvScenicName,
      @NonNull TextView tvScenicTypeHaiwai, @NonNull TextView tvScenicUnlock) {
    this.rootView = rootView;
    this.eyeLineHw = eyeLineHw;
    this.icEyeGuonei = icEyeGuonei;
    this.icEyeHaiwai = icEyeHaiwai;
    this.ivHistoricalHaiwai = ivHistoricalHaiwai;
    this.ivImg = ivImg;
    this.linNums = linNums;
    this.lineScenicLevelHaiwai = lineScenicLevelHaiwai;
    this.lineSceniclocation = lineSceniclocation;
    this.llLevelHaiwai = llLevelHaiwai;
    this.llOrderInfoGuonei = llOrderInfoGuonei;
    this.llOrderInfoHaiwai = llOrderInfoHaiwai;
    this.llOrderItem = llOrderItem;
    this.reImg = reImg;
    this.reImgBac = reImgBac;
    this.reScenicLock = reScenicLock;
    this.scenicInfoView = scenicInfoView;
    this.tvAudioNum = tvAudioNum;
    this.tvBrowseAmount = tvBrowseAmount;
    this.tvBrowseAmountHaiwai = tvBrowseAmountHaiwai;
    this.tvCityHaiwai = tvCityHaiwai;
    this.tvScenicLevel = tvScenicLevel;
    this.tvScenicLevelHaiwai = tvScenicLevelHaiwai;
    this.tvScenicName = tvScenicName;
    this.tvScenicTypeHaiwai = tvScenicTypeHaiwai;
    this.tvScenicUnlock = tvScenicUnlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenicHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenicHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent, which bind
    // needs; attaching is then done by addView, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_scenic_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenicHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the same order as the fields, and id is updated before each one, so a break
    // leaves the first absent ID there; if both tv_scenicName and tv_scenic_unlock are missing,
    // only tv_scenicName is reported because it is checked first.
    missingId: {
      id = R.id.eye_line_hw;
      // A View-typed lookup can only fail by not finding the ID, never by a type mismatch.
      View eyeLineHw = ViewBindings.findChildViewById(rootView, id);
      if (eyeLineHw == null) {
        break missingId;
      }

      id = R.id.ic_eye_guonei;
      ImageView icEyeGuonei = ViewBindings.findChildViewById(rootView, id);
      if (icEyeGuonei == null) {
        break missingId;
      }

      id = R.id.ic_eye_haiwai;
      ImageView icEyeHaiwai = ViewBindings.findChildViewById(rootView, id);
      if (icEyeHaiwai == null) {
        break missingId;
      }

      id = R.id.iv_historical_haiwai;
      ImageView ivHistoricalHaiwai = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoricalHaiwai == null) {
        break missingId;
      }

      id = R.id.iv_img;
      // The generic return is cast to RoundImageView at this assignment, so a plain ImageView
      // under iv_img throws ClassCastException here instead of taking the missing-ID path.
      RoundImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.lin_nums;
      LinearLayout linNums = ViewBindings.findChildViewById(rootView, id);
      if (linNums == null) {
        break missingId;
      }

      id = R.id.line_scenicLevel_haiwai;
      View lineScenicLevelHaiwai = ViewBindings.findChildViewById(rootView, id);
      if (lineScenicLevelHaiwai == null) {
        break missingId;
      }

      id = R.id.line_sceniclocation;
      View lineSceniclocation = ViewBindings.findChildViewById(rootView, id);
      if (lineSceniclocation == null) {
        break missingId;
      }

      // This ID is spelled ll_Level_haiwai with a capital letter, and resource IDs are
      // case-sensitive, so the layout must match that spelling exactly.
      id = R.id.ll_Level_haiwai;
      LinearLayout llLevelHaiwai = ViewBindings.findChildViewById(rootView, id);
      if (llLevelHaiwai == null) {
        break missingId;
      }

      id = R.id.ll_order_info_guonei;
      LinearLayout llOrderInfoGuonei = ViewBindings.findChildViewById(rootView, id);
      if (llOrderInfoGuonei == null) {
        break missingId;
      }

      id = R.id.ll_order_info_haiwai;
      LinearLayout llOrderInfoHaiwai = ViewBindings.findChildViewById(rootView, id);
      if (llOrderInfoHaiwai == null) {
        break missingId;
      }

      id = R.id.ll_order_item;
      LinearLayout llOrderItem = ViewBindings.findChildViewById(rootView, id);
      if (llOrderItem == null) {
        break missingId;
      }

      id = R.id.re_img;
      RelativeLayout reImg = ViewBindings.findChildViewById(rootView, id);
      if (reImg == null) {
        break missingId;
      }

      id = R.id.re_img_bac;
      RelativeLayout reImgBac = ViewBindings.findChildViewById(rootView, id);
      if (reImgBac == null) {
        break missingId;
      }

      id = R.id.re_scenic_lock;
      RelativeLayout reScenicLock = ViewBindings.findChildViewById(rootView, id);
      if (reScenicLock == null) {
        break missingId;
      }

      id = R.id.scenic_info_view;
      LinearLayout scenicInfoView = ViewBindings.findChildViewById(rootView, id);
      if (scenicInfoView == null) {
        break missingId;
      }

      // Several IDs from here on mix underscores and camel case, such as tv_audioNum and
      // tv_browseAmount; each must match the layout exactly for the lookup to succeed.
      id = R.id.tv_audioNum;
      TextView tvAudioNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioNum == null) {
        break missingId;
      }

      id = R.id.tv_browseAmount;
      TextView tvBrowseAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowseAmount == null) {
        break missingId;
      }

      id = R.id.tv_browseAmount_haiwai;
      TextView tvBrowseAmountHaiwai = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowseAmountHaiwai == null) {
        break missingId;
      }

      id = R.id.tv_city_haiwai;
      TextView tvCityHaiwai = ViewBindings.findChildViewById(rootView, id);
      if (tvCityHaiwai == null) {
        break missingId;
      }

      id = R.id.tv_scenicLevel;
      TextView tvScenicLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicLevel == null) {
        break missingId;
      }

      id = R.id.tv_scenicLevel_haiwai;
      TextView tvScenicLevelHaiwai = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicLevelHaiwai == null) {
        break missingId;
      }

      id = R.id.tv_scenicName;
      TextView tvScenicName = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicName == null) {
        break missingId;
      }

      id = R.id.tv_scenicType_haiwai;
      TextView tvScenicTypeHaiwai = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicTypeHaiwai == null) {
        break missingId;
      }

      id = R.id.tv_scenic_unlock;
      TextView tvScenicUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicUnlock == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the RelativeLayout cast still throws
      // ClassCastException if the root of the passed view is of another type.
      return new ItemScenicHomeBinding((RelativeLayout) rootView, eyeLineHw, icEyeGuonei,
          icEyeHaiwai, ivHistoricalHaiwai, ivImg, linNums, lineScenicLevelHaiwai, lineSceniclocation,
          llLevelHaiwai, llOrderInfoGuonei, llOrderInfoHaiwai, llOrderItem, reImg, reImgBac,
          reScenicLock, scenicInfoView, tvAudioNum, tvBrowseAmount, tvBrowseAmountHaiwai,
          tvCityHaiwai, tvScenicLevel, tvScenicLevelHaiwai, tvScenicName, tvScenicTypeHaiwai,
          tvScenicUnlock);
    }
    // The numeric ID left in id is turned into its full resource name for the message; an ID
    // unknown to these resources would make getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
