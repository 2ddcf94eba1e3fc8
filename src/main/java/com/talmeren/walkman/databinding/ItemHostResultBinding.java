/*
 * Binds item_host_result, a CardView root holding nine required children: a RelativeLayout, a
 * RoundCornerImageView, an ImageView, a LinearLayout and five TextViews. inflate builds the tree
 * and hands it to bind. bind looks up the children one by one and constructs the binding only when
 * all nine are found. Callers reach the children through the public final fields and the card
 * through getRoot. Nothing is cached between calls, so each bind call repeats all nine searches.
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
import com.talmeren.walkman.lding.widget.img.RoundCornerImageView;

public final class ItemHostResultBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout hotScenicLock;

  @NonNull
  public final RoundCornerImageView ivHostImg;

  @NonNull
  public final ImageView ivPlayHost;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView tvHotHistory;

  @NonNull
  public final TextView tvHotText;

  @NonNull
  public final TextView tvHotText1;

  @NonNull
  public final TextView tvHotTitle;

  @NonNull
  public final TextView tvLabel;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private ItemHostResultBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout hotScenicLock, @NonNull RoundCornerImageView ivHostImg,
      @NonNull ImageView ivPlayHost, @NonNull LinearLayout llUserInfo,
      @NonNull TextView tvHotHistory, @NonNull TextView tvHotText, @NonNull TextView tvHotText1,
      @NonNull TextView tvHotTitle, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.hotScenicLock = hotScenicLock;
    this.ivHostImg = ivHostImg;
    this.ivPlayHost = ivPlayHost;
    this.llUserInfo = llUserInfo;
    this.tvHotHistory = tvHotHistory;
    this.tvHotText = tvHotText;
    this.tvHotText1 = tvHotText1;
    this.tvHotTitle = tvHotTitle;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHostResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHostResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the card by the parent's layout
    // params without adding it; the check below does the add.
    View root = inflater.inflate(R.layout.item_host_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHostResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and the first null breaks out. For example, if iv_play_host and
    // tv_label are both absent, the error names iv_play_host and tv_label is never searched.
    missingId: {
      id = R.id.hot_scenic_lock;
      RelativeLayout hotScenicLock = ViewBindings.findChildViewById(rootView, id);
      if (hotScenicLock == null) {
        break missingId;
      }

      id = R.id.iv_host_img;
      // The target type comes from the variable. A view found under iv_host_img that is not a
      // RoundCornerImageView fails with ClassCastException, not with the missing-id error.
      RoundCornerImageView ivHostImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHostImg == null) {
        break missingId;
      }

      id = R.id.iv_play_host;
      ImageView ivPlayHost = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayHost == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_hot_history;
      TextView tvHotHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHotHistory == null) {
        break missingId;
      }

      id = R.id.tv_hot_text;
      TextView tvHotText = ViewBindings.findChildViewById(rootView, id);
      if (tvHotText == null) {
        break missingId;
      }

      id = R.id.tv_hot_text1;
      TextView tvHotText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHotText1 == null) {
        break missingId;
      }

      id = R.id.tv_hot_title;
      TextView tvHotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTitle == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after all nine children have been found.
      return new ItemHostResultBinding((CardView) rootView, hotScenicLock, ivHostImg, ivPlayHost,
          llUserInfo, tvHotHistory, tvHotText, tvHotText1, tvHotTitle, tvLabel);
    }
    // The resource name gives the full package:id/name of the last id tried, which is the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
