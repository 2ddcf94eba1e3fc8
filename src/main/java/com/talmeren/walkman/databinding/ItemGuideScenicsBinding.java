/*
 * Gives typed access to the eleven child views of the item_guide_scenics layout, whose root is a
 * CardView. Both inflate overloads inflate the layout without attaching it, optionally add it to
 * the parent, and then hand it to bind. bind looks up each ID in a fixed order and stops at the
 * first one that is absent, reporting that ID's resource name in a NullPointerException. As a
 * result, a binding that is returned has every field set, and the fields never change afterwards.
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

/**
 * 景点资料
 */
public final class ItemGuideScenicsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout cardViewFunny;

  @NonNull
  public final RelativeLayout collectScenicLock;

  @NonNull
  public final ImageView imSBac;

  @NonNull
  public final LinearLayout linNums;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final TextView tvAudioNum;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLookNum;

  @NonNull
  public final TextView tvSTitle;

  @NonNull
  public final TextView tvScenicLevel;

  @NonNull
  public final TextView tvScenicType;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so none of the
   * arguments is null here.
   */
  private ItemGuideScenicsBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout cardViewFunny, @NonNull RelativeLayout collectScenicLock,
      @NonNull ImageView imSBac, @NonNull LinearLayout linNums, @NonNull LinearLayout llLevel,
      @NonNull TextView tvAudioNum, @NonNull TextView tvLocation, @NonNull TextView tvLookNum,
      @NonNull TextView tvSTitle, @NonNull TextView tvScenicLevel,
      @NonNull TextView tvScenicType) {
    this.rootView = rootView;
    this.cardViewFunny = cardViewFunny;
    this.collectScenicLock = collectScenicLock;
    this.imSBac = imSBac;
    this.linNums = linNums;
    this.llLevel = llLevel;
    this.tvAudioNum = tvAudioNum;
    this.tvLocation = tvLocation;
    this.tvLookNum = tvLookNum;
    this.tvSTitle = tvSTitle;
    this.tvScenicLevel = tvScenicLevel;
    this.tvScenicType = tvScenicType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideScenicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideScenicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the item's own root rather than the
    // parent. bind relies on that, because it casts the view to CardView. Passing parent still
    // lets the root's layout params be generated from it.
    View root = inflater.inflate(R.layout.item_guide_scenics, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideScenicsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, the code below still knows
    // which lookup failed.
    int id;
    // The labeled block serves as an early exit. Any failed lookup breaks out of it, skips the
    // constructor call and falls through to the exception.
    missingId: {
      id = R.id.card_view_funny;
      // findChildViewById returns null when no descendant of the root carries the ID. It casts the
      // result to the declared type, so an element of a different view class would throw
      // ClassCastException instead.
      RelativeLayout cardViewFunny = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFunny == null) {
        break missingId;
      }

      id = R.id.collect_scenic_lock;
      RelativeLayout collectScenicLock = ViewBindings.findChildViewById(rootView, id);
      if (collectScenicLock == null) {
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

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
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

      // The cast requires the layout's top element to be a CardView or a subclass of it.
      return new ItemGuideScenicsBinding((CardView) rootView, cardViewFunny, collectScenicLock,
          imSBac, linNums, llLevel, tvAudioNum, tvLocation, tvLookNum, tvSTitle, tvScenicLevel,
          tvScenicType);
    }
    // For example, if tv_location were absent, the first six lookups would pass and the seventh
    // would break with id equal to R.id.tv_location. The message would then name it in
    // package:id/tv_location form, and the four later IDs would go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
