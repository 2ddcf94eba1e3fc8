/*
 * Binds the activity_video_player layout to a RelativeLayout root and two Media3 views, a
 * PlayerView and a separate PlayerControlView, exposed as final fields. bind looks up
 * player_control_view first and player_view second. It returns a binding only when both exist and
 * otherwise throws with the first id that was not found.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlayerControlView playerControlView;

  @NonNull
  public final PlayerView playerView;

  private ActivityVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull PlayerControlView playerControlView, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerControlView = playerControlView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If player_control_view is absent, player_view is never searched, and the error names
    // player_control_view.
    missingId: {
      id = R.id.player_control_view;
      PlayerControlView playerControlView = ViewBindings.findChildViewById(rootView, id);
      if (playerControlView == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout.
      return new ActivityVideoPlayerBinding((RelativeLayout) rootView, playerControlView,
          playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing required view; no binding is returned with a null player field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
