/*
 * Binds the speed city settings pop-up layout, a FrameLayout root with three TextViews, into typed
 * fields. inflate produces the view tree and passes its root to bind. bind finds each TextView in
 * order and throws at the first one missing, so a binding is returned only when all three exist.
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

public final class SpeedCitySettingPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvChatClear;

  @NonNull
  public final TextView tvClearContent;

  @NonNull
  public final TextView tvMute;

  /**
   * Private, so bind is the only way to create an instance; the arguments arrive already checked
   * as non-null.
   */
  private SpeedCitySettingPopBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvChatClear, @NonNull TextView tvClearContent, @NonNull TextView tvMute) {
    this.rootView = rootView;
    this.tvChatClear = tvChatClear;
    this.tvClearContent = tvClearContent;
    this.tvMute = tvMute;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedCitySettingPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedCitySettingPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; when attachToParent is true the root is added after
    // inflation, and parent must then be non-null.
    View root = inflater.inflate(R.layout.speed_city_setting_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedCitySettingPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error: with tv_chat_clear present but tv_clear_content missing, id
      // is left as R.id.tv_clear_content and tv_mute is never searched.
      id = R.id.tv_chat_clear;
      TextView tvChatClear = ViewBindings.findChildViewById(rootView, id);
      if (tvChatClear == null) {
        break missingId;
      }

      id = R.id.tv_clear_content;
      TextView tvClearContent = ViewBindings.findChildViewById(rootView, id);
      if (tvClearContent == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      TextView tvMute = ViewBindings.findChildViewById(rootView, id);
      if (tvMute == null) {
        break missingId;
      }

      // The FrameLayout cast assumes the layout's root type; a different root raises
      // ClassCastException.
      return new SpeedCitySettingPopBinding((FrameLayout) rootView, tvChatClear, tvClearContent,
          tvMute);
    }
    // Runs only after a break and reports the last ID that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
