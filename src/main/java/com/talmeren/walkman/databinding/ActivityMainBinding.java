/*
 * Binds the activity_main layout, rooted in a RelativeLayout, to typed fields for its image views,
 * two MySeekBar views, a VideoSurfaceView, two ProgressBars and several RelativeLayout containers.
 * inflate builds the layout and passes its root to bind. bind resolves every required id in a
 * fixed order and returns a binding only when all are present; otherwise it throws a
 * NullPointerException that names the first absent resource. The fields are final and set once, so
 * they keep pointing at the views of this one inflated tree, and inflating again yields a new
 * binding with new views.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.MySeekBar;
import com.talmeren.walkman.lding.widget.VideoSurfaceView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind sets it by casting the view it receives, which must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout fullContract;

  @NonNull
  public final RelativeLayout rePlay;

  @NonNull
  public final RelativeLayout reSeek;

  /**
   * seekProgress and seekProgressFull are distinct MySeekBar views under different ids, so a value
   * set on one is not reflected on the other unless the caller sets both.
   */
  @NonNull
  public final MySeekBar seekProgress;

  @NonNull
  public final MySeekBar seekProgressFull;

  /**
   * Declared as the project's VideoSurfaceView, so the view under surfaceViews in the layout must
   * be of that type for bind's typed lookup to succeed.
   */
  @NonNull
  public final VideoSurfaceView surfaceViews;

  @NonNull
  public final ImageView videoBac;

  @NonNull
  public final ImageView videoFull;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final ProgressBar videoLoading;

  @NonNull
  public final ImageView videoPlay;

  @NonNull
  public final ImageView videoPlayFull;

  @NonNull
  public final ProgressBar voiceLoading;

  /**
   * Private, so instances come only from bind after all fourteen lookups succeed.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout fullContract, @NonNull RelativeLayout rePlay,
      @NonNull RelativeLayout reSeek, @NonNull MySeekBar seekProgress,
      @NonNull MySeekBar seekProgressFull, @NonNull VideoSurfaceView surfaceViews,
      @NonNull ImageView videoBac, @NonNull ImageView videoFull,
      @NonNull RelativeLayout videoLayout, @NonNull ProgressBar videoLoading,
      @NonNull ImageView videoPlay, @NonNull ImageView videoPlayFull,
      @NonNull ProgressBar voiceLoading) {
    this.rootView = rootView;
    this.back = back;
    this.fullContract = fullContract;
    this.rePlay = rePlay;
    this.reSeek = reSeek;
    this.seekProgress = seekProgress;
    this.seekProgressFull = seekProgressFull;
    this.surfaceViews = surfaceViews;
    this.videoBac = videoBac;
    this.videoFull = videoFull;
    this.videoLayout = videoLayout;
    this.videoLoading = videoLoading;
    this.videoPlay = videoPlay;
    this.videoPlayFull = videoPlayFull;
    this.voiceLoading = voiceLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back. It is then added to parent only
    // if attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id in "id".
    int id;
    missingId: {
      // Lookup order sets which id is reported. If back and voice_loading are both missing, the
      // message names back, since the block exits at the first null.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.full_contract;
      RelativeLayout fullContract = ViewBindings.findChildViewById(rootView, id);
      if (fullContract == null) {
        break missingId;
      }

      id = R.id.re_play;
      RelativeLayout rePlay = ViewBindings.findChildViewById(rootView, id);
      if (rePlay == null) {
        break missingId;
      }

      id = R.id.re_seek;
      RelativeLayout reSeek = ViewBindings.findChildViewById(rootView, id);
      if (reSeek == null) {
        break missingId;
      }

      id = R.id.seek_progress;
      MySeekBar seekProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekProgress == null) {
        break missingId;
      }

      id = R.id.seek_progress_full;
      MySeekBar seekProgressFull = ViewBindings.findChildViewById(rootView, id);
      if (seekProgressFull == null) {
        break missingId;
      }

      // Unlike most ids here, surfaceViews and videoLayout are camelCase. The R.id names must
      // match the layout's ids exactly, so renaming either side alone breaks the build.
      id = R.id.surfaceViews;
      VideoSurfaceView surfaceViews = ViewBindings.findChildViewById(rootView, id);
      if (surfaceViews == null) {
        break missingId;
      }

      id = R.id.video_bac;
      ImageView videoBac = ViewBindings.findChildViewById(rootView, id);
      if (videoBac == null) {
        break missingId;
      }

      id = R.id.video_full;
      ImageView videoFull = ViewBindings.findChildViewById(rootView, id);
      if (videoFull == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_loading;
      ProgressBar videoLoading = ViewBindings.findChildViewById(rootView, id);
      if (videoLoading == null) {
        break missingId;
      }

      id = R.id.video_play;
      ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.video_play_full;
      ImageView videoPlayFull = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayFull == null) {
        break missingId;
      }

      id = R.id.voice_loading;
      ProgressBar voiceLoading = ViewBindings.findChildViewById(rootView, id);
      if (voiceLoading == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, back, fullContract, rePlay, reSeek,
          seekProgress, seekProgressFull, surfaceViews, videoBac, videoFull, videoLayout,
          videoLoading, videoPlay, videoPlayFull, voiceLoading);
    }
    // getResourceName maps the int back to its package:type/entry name. id holds the failed lookup
    // because each id is assigned before its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
