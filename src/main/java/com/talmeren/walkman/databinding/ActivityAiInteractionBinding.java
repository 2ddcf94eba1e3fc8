/*
 * Binds the activity_ai_interaction layout to typed fields. Either inflate builds the view tree
 * and hands its root to bind, or a caller passes an already inflated root straight to bind. bind
 * looks up fifteen child views by id in a fixed order and throws at the first one it cannot find.
 * Otherwise it builds one holder whose public final fields give direct access to each view without
 * further lookups. The layout root must be a RelativeLayout, because bind casts it and stores it
 * both as the private root and as reRoot.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.textview.AppFontTextView;

import org.libpag.PAGView;

/**
 * AI对话
 */
public final class ActivityAiInteractionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as reRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aiAudioInput;

  @NonNull
  public final RecyclerView aiChatList;

  @NonNull
  public final AppFontTextView aiChatStr;

  @NonNull
  public final ImageView aiCheckInputType;

  @NonNull
  public final ImageView aiCloseIcon;

  @NonNull
  public final AppCompatEditText aiInputView;

  @NonNull
  public final ImageView aiMoreIcon;

  @NonNull
  public final ImageView aiSend;

  /**
   * This and pagVoiceInputingRight are two separate PAGView children with their own ids, and bind
   * requires both to be present.
   */
  @NonNull
  public final PAGView pagVoiceInputingLeft;

  @NonNull
  public final PAGView pagVoiceInputingRight;

  @NonNull
  public final RelativeLayout reAiVoiceInputing;

  @NonNull
  public final RelativeLayout reHeightView;

  @NonNull
  public final RelativeLayout reInputText;

  @NonNull
  public final RelativeLayout reInputView;

  @NonNull
  public final RelativeLayout reKeybord;

  /**
   * Not looked up by id: bind fills it with the root view itself, so reRoot and getRoot() return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout reRoot;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null; the arguments are stored as given.
   */
  private ActivityAiInteractionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aiAudioInput, @NonNull RecyclerView aiChatList,
      @NonNull AppFontTextView aiChatStr, @NonNull ImageView aiCheckInputType,
      @NonNull ImageView aiCloseIcon, @NonNull AppCompatEditText aiInputView,
      @NonNull ImageView aiMoreIcon, @NonNull ImageView aiSend,
      @NonNull PAGView pagVoiceInputingLeft, @NonNull PAGView pagVoiceInputingRight,
      @NonNull RelativeLayout reAiVoiceInputing, @NonNull RelativeLayout reHeightView,
      @NonNull RelativeLayout reInputText, @NonNull RelativeLayout reInputView,
      @NonNull RelativeLayout reKeybord, @NonNull RelativeLayout reRoot) {
    this.rootView = rootView;
    this.aiAudioInput = aiAudioInput;
    this.aiChatList = aiChatList;
    this.aiChatStr = aiChatStr;
    this.aiCheckInputType = aiCheckInputType;
    this.aiCloseIcon = aiCloseIcon;
    this.aiInputView = aiInputView;
    this.aiMoreIcon = aiMoreIcon;
    this.aiSend = aiSend;
    this.pagVoiceInputingLeft = pagVoiceInputingLeft;
    this.pagVoiceInputingRight = pagVoiceInputingRight;
    this.reAiVoiceInputing = reAiVoiceInputing;
    this.reHeightView = reHeightView;
    this.reInputText = reInputText;
    this.reInputView = reInputView;
    this.reKeybord = reKeybord;
    this.reRoot = reRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Satisfies the ViewBinding contract by returning the RelativeLayout that bind received as
    // rootView.
    return rootView;
  }

  @NonNull
  public static ActivityAiInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is always false here, and any attaching is done by the explicit addView below. So a true
    // attachToParent with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_ai_interaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAiInteractionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out to the code after the block and skips the
    // return. id keeps the value of the failed lookup, so the exception names the first missing
    // view in lookup order.
    missingId: {
      id = R.id.ai_audio_input;
      // findChildViewById searches below rootView and returns null when no view has this id. The
      // result is assigned to the declared type without a check, so a view of another class under
      // this id throws ClassCastException here instead of taking the missing-id path.
      TextView aiAudioInput = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioInput == null) {
        break missingId;
      }

      id = R.id.ai_chat_list;
      RecyclerView aiChatList = ViewBindings.findChildViewById(rootView, id);
      if (aiChatList == null) {
        break missingId;
      }

      id = R.id.ai_chat_str;
      AppFontTextView aiChatStr = ViewBindings.findChildViewById(rootView, id);
      if (aiChatStr == null) {
        break missingId;
      }

      id = R.id.ai_check_input_type;
      ImageView aiCheckInputType = ViewBindings.findChildViewById(rootView, id);
      if (aiCheckInputType == null) {
        break missingId;
      }

      id = R.id.ai_close_icon;
      ImageView aiCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiCloseIcon == null) {
        break missingId;
      }

      id = R.id.ai_input_view;
      AppCompatEditText aiInputView = ViewBindings.findChildViewById(rootView, id);
      if (aiInputView == null) {
        break missingId;
      }

      id = R.id.ai_more_icon;
      ImageView aiMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiMoreIcon == null) {
        break missingId;
      }

      id = R.id.ai_send;
      ImageView aiSend = ViewBindings.findChildViewById(rootView, id);
      if (aiSend == null) {
        break missingId;
      }

      id = R.id.pag_voice_inputing_left;
      PAGView pagVoiceInputingLeft = ViewBindings.findChildViewById(rootView, id);
      if (pagVoiceInputingLeft == null) {
        break missingId;
      }

      id = R.id.pag_voice_inputing_right;
      PAGView pagVoiceInputingRight = ViewBindings.findChildViewById(rootView, id);
      if (pagVoiceInputingRight == null) {
        break missingId;
      }

      id = R.id.re_ai_voice_inputing;
      RelativeLayout reAiVoiceInputing = ViewBindings.findChildViewById(rootView, id);
      if (reAiVoiceInputing == null) {
        break missingId;
      }

      id = R.id.re_height_view;
      RelativeLayout reHeightView = ViewBindings.findChildViewById(rootView, id);
      if (reHeightView == null) {
        break missingId;
      }

      id = R.id.re_input_text;
      RelativeLayout reInputText = ViewBindings.findChildViewById(rootView, id);
      if (reInputText == null) {
        break missingId;
      }

      id = R.id.re_input_view;
      RelativeLayout reInputView = ViewBindings.findChildViewById(rootView, id);
      if (reInputView == null) {
        break missingId;
      }

      id = R.id.re_keybord;
      RelativeLayout reKeybord = ViewBindings.findChildViewById(rootView, id);
      if (reKeybord == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast, so a root that is not a RelativeLayout throws
      // ClassCastException here, after every child lookup has passed.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      // All fifteen children were found, so every @NonNull field is filled; the root is cast again
      // for the private rootView field.
      return new ActivityAiInteractionBinding((RelativeLayout) rootView, aiAudioInput, aiChatList,
          aiChatStr, aiCheckInputType, aiCloseIcon, aiInputView, aiMoreIcon, aiSend,
          pagVoiceInputingLeft, pagVoiceInputingRight, reAiVoiceInputing, reHeightView, reInputText,
          reInputView, reKeybord, reRoot);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, e.g. a missing ai_send gives a name ending in id/ai_send.
    String missingId = rootView.getResources().getResourceName(id);
    // Being an unchecked exception, it passes through bind and both inflate methods without any
    // throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
