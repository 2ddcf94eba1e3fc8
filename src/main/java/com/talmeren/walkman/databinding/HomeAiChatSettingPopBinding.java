/*
 * Binds the home_ai_chat_setting_pop layout, whose RelativeLayout root must contain a
 * SharpRelativeLayout and three text views, to final typed fields. inflate creates the view
 * hierarchy detached, adds it to a parent on request and passes it to bind. bind looks each of the
 * four ids up in order and returns a binding only when all exist. The first absent one is reported
 * by name in a NullPointerException.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.sharpview.SharpRelativeLayout;

public final class HomeAiChatSettingPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SharpRelativeLayout sharpView;

  @NonNull
  public final TextView tvChatClear;

  @NonNull
  public final TextView tvNewChat;

  @NonNull
  public final TextView tvVoiceOpen;

  /**
   * Private, so every instance has passed the checks in bind and none of the five references is
   * null.
   */
  private HomeAiChatSettingPopBinding(@NonNull RelativeLayout rootView,
      @NonNull SharpRelativeLayout sharpView, @NonNull TextView tvChatClear,
      @NonNull TextView tvNewChat, @NonNull TextView tvVoiceOpen) {
    this.rootView = rootView;
    this.sharpView = sharpView;
    this.tvChatClear = tvChatClear;
    this.tvNewChat = tvNewChat;
    this.tvVoiceOpen = tvVoiceOpen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAiChatSettingPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent, so the result is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAiChatSettingPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_ai_chat_setting_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAiChatSettingPopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is sharp_view, tv_chat_clear, tv_new_chat, tv_voice_open. id is overwritten before
    // each lookup, so on a break it names the view that was just not found.
    missingId: {
      id = R.id.sharp_view;
      // findChildViewById is generic, so a view with this id that is not a SharpRelativeLayout
      // fails with ClassCastException at this assignment rather than a missing-id error.
      SharpRelativeLayout sharpView = ViewBindings.findChildViewById(rootView, id);
      if (sharpView == null) {
        break missingId;
      }

      id = R.id.tv_chat_clear;
      TextView tvChatClear = ViewBindings.findChildViewById(rootView, id);
      if (tvChatClear == null) {
        break missingId;
      }

      id = R.id.tv_new_chat;
      TextView tvNewChat = ViewBindings.findChildViewById(rootView, id);
      if (tvNewChat == null) {
        break missingId;
      }

      id = R.id.tv_voice_open;
      TextView tvVoiceOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceOpen == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException
      // here.
      return new HomeAiChatSettingPopBinding((RelativeLayout) rootView, sharpView, tvChatClear,
          tvNewChat, tvVoiceOpen);
    }
    // Reached only through a break, with id naming the first view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
