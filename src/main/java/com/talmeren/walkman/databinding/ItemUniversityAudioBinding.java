/*
 * Binds the item_university_audio layout to typed fields: a PAGImageView, two image views, a text
 * view and the root itself. inflate creates the view tree and passes its root to bind, which
 * checks the required children in order and throws on the first one absent. rePlayView is not
 * looked up like the other fields; it is the root cast to RelativeLayout, so rePlayView and
 * getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

import org.libpag.PAGImageView;

public final class ItemUniversityAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Comes from the org.libpag library; the layout must declare this class, or a subclass of it,
   * for iv_pagView, or the typed lookup fails with ClassCastException.
   */
  @NonNull
  public final PAGImageView ivPagView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivScene;

  /**
   * Same instance as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout rePlayView;

  @NonNull
  public final TextView tvSceneName;

  private ItemUniversityAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull PAGImageView ivPagView, @NonNull ImageView ivPlay, @NonNull ImageView ivScene,
      @NonNull RelativeLayout rePlayView, @NonNull TextView tvSceneName) {
    this.rootView = rootView;
    this.ivPagView = ivPagView;
    this.ivPlay = ivPlay;
    this.ivScene = ivScene;
    this.rePlayView = rePlayView;
    this.tvSceneName = tvSceneName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUniversityAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUniversityAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching, if asked, happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_university_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUniversityAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any null lookup the code breaks out of this block with id still set to the failing id and
    // falls through to the throw.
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

      id = R.id.iv_scene;
      ImageView ivScene = ViewBindings.findChildViewById(rootView, id);
      if (ivScene == null) {
        break missingId;
      }

      // This root cast runs before tv_scene_name is looked up, so a root of another type throws
      // ClassCastException even if that text view is also missing.
      RelativeLayout rePlayView = (RelativeLayout) rootView;

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      return new ItemUniversityAudioBinding((RelativeLayout) rootView, ivPagView, ivPlay, ivScene,
          rePlayView, tvSceneName);
    }
    // Builds the message from the resource name of the failed id, e.g. a missing iv_play yields a
    // name ending in ":id/iv_play".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
