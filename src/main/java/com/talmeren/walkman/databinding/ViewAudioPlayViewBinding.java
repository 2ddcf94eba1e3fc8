/*
 * Binds the view_audio_play_view layout, whose FrameLayout root is also exposed as llPlay, to a
 * PAGImageView child and an ImageView child. inflate creates the tree and hands it to bind. bind
 * resolves iv_pagView and iv_play by id and takes llPlay straight from the root, so only those two
 * children can be reported missing.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

import org.libpag.PAGImageView;

public final class ViewAudioPlayViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PAGImageView ivPagView;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Refers to the same object as rootView, since bind sets both from the passed root.
   */
  @NonNull
  public final FrameLayout llPlay;

  private ViewAudioPlayViewBinding(@NonNull FrameLayout rootView, @NonNull PAGImageView ivPagView,
      @NonNull ImageView ivPlay, @NonNull FrameLayout llPlay) {
    this.rootView = rootView;
    this.ivPagView = ivPagView;
    this.ivPlay = ivPlay;
    this.llPlay = llPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_audio_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioPlayViewBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_pagView;
      PAGImageView ivPagView = ViewBindings.findChildViewById(rootView, id);
      if (ivPagView == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // llPlay is the root itself, so it is cast rather than looked up among the children; this
      // cast and the one below fail if the root is not a FrameLayout.
      FrameLayout llPlay = (FrameLayout) rootView;

      return new ViewAudioPlayViewBinding((FrameLayout) rootView, ivPagView, ivPlay, llPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
