/*
 * Binds the ai_sim_setting_pop layout, a FrameLayout popup with four text options, to typed
 * fields. inflate creates the tree, may attach it to a parent, and passes the root to bind. bind
 * resolves face-to-face mode, headphone, normal mode and speaker in that order. It builds the
 * binding only when all four exist, and otherwise throws a NullPointerException with the resource
 * name of the first absent id.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class AiSimSettingPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvFaceToFaceMode;

  @NonNull
  public final TextView tvHeadphone;

  @NonNull
  public final TextView tvNormalMode;

  @NonNull
  public final TextView tvSpeaker;

  /**
   * Private, so instances are made only by bind, with every view already found.
   */
  private AiSimSettingPopBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvFaceToFaceMode, @NonNull TextView tvHeadphone,
      @NonNull TextView tvNormalMode, @NonNull TextView tvSpeaker) {
    this.rootView = rootView;
    this.tvFaceToFaceMode = tvFaceToFaceMode;
    this.tvHeadphone = tvHeadphone;
    this.tvNormalMode = tvNormalMode;
    this.tvSpeaker = tvSpeaker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiSimSettingPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflated root is attached only through addView when attachToParent is true; a null parent
   * in that case throws NullPointerException.
   */
  @NonNull
  public static AiSimSettingPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_sim_setting_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiSimSettingPopBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // id is overwritten before each lookup. If, say, tv_normal_mode is absent, id ends as
    // R.id.tv_normal_mode and tv_speaker is never searched.
    missingId: {
      id = R.id.tv_face_to_face_mode;
      TextView tvFaceToFaceMode = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceToFaceMode == null) {
        break missingId;
      }

      id = R.id.tv_headphone;
      TextView tvHeadphone = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadphone == null) {
        break missingId;
      }

      id = R.id.tv_normal_mode;
      TextView tvNormalMode = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalMode == null) {
        break missingId;
      }

      id = R.id.tv_speaker;
      TextView tvSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeaker == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; a different top element throws ClassCastException here.
      return new AiSimSettingPopBinding((FrameLayout) rootView, tvFaceToFaceMode, tvHeadphone,
          tvNormalMode, tvSpeaker);
    }
    // The numeric id is turned into its package:type/entry name so the exception says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
