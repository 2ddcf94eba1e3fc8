/*
 * Binds the item_guide_scenic_play layout: a ConstraintLayout root holding an AudioPlayView, a
 * card, image views, two LinearLayouts, a nested ConstraintLayout, a SeekBar and text views. The
 * inflate overloads inflate the layout without attaching, add it to parent only on request, and
 * pass the root to bind. bind resolves all fourteen children by ID in a fixed order and builds the
 * binding only when every one is found. The first absent child ends the search, and its resource
 * name goes into the thrown exception.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.AudioPlayView;
import com.google.android.material.card.MaterialCardView;

public final class ItemGuideScenicPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioPlayView audioStateView;

  @NonNull
  public final MaterialCardView cardGuideView;

  @NonNull
  public final ImageView imBdk;

  @NonNull
  public final ImageView imGuide;

  @NonNull
  public final ImageView imLook;

  @NonNull
  public final LinearLayout linBdkOrAudition;

  @NonNull
  public final LinearLayout linTime;

  /**
   * A nested ConstraintLayout found by ID, distinct from rootView even though both have that type.
   */
  @NonNull
  public final ConstraintLayout rlSearchResult;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Declared and looked up as an ImageView despite its tv prefix, as is tvVipType; code using
   * either must treat it as an image view, not a TextView.
   */
  @NonNull
  public final ImageView tvAudition;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvPlayerTitle;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final ImageView tvVipType;

  /**
   * Private: only bind calls it, after every lookup has returned a non-null view, so no field is
   * ever null.
   */
  private ItemGuideScenicPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioPlayView audioStateView, @NonNull MaterialCardView cardGuideView,
      @NonNull ImageView imBdk, @NonNull ImageView imGuide, @NonNull ImageView imLook,
      @NonNull LinearLayout linBdkOrAudition, @NonNull LinearLayout linTime,
      @NonNull ConstraintLayout rlSearchResult, @NonNull SeekBar seekBar,
      @NonNull ImageView tvAudition, @NonNull TextView tvEndTime, @NonNull TextView tvPlayerTitle,
      @NonNull TextView tvStartTime, @NonNull ImageView tvVipType) {
    this.rootView = rootView;
    this.audioStateView = audioStateView;
    this.cardGuideView = cardGuideView;
    this.imBdk = imBdk;
    this.imGuide = imGuide;
    this.imLook = imLook;
    this.linBdkOrAudition = linBdkOrAudition;
    this.linTime = linTime;
    this.rlSearchResult = rlSearchResult;
    this.seekBar = seekBar;
    this.tvAudition = tvAudition;
    this.tvEndTime = tvEndTime;
    this.tvPlayerTitle = tvPlayerTitle;
    this.tvStartTime = tvStartTime;
    this.tvVipType = tvVipType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideScenicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideScenicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still yields
    // matching layout params; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_guide_scenic_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideScenicPlayBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    // Order matters only for the error: with both seekBar and tv_end_time absent, the search stops
    // at seekBar, the ninth check, and the message names seekBar alone.
    missingId: {
      id = R.id.audio_state_view;
      // Each result is assigned to its declared type, so a child of a different class with this ID
      // throws ClassCastException rather than breaking out.
      AudioPlayView audioStateView = ViewBindings.findChildViewById(rootView, id);
      if (audioStateView == null) {
        break missingId;
      }

      id = R.id.card_guide_view;
      MaterialCardView cardGuideView = ViewBindings.findChildViewById(rootView, id);
      if (cardGuideView == null) {
        break missingId;
      }

      id = R.id.im_bdk;
      ImageView imBdk = ViewBindings.findChildViewById(rootView, id);
      if (imBdk == null) {
        break missingId;
      }

      id = R.id.im_guide;
      ImageView imGuide = ViewBindings.findChildViewById(rootView, id);
      if (imGuide == null) {
        break missingId;
      }

      id = R.id.im_look;
      ImageView imLook = ViewBindings.findChildViewById(rootView, id);
      if (imLook == null) {
        break missingId;
      }

      id = R.id.lin_bdk_or_audition;
      LinearLayout linBdkOrAudition = ViewBindings.findChildViewById(rootView, id);
      if (linBdkOrAudition == null) {
        break missingId;
      }

      id = R.id.lin_time;
      LinearLayout linTime = ViewBindings.findChildViewById(rootView, id);
      if (linTime == null) {
        break missingId;
      }

      id = R.id.rl_search_result;
      ConstraintLayout rlSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchResult == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_audition;
      ImageView tvAudition = ViewBindings.findChildViewById(rootView, id);
      if (tvAudition == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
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

      id = R.id.tv_vip_type;
      ImageView tvVipType = ViewBindings.findChildViewById(rootView, id);
      if (tvVipType == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which is the field order; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemGuideScenicPlayBinding((ConstraintLayout) rootView, audioStateView,
          cardGuideView, imBdk, imGuide, imLook, linBdkOrAudition, linTime, rlSearchResult,
          seekBar, tvAudition, tvEndTime, tvPlayerTitle, tvStartTime, tvVipType);
    }
    // id still holds the first missing child's ID, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
