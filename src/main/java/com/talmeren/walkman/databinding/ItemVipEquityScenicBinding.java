/*
 * Wraps an inflated item_vip_equity_scenic tree, a RelativeLayout holding a rounded image and two
 * text views, and bind checks the three children in the order image, number, title.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class ItemVipEquityScenicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the project's RoundImageView, so a child of another class under vip_scenic_img makes
   * bind throw ClassCastException at the assignment rather than a missing-view error.
   */
  @NonNull
  public final RoundImageView vipScenicImg;

  @NonNull
  public final TextView vipScenicNum;

  @NonNull
  public final TextView vipScenicTitle;

  private ItemVipEquityScenicBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView vipScenicImg, @NonNull TextView vipScenicNum,
      @NonNull TextView vipScenicTitle) {
    this.rootView = rootView;
    this.vipScenicImg = vipScenicImg;
    this.vipScenicNum = vipScenicNum;
    this.vipScenicTitle = vipScenicTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipEquityScenicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is unattached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipEquityScenicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so the inflater returns the new root itself. The optional addView
    // below then attaches it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_equity_scenic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipEquityScenicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one reported if it is missing.
    int id;
    // If both vip_scenic_num and vip_scenic_title are absent, the break happens with id set to
    // vip_scenic_num, so only that one is reported.
    missingId: {
      id = R.id.vip_scenic_img;
      RoundImageView vipScenicImg = ViewBindings.findChildViewById(rootView, id);
      if (vipScenicImg == null) {
        break missingId;
      }

      id = R.id.vip_scenic_num;
      TextView vipScenicNum = ViewBindings.findChildViewById(rootView, id);
      if (vipScenicNum == null) {
        break missingId;
      }

      id = R.id.vip_scenic_title;
      TextView vipScenicTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipScenicTitle == null) {
        break missingId;
      }

      return new ItemVipEquityScenicBinding((RelativeLayout) rootView, vipScenicImg, vipScenicNum,
          vipScenicTitle);
    }
    // getResourceName returns the qualified "package:type/entry" form of the ID, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
