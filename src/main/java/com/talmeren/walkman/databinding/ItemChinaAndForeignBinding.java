/*
 * Wraps the item_china_and_foreign layout, a CardView root whose twelve required children
 * (layouts, images and text views) are exposed as public fields. inflate builds the view tree and
 * passes it to bind, which looks up every child by id in a fixed order. bind returns a binding
 * only when all twelve are found; otherwise it throws naming the first missing id, so each
 * instance holds non-null children.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemChinaAndForeignBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout foreginScenicLock;

  @NonNull
  public final ImageView icEyeGuonei;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout linNum;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llOrderInfoGuonei;

  @NonNull
  public final LinearLayout llOrderItem;

  @NonNull
  public final TextView tvAudioNum;

  @NonNull
  public final TextView tvBrowseAmount;

  @NonNull
  public final TextView tvScenicLevel;

  @NonNull
  public final TextView tvScenicName;

  @NonNull
  public final TextView tvScenicType;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ItemChinaAndForeignBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout foreginScenicLock, @NonNull ImageView icEyeGuonei,
      @NonNull ImageView ivImg, @NonNull LinearLayout linNum, @NonNull LinearLayout llLevel,
      @NonNull LinearLayout llOrderInfoGuonei, @NonNull LinearLayout llOrderItem,
      @NonNull TextView tvAudioNum, @NonNull TextView tvBrowseAmount,
      @NonNull TextView tvScenicLevel, @NonNull TextView tvScenicName,
      @NonNull TextView tvScenicType) {
    this.rootView = rootView;
    this.foreginScenicLock = foreginScenicLock;
    this.icEyeGuonei = icEyeGuonei;
    this.ivImg = ivImg;
    this.linNum = linNum;
    this.llLevel = llLevel;
    this.llOrderInfoGuonei = llOrderInfoGuonei;
    this.llOrderItem = llOrderItem;
    this.tvAudioNum = tvAudioNum;
    this.tvBrowseAmount = tvBrowseAmount;
    this.tvScenicLevel = tvScenicLevel;
    this.tvScenicName = tvScenicName;
    this.tvScenicType = tvScenicType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChinaAndForeignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChinaAndForeignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the root is attached by addView below when
    // attachToParent is true, which then needs parent non-null.
    View root = inflater.inflate(R.layout.item_china_and_foreign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChinaAndForeignBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path after it, skipping the
    // remaining lookups and the constructor.
    missingId: {
      // Lookups run in this fixed order, so when several children are missing the message names
      // only the first: if both iv_img and tv_scenicName are absent, the error reports iv_img.
      id = R.id.foregin_scenic_lock;
      // findChildViewById returns null when no view carries the id; a view with the id but the
      // wrong type fails with ClassCastException at this assignment instead.
      RelativeLayout foreginScenicLock = ViewBindings.findChildViewById(rootView, id);
      if (foreginScenicLock == null) {
        break missingId;
      }

      id = R.id.ic_eye_guonei;
      ImageView icEyeGuonei = ViewBindings.findChildViewById(rootView, id);
      if (icEyeGuonei == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.lin_num;
      LinearLayout linNum = ViewBindings.findChildViewById(rootView, id);
      if (linNum == null) {
        break missingId;
      }

      id = R.id.ll_Level;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.ll_order_info_guonei;
      LinearLayout llOrderInfoGuonei = ViewBindings.findChildViewById(rootView, id);
      if (llOrderInfoGuonei == null) {
        break missingId;
      }

      id = R.id.ll_order_item;
      LinearLayout llOrderItem = ViewBindings.findChildViewById(rootView, id);
      if (llOrderItem == null) {
        break missingId;
      }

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

      id = R.id.tv_scenicLevel;
      TextView tvScenicLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicLevel == null) {
        break missingId;
      }

      id = R.id.tv_scenicName;
      TextView tvScenicName = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicName == null) {
        break missingId;
      }

      id = R.id.tv_scenicType;
      TextView tvScenicType = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicType == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root itself is cast to CardView here,
      // so a different root type fails with ClassCastException.
      return new ItemChinaAndForeignBinding((CardView) rootView, foreginScenicLock, icEyeGuonei,
          ivImg, linNum, llLevel, llOrderInfoGuonei, llOrderItem, tvAudioNum, tvBrowseAmount,
          tvScenicLevel, tvScenicName, tvScenicType);
    }
    // id still holds the id whose lookup failed, and getResourceName expands it into the full
    // resource name placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
