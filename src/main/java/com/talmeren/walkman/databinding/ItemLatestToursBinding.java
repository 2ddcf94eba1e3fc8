/*
 * Binds the item_latest_tours layout, whose root is a CardView, to eleven typed child fields: two
 * RelativeLayouts, two LinearLayouts, an ImageView and six TextViews. Either inflate overload ends
 * in bind. bind looks every child up by id, in the same order as the constructor parameters, and
 * throws on the first one it cannot find, so an instance exists only when all eleven are present.
 * Callers reach the views through the public final fields; the references cannot be swapped, only
 * the views they point to changed.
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

public final class ItemLatestToursBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout cardViewFunny;

  @NonNull
  public final ImageView imSBac;

  @NonNull
  public final RelativeLayout lastScenicLock;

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

  private ItemLatestToursBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout cardViewFunny, @NonNull ImageView imSBac,
      @NonNull RelativeLayout lastScenicLock, @NonNull LinearLayout linNums,
      @NonNull LinearLayout llLevel, @NonNull TextView tvAudioNum, @NonNull TextView tvLocation,
      @NonNull TextView tvLookNum, @NonNull TextView tvSTitle, @NonNull TextView tvScenicLevel,
      @NonNull TextView tvScenicType) {
    this.rootView = rootView;
    this.cardViewFunny = cardViewFunny;
    this.imSBac = imSBac;
    this.lastScenicLock = lastScenicLock;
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
  public static ItemLatestToursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only for layout parameters. Attach is forced to false
   * there and done by addView instead, so a call with attachToParent true and a null parent fails
   * at addView after inflation.
   */
  @NonNull
  public static ItemLatestToursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_latest_tours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLatestToursBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Each lookup sets id before it searches, so after a break id names the view that failed.
    // Example: in a layout lacking ll_Level and tv_location, the search stops at the fifth lookup,
    // ll_Level, and tv_audioNum and everything after it are never searched.
    missingId: {
      id = R.id.card_view_funny;
      RelativeLayout cardViewFunny = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFunny == null) {
        break missingId;
      }

      id = R.id.im_s_bac;
      ImageView imSBac = ViewBindings.findChildViewById(rootView, id);
      if (imSBac == null) {
        break missingId;
      }

      id = R.id.last_scenic_lock;
      RelativeLayout lastScenicLock = ViewBindings.findChildViewById(rootView, id);
      if (lastScenicLock == null) {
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

      // The unchecked cast requires the root to be a CardView; any other class throws
      // ClassCastException here, even after all eleven lookups have succeeded.
      return new ItemLatestToursBinding((CardView) rootView, cardViewFunny, imSBac,
          lastScenicLock, linNums, llLevel, tvAudioNum, tvLocation, tvLookNum, tvSTitle,
          tvScenicLevel, tvScenicType);
    }
    // getResourceName turns the integer id into its package-qualified resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
