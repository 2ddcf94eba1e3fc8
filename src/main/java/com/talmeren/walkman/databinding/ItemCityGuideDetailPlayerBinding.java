/*
 * Wraps the item_city_guide_detail_player layout in an object whose fields hold its views, so
 * callers can reach those views without their own lookups. Both inflate methods build the view
 * tree and pass its root to bind. bind resolves ten required children by id and builds the binding
 * only if every one is found; otherwise it throws, naming the first id that was missing. The root
 * must be a LinearLayout, and getRoot and llLayout both return that same object. Compared with
 * ItemCityGuidePlayerBinding, this layout also requires reSeek and tvTime.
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

public final class ItemCityGuideDetailPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Holds the same object as the root: bind fills it by casting rootView instead of searching for
   * a child, so it is never reported missing.
   */
  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final RelativeLayout reSeek;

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

  @NonNull
  public final TextView tvTime;

  private ItemCityGuideDetailPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlay,
      @NonNull LinearLayout llLayout, @NonNull LinearLayout llPlay, @NonNull RelativeLayout reSeek,
      @NonNull RelativeLayout rlSearchResult, @NonNull SeekBar seekBar,
      @NonNull TextView tvEndTime, @NonNull TextView tvNumber, @NonNull TextView tvPlayerTitle,
      @NonNull TextView tvStartTime, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.llLayout = llLayout;
    this.llPlay = llPlay;
    this.reSeek = reSeek;
    this.rlSearchResult = rlSearchResult;
    this.seekBar = seekBar;
    this.tvEndTime = tvEndTime;
    this.tvNumber = tvNumber;
    this.tvPlayerTitle = tvPlayerTitle;
    this.tvStartTime = tvStartTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityGuideDetailPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container, so the root's layout params are not
    // resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityGuideDetailPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false at this call and is done by addView below instead, so passing true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_city_guide_detail_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityGuideDetailPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup. A break out of this block therefore leaves id
    // holding the first view not found, in the order written here; for example, if both ll_play
    // and seekBar are absent, the error names ll_play.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // The cast runs only after the ivPlay check. A missing ivPlay is therefore reported before a
      // root of the wrong type could raise a ClassCastException.
      LinearLayout llLayout = (LinearLayout) rootView;

      id = R.id.ll_play;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.re_seek;
      RelativeLayout reSeek = ViewBindings.findChildViewById(rootView, id);
      if (reSeek == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed, so every field of the new binding is non-null.
      return new ItemCityGuideDetailPlayerBinding((LinearLayout) rootView, ivPlay, llLayout,
          llPlay, reSeek, rlSearchResult, seekBar, tvEndTime, tvNumber, tvPlayerTitle, tvStartTime,
          tvTime);
    }
    // Only a break reaches this line. The id is turned into its resource name, in package:id/entry
    // form, so the exception message names the missing view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
