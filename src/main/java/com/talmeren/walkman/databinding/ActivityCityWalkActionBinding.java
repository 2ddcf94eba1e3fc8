/*
 * Gives typed access to a RelativeLayout screen built around a media3 PlayerView inside a
 * CardView. It also holds a loading image, tip, audio and control ImageViews, a back container and
 * a location TextView. inflate builds the tree from R.layout.activity_city_walk_action and passes
 * it to bind. bind looks up the eight children one after another and returns a filled binding only
 * if every one is found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityCityWalkActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionVideoLoading;

  @NonNull
  public final CardView cardVideo;

  /**
   * Typed as FrameLayout, so the view with this id must be a FrameLayout or a subclass of it for
   * the cast in bind to hold.
   */
  @NonNull
  public final FrameLayout cityWalkActionBack;

  @NonNull
  public final ImageView cityWalkActionTips;

  @NonNull
  public final ImageView cityWalkActionVideoAudio;

  @NonNull
  public final ImageView cityWalkActionVideoControl;

  @NonNull
  public final TextView cityWalkLocation;

  /**
   * A media3 PlayerView, found by id like the rest. Attaching a player to it is left to the code
   * that uses this binding.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * Private, so instances come only from bind. Four parameters are ImageViews, so their order here
   * must match the call in bind or icons end up on the wrong fields without a compile error.
   */
  private ActivityCityWalkActionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionVideoLoading, @NonNull CardView cardVideo,
      @NonNull FrameLayout cityWalkActionBack, @NonNull ImageView cityWalkActionTips,
      @NonNull ImageView cityWalkActionVideoAudio,
      @NonNull ImageView cityWalkActionVideoControl,
      @NonNull TextView cityWalkLocation, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.actionVideoLoading = actionVideoLoading;
    this.cardVideo = cardVideo;
    this.cityWalkActionBack = cityWalkActionBack;
    this.cityWalkActionTips = cityWalkActionTips;
    this.cityWalkActionVideoAudio = cityWalkActionVideoAudio;
    this.cityWalkActionVideoControl = cityWalkActionVideoControl;
    this.cityWalkLocation = cityWalkLocation;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityWalkActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityWalkActionBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to derive layout params for the new root. attachToParent true with a
    // null parent fails at addView below.
    View root = inflater.inflate(R.layout.activity_city_walk_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityWalkActionBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // The checks run in alphabetical order of id name. For example, if player_view and card_video
    // are both missing, the message names card_video, since it is checked second and player_view
    // last.
    missingId: {
      id = R.id.action_video_loading;
      // The target type comes from the assignment, so a view under this id that is not an
      // ImageView throws ClassCastException rather than leaving the block.
      ImageView actionVideoLoading = ViewBindings.findChildViewById(rootView, id);
      if (actionVideoLoading == null) {
        break missingId;
      }

      id = R.id.card_video;
      CardView cardVideo = ViewBindings.findChildViewById(rootView, id);
      if (cardVideo == null) {
        break missingId;
      }

      id = R.id.city_walk_action_back;
      FrameLayout cityWalkActionBack = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkActionBack == null) {
        break missingId;
      }

      id = R.id.city_walk_action_tips;
      ImageView cityWalkActionTips = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkActionTips == null) {
        break missingId;
      }

      id = R.id.city_walk_action_video_audio;
      ImageView cityWalkActionVideoAudio = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkActionVideoAudio == null) {
        break missingId;
      }

      id = R.id.city_walk_action_video_control;
      ImageView cityWalkActionVideoControl = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkActionVideoControl == null) {
        break missingId;
      }

      id = R.id.city_walk_location;
      TextView cityWalkLocation = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkLocation == null) {
        break missingId;
      }

      id = R.id.player_view;
      // Checked last, so a missing player is reported only when every other view was found.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a RelativeLayout. getRoot later returns this same
      // object.
      return new ActivityCityWalkActionBinding((RelativeLayout) rootView, actionVideoLoading,
          cardVideo, cityWalkActionBack, cityWalkActionTips, cityWalkActionVideoAudio,
          cityWalkActionVideoControl, cityWalkLocation, playerView);
    }
    // getResourceName yields "package:type/entry". For example, a missing city_walk_location
    // produces "Missing required view with ID: <package>:id/city_walk_location".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
