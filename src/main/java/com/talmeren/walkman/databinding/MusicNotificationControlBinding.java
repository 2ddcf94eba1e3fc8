/*
 * Binds the music_notification_control layout, whose RelativeLayout root holds a LinearLayout,
 * four ImageViews and a TextView, to public final fields. inflate builds the tree and hands it to
 * bind. bind looks up six children by ID, takes the root itself for llRoot, and calls the private
 * constructor only when every lookup succeeds. A missing child stops the lookups and raises a
 * NullPointerException carrying its resource name, so every field of a built binding is non-null.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class MusicNotificationControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNextMusic;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPreMusic;

  /**
   * Same object as getRoot(); bind fills it from the root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final LinearLayout reMusicControl;

  @NonNull
  public final ImageView tvMusicImg;

  @NonNull
  public final TextView tvMusicName;

  private MusicNotificationControlBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNextMusic, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivPreMusic, @NonNull RelativeLayout llRoot,
      @NonNull LinearLayout reMusicControl, @NonNull ImageView tvMusicImg,
      @NonNull TextView tvMusicName) {
    this.rootView = rootView;
    this.ivNextMusic = ivNextMusic;
    this.ivPlayPause = ivPlayPause;
    this.ivPreMusic = ivPreMusic;
    this.llRoot = llRoot;
    this.reMusicControl = reMusicControl;
    this.tvMusicImg = tvMusicImg;
    this.tvMusicName = tvMusicName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicNotificationControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicNotificationControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root; parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.music_notification_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicNotificationControlBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_next_music;
      ImageView ivNextMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMusic == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_pre_music;
      ImageView ivPreMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivPreMusic == null) {
        break missingId;
      }

      // llRoot is the root cast directly, so it cannot be reported missing. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.re_music_control;
      LinearLayout reMusicControl = ViewBindings.findChildViewById(rootView, id);
      if (reMusicControl == null) {
        break missingId;
      }

      id = R.id.tv_music_img;
      ImageView tvMusicImg = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicImg == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Four share the type ImageView, so a swap
      // would compile and bind the wrong views.
      return new MusicNotificationControlBinding((RelativeLayout) rootView, ivNextMusic, ivPlayPause,
          ivPreMusic, llRoot, reMusicControl, tvMusicImg, tvMusicName);
    }
    // For instance, with iv_next_music, iv_play_pause and iv_pre_music found but re_music_control
    // absent, id is R.id.re_music_control and the last two lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
