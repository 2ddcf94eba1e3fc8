/*
 * Gives typed access to the eight required views of the activity_city_culture layout, whose root
 * is a RelativeLayout. Inflation always runs through bind, which resolves the views in declaration
 * order and throws at the first missing one. Otherwise bind builds a holder whose fields are all
 * final. Callers reach the root through getRoot and the children through the public fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityCityCultureBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the supplied root to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cultureBack;

  @NonNull
  public final RecyclerView cultureImgList;

  @NonNull
  public final RecyclerView cultureTabList;

  @NonNull
  public final ImageView guideVideoPlay;

  @NonNull
  public final SeekBar guideVideoSeekBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final LinearLayout videoControlView;

  private ActivityCityCultureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cultureBack, @NonNull RecyclerView cultureImgList,
      @NonNull RecyclerView cultureTabList, @NonNull ImageView guideVideoPlay,
      @NonNull SeekBar guideVideoSeekBar, @NonNull TextView tvContent, @NonNull TextView tvPlayTime,
      @NonNull LinearLayout videoControlView) {
    this.rootView = rootView;
    this.cultureBack = cultureBack;
    this.cultureImgList = cultureImgList;
    this.cultureTabList = cultureTabList;
    this.guideVideoPlay = guideVideoPlay;
    this.guideVideoSeekBar = guideVideoSeekBar;
    this.tvContent = tvContent;
    this.tvPlayTime = tvPlayTime;
    this.videoControlView = videoControlView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityCultureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityCultureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the parent is used for layout params only. The optional addView
    // afterwards does the attaching and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_city_culture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityCultureBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still holding the failed id. For example, if culture_tab_list is missing, id is
    // R.id.culture_tab_list and the five later ids are never searched.
    missingId: {
      id = R.id.culture_back;
      ImageView cultureBack = ViewBindings.findChildViewById(rootView, id);
      if (cultureBack == null) {
        break missingId;
      }

      id = R.id.culture_img_list;
      RecyclerView cultureImgList = ViewBindings.findChildViewById(rootView, id);
      if (cultureImgList == null) {
        break missingId;
      }

      id = R.id.culture_tab_list;
      RecyclerView cultureTabList = ViewBindings.findChildViewById(rootView, id);
      if (cultureTabList == null) {
        break missingId;
      }

      id = R.id.guide_video_play;
      ImageView guideVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (guideVideoPlay == null) {
        break missingId;
      }

      id = R.id.guide_video_seekBar;
      SeekBar guideVideoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (guideVideoSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.video_control_view;
      // Last check. If only this view is absent, the first seven lookups have all succeeded, but
      // their results are dropped.
      LinearLayout videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root class
      // throws ClassCastException here.
      return new ActivityCityCultureBinding((RelativeLayout) rootView, cultureBack, cultureImgList,
          cultureTabList, guideVideoPlay, guideVideoSeekBar, tvContent, tvPlayTime,
          videoControlView);
    }
    // getResourceName gives the full name of the failing id, so the NullPointerException message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
