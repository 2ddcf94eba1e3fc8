/*
 * Holds typed references to the views of the item_city_guide_player layout under a LinearLayout
 * root. The inflate methods build the tree and pass it to bind. bind finds eight required children
 * in a fixed order, then builds the binding from them. The root itself also fills llLayout. A
 * missing child makes bind throw with that child's resource name, so a binding never holds null
 * views. It is the same as ItemCityGuideDetailPlayerBinding except that reSeek and tvTime are not
 * part of this layout.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemCityGuidePlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Refers to the root object, not to a child; bind takes it from a cast of rootView, so no lookup
   * or missing-view check applies to it.
   */
  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final RelativeLayout rlSearchResult;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPlayerTitle;

  @NonNull
  public final TextView tvStartTime;

  private ItemCityGuidePlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlay,
      @NonNull LinearLayout llLayout, @NonNull LinearLayout llPlay,
      @NonNull RelativeLayout rlSearchResult, @NonNull SeekBar seekBar,
      @NonNull TextView tvEndTime, @NonNull TextView tvNumber, @NonNull TextView tvPlayerTitle,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.llLayout = llLayout;
    this.llPlay = llPlay;
    this.rlSearchResult = rlSearchResult;
    this.seekBar = seekBar;
    this.tvEndTime = tvEndTime;
    this.tvNumber = tvNumber;
    this.tvPlayerTitle = tvPlayerTitle;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityGuidePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the caller must add getRoot to a parent before the views are
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityGuidePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by hand below, and only when
    // the flag is set; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_city_guide_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityGuidePlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, each storing its id first. The first view found absent is
    // the one reported, even if later ones are missing too.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // This cast comes after the ivPlay check, so a missing ivPlay is reported even if the root
      // has the wrong type. If ivPlay is present and the root is not a LinearLayout, a
      // ClassCastException is raised here instead.
      LinearLayout llLayout = (LinearLayout) rootView;

      id = R.id.ll_play;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.rl_search_result;
      RelativeLayout rlSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchResult == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_player_title;
      TextView tvPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Only reached with all eight children non-null; llLayout and the first argument refer to
      // the same root view.
      return new ItemCityGuidePlayerBinding((LinearLayout) rootView, ivPlay, llLayout, llPlay,
          rlSearchResult, seekBar, tvEndTime, tvNumber, tvPlayerTitle, tvStartTime);
    }
    // Turns the stored id into its resource name for the exception text, so the failure identifies
    // the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
