/*
 * Binds a PlayerView, a SeekBar and five other views of the activity_guide_video layout to fields.
 * inflate builds the tree and calls bind; bind checks seven IDs in order and constructs the object
 * only when all are present, so no field is ever null. ActivityGuideVideoLandBinding looks up the
 * same IDs except im_go_guide, which only this class requires.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityGuideVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlayerView guidePlayerView;

  @NonNull
  public final ImageView guideVideoAudio;

  /**
   * A TextView, unlike the ImageView fields, so the view under guide_video_back must be a TextView
   * or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView guideVideoBack;

  @NonNull
  public final ImageView guideVideoPlay;

  @NonNull
  public final SeekBar guideVideoSeekBar;

  @NonNull
  public final ImageView imGoGuide;

  @NonNull
  public final LinearLayout videoControlView;

  private ActivityGuideVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull PlayerView guidePlayerView, @NonNull ImageView guideVideoAudio,
      @NonNull TextView guideVideoBack, @NonNull ImageView guideVideoPlay,
      @NonNull SeekBar guideVideoSeekBar, @NonNull ImageView imGoGuide,
      @NonNull LinearLayout videoControlView) {
    this.rootView = rootView;
    this.guidePlayerView = guidePlayerView;
    this.guideVideoAudio = guideVideoAudio;
    this.guideVideoBack = guideVideoBack;
    this.guideVideoPlay = guideVideoPlay;
    this.guideVideoSeekBar = guideVideoSeekBar;
    this.imGoGuide = imGoGuide;
    this.videoControlView = videoControlView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; attaching is done below so that bind gets the
    // layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_guide_video, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // guide_playerView is looked up first, so if rootView is not a ViewGroup and
      // findChildViewById finds nothing, the error names guide_playerView; the other lookups
      // follow in order until one returns null.
      id = R.id.guide_playerView;
      PlayerView guidePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerView == null) {
        break missingId;
      }

      id = R.id.guide_video_audio;
      ImageView guideVideoAudio = ViewBindings.findChildViewById(rootView, id);
      if (guideVideoAudio == null) {
        break missingId;
      }

      id = R.id.guide_video_back;
      TextView guideVideoBack = ViewBindings.findChildViewById(rootView, id);
      if (guideVideoBack == null) {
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

      id = R.id.im_go_guide;
      ImageView imGoGuide = ViewBindings.findChildViewById(rootView, id);
      if (imGoGuide == null) {
        break missingId;
      }

      id = R.id.video_control_view;
      LinearLayout videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
        break missingId;
      }

      // Reached after all seven views are found; the cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityGuideVideoBinding((RelativeLayout) rootView, guidePlayerView,
          guideVideoAudio, guideVideoBack, guideVideoPlay, guideVideoSeekBar, imGoGuide,
          videoControlView);
    }
    // Gives a name such as "com.talmeren.walkman:id/im_go_guide" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught by inflate, so a root that inflate already added to parent stays there while no
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
