/*
 * Holds typed references to the views of the dialog_fragment_gudie_audio layout so callers reach
 * them without repeated id lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up fifteen views in a fixed order, and if any is absent it throws a NullPointerException naming
 * the first missing id, so a binding object exists only when every view was found. The root must
 * be a RelativeLayout, because bind casts it before storing it for getRoot.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talmeren.walkman.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is final, so a binding keeps pointing at one view tree for its whole life, and a
 * freshly inflated tree needs a new binding.
 */
public final class DialogFragmentGudieAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field below, this is filled only by bind after a non-null lookup, so
   * none of them is null in a constructed binding.
   */
  @NonNull
  public final ViewPager audioViewPager;

  @NonNull
  public final ConstraintLayout clPlayingInfo;

  @NonNull
  public final View hideorshow;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final ImageView ivPlayerIcon;

  @NonNull
  public final ImageView ivPlayingScenic;

  @NonNull
  public final ImageView ivPlayingScenicBg;

  @NonNull
  public final View playViewBac;

  @NonNull
  public final View playViewTopBac;

  @NonNull
  public final RelativeLayout reTab;

  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final TextView tvChangeSpeed;

  @NonNull
  public final TextView tvMenuContent;

  @NonNull
  public final TextView tvPlayingScenicName;

  @NonNull
  public final ImageView viewHeard;

  /**
   * The constructor is private so that bind is the only way in, and it stores only references that
   * bind has already checked.
   */
  private DialogFragmentGudieAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager audioViewPager, @NonNull ConstraintLayout clPlayingInfo,
      @NonNull View hideorshow, @NonNull ImageView ivPlayState, @NonNull ImageView ivPlayerIcon,
      @NonNull ImageView ivPlayingScenic, @NonNull ImageView ivPlayingScenicBg,
      @NonNull View playViewBac, @NonNull View playViewTopBac, @NonNull RelativeLayout reTab,
      @NonNull TabLayout tabTitle, @NonNull TextView tvChangeSpeed, @NonNull TextView tvMenuContent,
      @NonNull TextView tvPlayingScenicName, @NonNull ImageView viewHeard) {
    this.rootView = rootView;
    this.audioViewPager = audioViewPager;
    this.clPlayingInfo = clPlayingInfo;
    this.hideorshow = hideorshow;
    this.ivPlayState = ivPlayState;
    this.ivPlayerIcon = ivPlayerIcon;
    this.ivPlayingScenic = ivPlayingScenic;
    this.ivPlayingScenicBg = ivPlayingScenicBg;
    this.playViewBac = playViewBac;
    this.playViewTopBac = playViewTopBac;
    this.reTab = reTab;
    this.tabTitle = tabTitle;
    this.tvChangeSpeed = tvChangeSpeed;
    this.tvMenuContent = tvMenuContent;
    this.tvPlayingScenicName = tvPlayingScenicName;
    this.viewHeard = viewHeard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This form inflates with no parent and attaches nothing, so the caller decides where getRoot
   * ends up.
   */
  @NonNull
  public static DialogFragmentGudieAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentGudieAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which bind
    // needs for its cast. Parent is still given so that the root receives layout params that fit
    // it.
    View root = inflater.inflate(R.layout.dialog_fragment_gudie_audio, parent, false);
    // With attachToParent true, parent must be non-null, since the root is added to it here before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a RelativeLayout for the final cast to succeed, and each of the
   * fifteen ids must exist beneath it.
   */
  @NonNull
  public static DialogFragmentGudieAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.audio_viewPager;
      // Lookups stop at the first null. With both audio_viewPager and tab_title missing, only
      // audio_viewPager is reported.
      ViewPager audioViewPager = ViewBindings.findChildViewById(rootView, id);
      if (audioViewPager == null) {
        break missingId;
      }

      id = R.id.cl_playing_info;
      ConstraintLayout clPlayingInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPlayingInfo == null) {
        break missingId;
      }

      id = R.id.hideorshow;
      View hideorshow = ViewBindings.findChildViewById(rootView, id);
      if (hideorshow == null) {
        break missingId;
      }

      id = R.id.iv_play_state;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.iv_player_icon;
      ImageView ivPlayerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerIcon == null) {
        break missingId;
      }

      id = R.id.iv_playing_scenic;
      ImageView ivPlayingScenic = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingScenic == null) {
        break missingId;
      }

      id = R.id.iv_playing_scenic_bg;
      ImageView ivPlayingScenicBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingScenicBg == null) {
        break missingId;
      }

      id = R.id.play_view_bac;
      View playViewBac = ViewBindings.findChildViewById(rootView, id);
      if (playViewBac == null) {
        break missingId;
      }

      id = R.id.play_view_top_bac;
      View playViewTopBac = ViewBindings.findChildViewById(rootView, id);
      if (playViewTopBac == null) {
        break missingId;
      }

      id = R.id.re_tab;
      RelativeLayout reTab = ViewBindings.findChildViewById(rootView, id);
      if (reTab == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tv_change_speed;
      TextView tvChangeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeSpeed == null) {
        break missingId;
      }

      id = R.id.tv_menu_content;
      TextView tvMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuContent == null) {
        break missingId;
      }

      id = R.id.tv_playing_scenic_name;
      TextView tvPlayingScenicName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayingScenicName == null) {
        break missingId;
      }

      id = R.id.view_heard;
      ImageView viewHeard = ViewBindings.findChildViewById(rootView, id);
      if (viewHeard == null) {
        break missingId;
      }

      return new DialogFragmentGudieAudioBinding((RelativeLayout) rootView, audioViewPager,
          clPlayingInfo, hideorshow, ivPlayState, ivPlayerIcon, ivPlayingScenic, ivPlayingScenicBg,
          playViewBac, playViewTopBac, reTab, tabTitle, tvChangeSpeed, tvMenuContent,
          tvPlayingScenicName, viewHeard);
    }
    // getResourceName turns the integer id into its full resource name, so the message shows a
    // readable name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
