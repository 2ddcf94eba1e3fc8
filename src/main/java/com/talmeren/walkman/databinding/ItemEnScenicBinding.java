/*
 * Binds the scenic-spot list item layout to thirteen public final fields. The layout is a
 * RelativeLayout root containing a card, image views, linear layouts and text views. inflate
 * creates the tree and hands it to bind, which finds each required child by id and constructs the
 * binding only when all are present. A missing child aborts with an exception naming it.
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

public final class ItemEnScenicBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which returns it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout enScenicLock;

  @NonNull
  public final ImageView icEyeGuonei;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout linNums;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llOrderInfoGuonei;

  @NonNull
  public final LinearLayout llOrderItem;

  @NonNull
  public final RelativeLayout reImg;

  @NonNull
  public final TextView tvAudioNum;

  @NonNull
  public final TextView tvBrowseAmount;

  @NonNull
  public final TextView tvScenicLevel;

  @NonNull
  public final TextView tvScenicName;

  /**
   * Only bind calls this constructor, after every argument has been found, which is what makes the
   * NonNull markings hold.
   */
  private ItemEnScenicBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout enScenicLock, @NonNull ImageView icEyeGuonei,
      @NonNull ImageView ivImg, @NonNull LinearLayout linNums, @NonNull LinearLayout llLevel,
      @NonNull LinearLayout llOrderInfoGuonei, @NonNull LinearLayout llOrderItem,
      @NonNull RelativeLayout reImg, @NonNull TextView tvAudioNum,
      @NonNull TextView tvBrowseAmount, @NonNull TextView tvScenicLevel,
      @NonNull TextView tvScenicName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.enScenicLock = enScenicLock;
    this.icEyeGuonei = icEyeGuonei;
    this.ivImg = ivImg;
    this.linNums = linNums;
    this.llLevel = llLevel;
    this.llOrderInfoGuonei = llOrderInfoGuonei;
    this.llOrderItem = llOrderItem;
    this.reImg = reImg;
    this.tvAudioNum = tvAudioNum;
    this.tvBrowseAmount = tvBrowseAmount;
    this.tvScenicLevel = tvScenicLevel;
    this.tvScenicName = tvScenicName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnScenicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach. The caller must add the
    // returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnScenicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at the inflater, so the returned view is the layout root rather
    // than the parent. When attachToParent is set, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_en_scenic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnScenicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Thirteen lookups run in declaration order, from cardView to tv_scenicName. id is set before
    // each search, so a break carries the id of the first missing child out of the block.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.en_scenic_lock;
      RelativeLayout enScenicLock = ViewBindings.findChildViewById(rootView, id);
      if (enScenicLock == null) {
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

      id = R.id.lin_nums;
      LinearLayout linNums = ViewBindings.findChildViewById(rootView, id);
      if (linNums == null) {
        break missingId;
      }

      // The ids here mix naming styles, for example ll_Level and tv_audioNum, and must match the
      // layout exactly or the lookup returns null.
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

      id = R.id.re_img;
      RelativeLayout reImg = ViewBindings.findChildViewById(rootView, id);
      if (reImg == null) {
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

      // The root cast happens only after all children resolve, so a non-RelativeLayout root passes
      // the id checks and then throws ClassCastException.
      return new ItemEnScenicBinding((RelativeLayout) rootView, cardView, enScenicLock, icEyeGuonei,
          ivImg, linNums, llLevel, llOrderInfoGuonei, llOrderItem, reImg, tvAudioNum,
          tvBrowseAmount, tvScenicLevel, tvScenicName);
    }
    // For example, if only tv_scenicLevel is absent, the eleven earlier lookups succeed, the last
    // is skipped, and the message ends with the resource name of tv_scenicLevel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
