/*
 * Binds the dialog_audio_setting layout, whose RelativeLayout root contains five ImageViews
 * exposed as final fields. The inflate overloads create the tree and defer to bind. bind resolves
 * the five ids in declaration order and constructs the binding only when all are present;
 * otherwise it throws with the resource name of the first missing id. Instances carry no other
 * state, so calling bind again on the same tree simply yields a new binding over the same views.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogAudioSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imHeard;

  @NonNull
  public final ImageView imKey;

  @NonNull
  public final ImageView imLevelN;

  @NonNull
  public final ImageView imLevelW;

  /**
   * All five parameters are ImageView, so argument order in bind is the only thing tying each
   * field to its id; swapping two would compile and bind the wrong image without any error.
   */
  private DialogAudioSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imClose,
      @NonNull ImageView imHeard, @NonNull ImageView imKey, @NonNull ImageView imLevelN,
      @NonNull ImageView imLevelW) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.imHeard = imHeard;
    this.imKey = imKey;
    this.imLevelN = imLevelN;
    this.imLevelW = imLevelW;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters; attachment is a separate addView call that
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_audio_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // Example: if im_close and im_heard resolve but im_key is missing, id equals R.id.im_key at
    // the break, so im_level_n and im_level_w are never looked up and the message names im_key.
    missingId: {
      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.im_heard;
      ImageView imHeard = ViewBindings.findChildViewById(rootView, id);
      if (imHeard == null) {
        break missingId;
      }

      id = R.id.im_key;
      ImageView imKey = ViewBindings.findChildViewById(rootView, id);
      if (imKey == null) {
        break missingId;
      }

      id = R.id.im_level_n;
      ImageView imLevelN = ViewBindings.findChildViewById(rootView, id);
      if (imLevelN == null) {
        break missingId;
      }

      id = R.id.im_level_w;
      ImageView imLevelW = ViewBindings.findChildViewById(rootView, id);
      if (imLevelW == null) {
        break missingId;
      }

      return new DialogAudioSettingBinding((RelativeLayout) rootView, imClose, imHeard, imKey,
          imLevelN, imLevelW);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
