/*
 * Holds typed references to a RelativeLayout root and ten children: a CardView, an inner
 * RelativeLayout, an ImageView, two LinearLayouts and five TextViews. Both inflate overloads pass
 * the new tree to bind. bind resolves the children by id in a fixed order and returns a holder
 * with every field set, or throws at the first missing child with that child's resource name. The
 * fields are final, so the holder stays bound to one view tree for its life.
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

public final class ItemFunnyJdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewFunny;

  @NonNull
  public final RelativeLayout funnyScenicLock;

  @NonNull
  public final ImageView imSBac;

  @NonNull
  public final LinearLayout linNums;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final TextView tvAudioNum;

  @NonNull
  public final TextView tvLookNum;

  @NonNull
  public final TextView tvSTitle;

  @NonNull
  public final TextView tvScenicLevel;

  @NonNull
  public final TextView tvScenicType;

  private ItemFunnyJdBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardViewFunny,
      @NonNull RelativeLayout funnyScenicLock, @NonNull ImageView imSBac,
      @NonNull LinearLayout linNums, @NonNull LinearLayout llLevel, @NonNull TextView tvAudioNum,
      @NonNull TextView tvLookNum, @NonNull TextView tvSTitle, @NonNull TextView tvScenicLevel,
      @NonNull TextView tvScenicType) {
    this.rootView = rootView;
    this.cardViewFunny = cardViewFunny;
    this.funnyScenicLock = funnyScenicLock;
    this.imSBac = imSBac;
    this.linNums = linNums;
    this.llLevel = llLevel;
    this.tvAudioNum = tvAudioNum;
    this.tvLookNum = tvLookNum;
    this.tvSTitle = tvSTitle;
    this.tvScenicLevel = tvScenicLevel;
    this.tvScenicType = tvScenicType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root keeps no container layout parameters and is not attached.
   */
  @NonNull
  public static ItemFunnyJdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunnyJdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only supplies layout parameters;
    // attaching is done by addView, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_funny_jd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunnyJdBinding bind(@NonNull View rootView) {
    int id;
    // Each of the ten steps sets id before its lookup; breaking out at the first null leaves id
    // naming that view, and every later lookup is skipped.
    missingId: {
      id = R.id.card_view_funny;
      CardView cardViewFunny = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFunny == null) {
        break missingId;
      }

      id = R.id.funny_scenic_lock;
      RelativeLayout funnyScenicLock = ViewBindings.findChildViewById(rootView, id);
      if (funnyScenicLock == null) {
        break missingId;
      }

      id = R.id.im_s_bac;
      ImageView imSBac = ViewBindings.findChildViewById(rootView, id);
      if (imSBac == null) {
        break missingId;
      }

      id = R.id.lin_nums;
      LinearLayout linNums = ViewBindings.findChildViewById(rootView, id);
      if (linNums == null) {
        break missingId;
      }

      // Some ids mix underscores and capitals, such as ll_Level and tv_audioNum, while the fields
      // use camel case; renaming an id in the layout requires the matching change here.
      id = R.id.ll_Level;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.tv_audioNum;
      TextView tvAudioNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioNum == null) {
        break missingId;
      }

      id = R.id.tv_look_num;
      TextView tvLookNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLookNum == null) {
        break missingId;
      }

      id = R.id.tv_s_title;
      TextView tvSTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSTitle == null) {
        break missingId;
      }

      id = R.id.tv_scenicLevel;
      TextView tvScenicLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicLevel == null) {
        break missingId;
      }

      id = R.id.tv_scenicType;
      TextView tvScenicType = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicType == null) {
        break missingId;
      }

      // Reached only when all ten children were found; the cast then requires the layout's top
      // view to be a RelativeLayout.
      return new ItemFunnyJdBinding((RelativeLayout) rootView, cardViewFunny, funnyScenicLock,
          imSBac, linNums, llLevel, tvAudioNum, tvLookNum, tvSTitle, tvScenicLevel, tvScenicType);
    }
    // Example: if the first five children are found but tv_audioNum is absent, id still holds
    // tv_audioNum, so the message names it and tv_look_num and the rest are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
