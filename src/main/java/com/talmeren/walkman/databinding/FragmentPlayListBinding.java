/*
 * Binds the fragment_play_list layout. Its ConstraintLayout root and eleven descendant views are
 * held as final fields: a nested ConstraintLayout, a RecyclerView, a FrameLayout, five ImageViews
 * and three TextViews. Callers either inflate through one of the two overloads, both of which end
 * in bind, or call bind directly on a tree they already inflated. bind resolves the eleven IDs one
 * by one in a fixed order and throws on the first that is absent, so a returned binding has every
 * field set.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class FragmentPlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioStateView;

  @NonNull
  public final ConstraintLayout clPlayingInfo;

  @NonNull
  public final ImageView imPlayPopClose;

  @NonNull
  public final ImageView ivPlayingScenic;

  @NonNull
  public final ImageView ivPlayingScenicBg;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final RecyclerView playListRecyclerView;

  @NonNull
  public final FrameLayout playingScenicBg;

  @NonNull
  public final TextView tvPlaySpeed;

  @NonNull
  public final TextView tvPlayingScenicName;

  @NonNull
  public final TextView tvSceneName;

  /**
   * Private, so bind is the only way to build a binding. It stores each looked-up view once into a
   * final field.
   */
  private FragmentPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioStateView, @NonNull ConstraintLayout clPlayingInfo,
      @NonNull ImageView imPlayPopClose, @NonNull ImageView ivPlayingScenic,
      @NonNull ImageView ivPlayingScenicBg, @NonNull ImageView ivVolume,
      @NonNull RecyclerView playListRecyclerView, @NonNull FrameLayout playingScenicBg,
      @NonNull TextView tvPlaySpeed, @NonNull TextView tvPlayingScenicName,
      @NonNull TextView tvSceneName) {
    this.rootView = rootView;
    this.audioStateView = audioStateView;
    this.clPlayingInfo = clPlayingInfo;
    this.imPlayPopClose = imPlayPopClose;
    this.ivPlayingScenic = ivPlayingScenic;
    this.ivPlayingScenicBg = ivPlayingScenicBg;
    this.ivVolume = ivVolume;
    this.playListRecyclerView = playListRecyclerView;
    this.playingScenicBg = playingScenicBg;
    this.tvPlaySpeed = tvPlaySpeed;
    this.tvPlayingScenicName = tvPlayingScenicName;
    this.tvSceneName = tvSceneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create fitting layout params for the root. The false
    // flag keeps the inflater from attaching it.
    View root = inflater.inflate(R.layout.fragment_play_list, parent, false);
    // The root is added as the parent's last child before bind runs, so a missing ID still throws
    // after the view has already been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayListBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block with id still holding that lookup's ID, and
    // skips every later lookup.
    missingId: {
      id = R.id.audio_state_view;
      ImageView audioStateView = ViewBindings.findChildViewById(rootView, id);
      if (audioStateView == null) {
        break missingId;
      }

      id = R.id.cl_playing_info;
      // The lookup searches rootView's descendants, not rootView itself, so this is a
      // ConstraintLayout nested inside the root.
      ConstraintLayout clPlayingInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPlayingInfo == null) {
        break missingId;
      }

      id = R.id.im_play_pop_close;
      ImageView imPlayPopClose = ViewBindings.findChildViewById(rootView, id);
      if (imPlayPopClose == null) {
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

      id = R.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.play_list_recycler_view;
      RecyclerView playListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playListRecyclerView == null) {
        break missingId;
      }

      id = R.id.playing_scenic_bg;
      FrameLayout playingScenicBg = ViewBindings.findChildViewById(rootView, id);
      if (playingScenicBg == null) {
        break missingId;
      }

      id = R.id.tv_play_speed;
      TextView tvPlaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySpeed == null) {
        break missingId;
      }

      id = R.id.tv_playing_scenic_name;
      TextView tvPlayingScenicName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayingScenicName == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, but only after all eleven lookups have succeeded.
      return new FragmentPlayListBinding((ConstraintLayout) rootView, audioStateView, clPlayingInfo,
          imPlayPopClose, ivPlayingScenic, ivPlayingScenicBg, ivVolume, playListRecyclerView,
          playingScenicBg, tvPlaySpeed, tvPlayingScenicName, tvSceneName);
    }
    // Example: if tv_play_speed is the first missing ID, the eight earlier lookups succeed and the
    // ninth breaks with id equal to R.id.tv_play_speed. The message then names that ID, and
    // tv_playing_scenic_name and tv_scene_name are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
