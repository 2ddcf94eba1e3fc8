/*
 * Binds the ai_chat_more_pop layout, a FrameLayout popup with four text entries, to typed fields.
 * inflate builds the tree, optionally attaches it to a parent, and passes the root to bind. bind
 * looks each entry up by id in a fixed order and throws a NullPointerException with the resource
 * name of the first one missing, so a broken layout fails at binding time instead of later when a
 * field is used.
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

public final class AiChatMorePopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvChatClear;

  @NonNull
  public final TextView tvClearContent;

  @NonNull
  public final TextView tvFindChats;

  @NonNull
  public final TextView tvMute;

  /**
   * Private, so an instance exists only once bind has found every view.
   */
  private AiChatMorePopBinding(@NonNull FrameLayout rootView, @NonNull TextView tvChatClear,
      @NonNull TextView tvClearContent, @NonNull TextView tvFindChats, @NonNull TextView tvMute) {
    this.rootView = rootView;
    this.tvChatClear = tvChatClear;
    this.tvClearContent = tvClearContent;
    this.tvFindChats = tvFindChats;
    this.tvMute = tvMute;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatMorePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so layout parameters come from parent; addView then
   * attaches only when asked, and requires parent to be non-null in that case.
   */
  @NonNull
  public static AiChatMorePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_chat_more_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatMorePopBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // The order is chat clear, clear content, find chats, mute; id tracks the current lookup, so
    // the error names exactly the entry that failed.
    missingId: {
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

      id = R.id.tv_find_chats;
      TextView tvFindChats = ViewBindings.findChildViewById(rootView, id);
      if (tvFindChats == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      TextView tvMute = ViewBindings.findChildViewById(rootView, id);
      if (tvMute == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the layout's top element to be a FrameLayout; otherwise a
      // ClassCastException is thrown here.
      return new AiChatMorePopBinding((FrameLayout) rootView, tvChatClear, tvClearContent,
          tvFindChats, tvMute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
