/*
 * Binds six views of the activity_guide_video_land layout, whose root is a RelativeLayout, to
 * fields. inflate creates the tree and passes it to bind, which checks each ID in turn and builds
 * the object only when all are found. The IDs match ActivityGuideVideoBinding except that
 * im_go_guide is neither required nor exposed, so code that reads imGoGuide cannot use this class.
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

public final class ActivityGuideVideoLandBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind ensures it is a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlayerView guidePlayerView;

  @NonNull
  public final ImageView guideVideoAudio;

  @NonNull
  public final TextView guideVideoBack;

  @NonNull
  public final ImageView guideVideoPlay;

  @NonNull
  public final SeekBar guideVideoSeekBar;

  @NonNull
  public final LinearLayout videoControlView;

  private ActivityGuideVideoLandBinding(@NonNull RelativeLayout rootView,
      @NonNull PlayerView guidePlayerView, @NonNull ImageView guideVideoAudio,
      @NonNull TextView guideVideoBack, @NonNull ImageView guideVideoPlay,
      @NonNull SeekBar guideVideoSeekBar, @NonNull LinearLayout videoControlView) {
    this.rootView = rootView;
    this.guidePlayerView = guidePlayerView;
    this.guideVideoAudio = guideVideoAudio;
    this.guideVideoBack = guideVideoBack;
    this.guideVideoPlay = guideVideoPlay;
    this.guideVideoSeekBar = guideVideoSeekBar;
    this.videoControlView = videoControlView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideVideoLandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideVideoLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so that bind sees the layout root, not parent.
    View root = inflater.inflate(R.layout.activity_guide_video_land, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideVideoLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Six lookups in fixed order, stopping at the first null: if video_control_view is absent,
      // the five before it succeed and id is left as R.id.video_control_view for the message.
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

      id = R.id.video_control_view;
      LinearLayout videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
        break missingId;
      }

      return new ActivityGuideVideoLandBinding((RelativeLayout) rootView, guidePlayerView,
          guideVideoAudio, guideVideoBack, guideVideoPlay, guideVideoSeekBar, videoControlView);
    }
    // Turns the numeric ID into its resource name of the form package:id/entry, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Leaves bind uncaught, so neither inflate method returns a binding on failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
