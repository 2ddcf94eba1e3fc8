/*
 * Binds the AI anchor rights screen, whose top view is a NestedScrollView, to typed fields.
 * inflate builds R.layout.activity_ai_anchor_rights and passes the result to bind, which looks up
 * eight required children in a fixed order and returns a binding holding them. Callers read the
 * image views and the card through the public final fields and place getRoot on screen. The first
 * absent ID makes bind throw an exception naming that ID.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityAiAnchorRightsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView aiAnchorRightsBack;

  @NonNull
  public final ImageView aiAnchorRightsTop;

  @NonNull
  public final ImageView aiDeviceChatTranslation;

  @NonNull
  public final ImageView aiDeviceFreeDialogue;

  @NonNull
  public final ImageView aiDeviceIbid;

  @NonNull
  public final ImageView aiDeviceTextTranslation;

  @NonNull
  public final ImageView aiDeviceVoiceTranslation;

  @NonNull
  public final CardView cardAiTools;

  /**
   * Private, reached only from bind once all eight views are found. Seven parameters share the
   * ImageView type, so their order must match the call in bind, or fields would silently point at
   * the wrong images.
   */
  private ActivityAiAnchorRightsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView aiAnchorRightsBack, @NonNull ImageView aiAnchorRightsTop,
      @NonNull ImageView aiDeviceChatTranslation, @NonNull ImageView aiDeviceFreeDialogue,
      @NonNull ImageView aiDeviceIbid, @NonNull ImageView aiDeviceTextTranslation,
      @NonNull ImageView aiDeviceVoiceTranslation, @NonNull CardView cardAiTools) {
    this.rootView = rootView;
    this.aiAnchorRightsBack = aiAnchorRightsBack;
    this.aiAnchorRightsTop = aiAnchorRightsTop;
    this.aiDeviceChatTranslation = aiDeviceChatTranslation;
    this.aiDeviceFreeDialogue = aiDeviceFreeDialogue;
    this.aiDeviceIbid = aiDeviceIbid;
    this.aiDeviceTextTranslation = aiDeviceTextTranslation;
    this.aiDeviceVoiceTranslation = aiDeviceVoiceTranslation;
    this.cardAiTools = cardAiTools;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAnchorRightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAnchorRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here while attach stays false. The attach step is done by
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_anchor_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiAnchorRightsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error path after the block knows which ID was being
    // searched when a break occurred.
    int id;
    missingId: {
      id = R.id.ai_anchor_rights_back;
      ImageView aiAnchorRightsBack = ViewBindings.findChildViewById(rootView, id);
      if (aiAnchorRightsBack == null) {
        break missingId;
      }

      id = R.id.ai_anchor_rights_top;
      ImageView aiAnchorRightsTop = ViewBindings.findChildViewById(rootView, id);
      if (aiAnchorRightsTop == null) {
        break missingId;
      }

      id = R.id.ai_device_chat_translation;
      ImageView aiDeviceChatTranslation = ViewBindings.findChildViewById(rootView, id);
      if (aiDeviceChatTranslation == null) {
        break missingId;
      }

      id = R.id.ai_device_free_dialogue;
      ImageView aiDeviceFreeDialogue = ViewBindings.findChildViewById(rootView, id);
      if (aiDeviceFreeDialogue == null) {
        break missingId;
      }

      id = R.id.ai_device_ibid;
      ImageView aiDeviceIbid = ViewBindings.findChildViewById(rootView, id);
      if (aiDeviceIbid == null) {
        break missingId;
      }

      id = R.id.ai_device_text_translation;
      ImageView aiDeviceTextTranslation = ViewBindings.findChildViewById(rootView, id);
      if (aiDeviceTextTranslation == null) {
        break missingId;
      }

      id = R.id.ai_device_voice_translation;
      ImageView aiDeviceVoiceTranslation = ViewBindings.findChildViewById(rootView, id);
      if (aiDeviceVoiceTranslation == null) {
        break missingId;
      }

      // card_ai_tools is the final check. For example, if only this view is absent, all seven
      // ImageView lookups succeed, id is left as R.id.card_ai_tools, and the exception names it.
      id = R.id.card_ai_tools;
      CardView cardAiTools = ViewBindings.findChildViewById(rootView, id);
      if (cardAiTools == null) {
        break missingId;
      }

      // The root cast to NestedScrollView throws ClassCastException if the layout's top view is
      // any other type.
      return new ActivityAiAnchorRightsBinding((NestedScrollView) rootView, aiAnchorRightsBack,
          aiAnchorRightsTop, aiDeviceChatTranslation, aiDeviceFreeDialogue, aiDeviceIbid,
          aiDeviceTextTranslation, aiDeviceVoiceTranslation, cardAiTools);
    }
    // Resolves the failing ID to its resource name for the message. The NullPointerException
    // thrown next is how bind reports an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
