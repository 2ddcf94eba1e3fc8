/*
 * Wraps the inflated chat-screen layout and hands out its views as typed fields. Both inflate
 * methods inflate the layout resource and pass the result to bind. bind looks up every required
 * child view by id and stops at the first one that is absent, throwing a NullPointerException that
 * names it. Otherwise it passes all the views to the private constructor, which only stores them.
 * The root must be a RelativeLayout, because bind casts it, exposes it as reRoot and returns it
 * from getRoot.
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
import com.talmeren.walkman.lding.widget.CircleImageView;
import com.talmeren.walkman.lding.widget.textview.AppFontTextView;

import org.libpag.PAGView;

/**
 * All view fields are final and assigned once in the private constructor, so instances can only
 * come from bind or from the inflate methods that call it.
 */
public final class ActivitySpeedCityChatBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object as the public reRoot field, since
   * bind casts the one root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatSetting;

  @NonNull
  public final TextView guideAiAudioInput;

  @NonNull
  public final RecyclerView guideAiChatList;

  @NonNull
  public final ImageView guideAiCheckInputType;

  @NonNull
  public final ImageView guideAiClose;

  @NonNull
  public final AppCompatEditText guideAiInputView;

  @NonNull
  public final ImageView guideAiPhoto;

  @NonNull
  public final ImageView guideAiSend;

  @NonNull
  public final PAGView guidePagVoiceInputingLeft;

  @NonNull
  public final PAGView guidePagVoiceInputingRight;

  @NonNull
  public final CircleImageView imCityThematicAiHead;

  @NonNull
  public final RelativeLayout reChatTitle;

  @NonNull
  public final RelativeLayout reGuideAiVoiceInputing;

  @NonNull
  public final RelativeLayout reGuideAiVoiceView;

  @NonNull
  public final RelativeLayout reGuideHeightView;

  @NonNull
  public final RelativeLayout reGuideInputText;

  @NonNull
  public final RelativeLayout reGuideInputView;

  @NonNull
  public final RelativeLayout reGuideKeybord;

  @NonNull
  public final RelativeLayout reName;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it refers to the same object
   * as getRoot().
   */
  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final TextView tvCityThematicAiLabel;

  @NonNull
  public final AppFontTextView tvCityThematicAiName;

  @NonNull
  public final TextView tvGuideAiVoiceInputText;

  private ActivitySpeedCityChatBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatSetting, @NonNull TextView guideAiAudioInput,
      @NonNull RecyclerView guideAiChatList, @NonNull ImageView guideAiCheckInputType,
      @NonNull ImageView guideAiClose, @NonNull AppCompatEditText guideAiInputView,
      @NonNull ImageView guideAiPhoto, @NonNull ImageView guideAiSend,
      @NonNull PAGView guidePagVoiceInputingLeft, @NonNull PAGView guidePagVoiceInputingRight,
      @NonNull CircleImageView imCityThematicAiHead, @NonNull RelativeLayout reChatTitle,
      @NonNull RelativeLayout reGuideAiVoiceInputing, @NonNull RelativeLayout reGuideAiVoiceView,
      @NonNull RelativeLayout reGuideHeightView, @NonNull RelativeLayout reGuideInputText,
      @NonNull RelativeLayout reGuideInputView, @NonNull RelativeLayout reGuideKeybord,
      @NonNull RelativeLayout reName, @NonNull RelativeLayout reRoot,
      @NonNull TextView tvCityThematicAiLabel, @NonNull AppFontTextView tvCityThematicAiName,
      @NonNull TextView tvGuideAiVoiceInputText) {
    this.rootView = rootView;
    this.chatSetting = chatSetting;
    this.guideAiAudioInput = guideAiAudioInput;
    this.guideAiChatList = guideAiChatList;
    this.guideAiCheckInputType = guideAiCheckInputType;
    this.guideAiClose = guideAiClose;
    this.guideAiInputView = guideAiInputView;
    this.guideAiPhoto = guideAiPhoto;
    this.guideAiSend = guideAiSend;
    this.guidePagVoiceInputingLeft = guidePagVoiceInputingLeft;
    this.guidePagVoiceInputingRight = guidePagVoiceInputingRight;
    this.imCityThematicAiHead = imCityThematicAiHead;
    this.reChatTitle = reChatTitle;
    this.reGuideAiVoiceInputing = reGuideAiVoiceInputing;
    this.reGuideAiVoiceView = reGuideAiVoiceView;
    this.reGuideHeightView = reGuideHeightView;
    this.reGuideInputText = reGuideInputText;
    this.reGuideInputView = reGuideInputView;
    this.reGuideKeybord = reGuideKeybord;
    this.reName = reName;
    this.reRoot = reRoot;
    this.tvCityThematicAiLabel = tvCityThematicAiLabel;
    this.tvCityThematicAiName = tvCityThematicAiName;
    this.tvGuideAiVoiceInputText = tvGuideAiVoiceInputText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the layout's root gets no LayoutParams from
   * a parent and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivitySpeedCityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedCityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // done separately below because inflating with attach set to true would return the parent
    // instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_speed_city_chat, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether inflated here or elsewhere. It throws a
   * ClassCastException if the root is not a RelativeLayout, and a NullPointerException naming the
   * id if a required child is missing.
   */
  @NonNull
  public static ActivitySpeedCityChatBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first missing view.
    int id;
    // A break leaves the labelled block early and skips the constructor call, so control falls
    // through to the throw below with id still holding the id that failed.
    missingId: {
      id = R.id.chat_setting;
      // findChildViewById searches below rootView and returns null when nothing has this id. Its
      // generic result is cast to the declared variable type, so a view of another type under this
      // id fails with a ClassCastException rather than with the missing-view message.
      TextView chatSetting = ViewBindings.findChildViewById(rootView, id);
      if (chatSetting == null) {
        break missingId;
      }

      id = R.id.guide_ai_audio_input;
      TextView guideAiAudioInput = ViewBindings.findChildViewById(rootView, id);
      if (guideAiAudioInput == null) {
        break missingId;
      }

      id = R.id.guide_ai_chat_list;
      RecyclerView guideAiChatList = ViewBindings.findChildViewById(rootView, id);
      if (guideAiChatList == null) {
        break missingId;
      }

      id = R.id.guide_ai_check_input_type;
      ImageView guideAiCheckInputType = ViewBindings.findChildViewById(rootView, id);
      if (guideAiCheckInputType == null) {
        break missingId;
      }

      // Lookups run in field order, and only the first gap is reported. For example, if both
      // guide_ai_close and guide_ai_send are missing, the exception names guide_ai_close, because
      // it is checked earlier in this sequence.
      id = R.id.guide_ai_close;
      ImageView guideAiClose = ViewBindings.findChildViewById(rootView, id);
      if (guideAiClose == null) {
        break missingId;
      }

      id = R.id.guide_ai_input_view;
      AppCompatEditText guideAiInputView = ViewBindings.findChildViewById(rootView, id);
      if (guideAiInputView == null) {
        break missingId;
      }

      id = R.id.guide_ai_photo;
      ImageView guideAiPhoto = ViewBindings.findChildViewById(rootView, id);
      if (guideAiPhoto == null) {
        break missingId;
      }

      id = R.id.guide_ai_send;
      ImageView guideAiSend = ViewBindings.findChildViewById(rootView, id);
      if (guideAiSend == null) {
        break missingId;
      }

      id = R.id.guide_pag_voice_inputing_left;
      PAGView guidePagVoiceInputingLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidePagVoiceInputingLeft == null) {
        break missingId;
      }

      id = R.id.guide_pag_voice_inputing_right;
      PAGView guidePagVoiceInputingRight = ViewBindings.findChildViewById(rootView, id);
      if (guidePagVoiceInputingRight == null) {
        break missingId;
      }

      id = R.id.im_city_thematic_ai_head;
      CircleImageView imCityThematicAiHead = ViewBindings.findChildViewById(rootView, id);
      if (imCityThematicAiHead == null) {
        break missingId;
      }

      id = R.id.re_chat_title;
      RelativeLayout reChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (reChatTitle == null) {
        break missingId;
      }

      id = R.id.re_guide_ai_voice_inputing;
      RelativeLayout reGuideAiVoiceInputing = ViewBindings.findChildViewById(rootView, id);
      if (reGuideAiVoiceInputing == null) {
        break missingId;
      }

      id = R.id.re_guide_ai_voice_view;
      RelativeLayout reGuideAiVoiceView = ViewBindings.findChildViewById(rootView, id);
      if (reGuideAiVoiceView == null) {
        break missingId;
      }

      id = R.id.re_guide_height_view;
      RelativeLayout reGuideHeightView = ViewBindings.findChildViewById(rootView, id);
      if (reGuideHeightView == null) {
        break missingId;
      }

      id = R.id.re_guide_input_text;
      RelativeLayout reGuideInputText = ViewBindings.findChildViewById(rootView, id);
      if (reGuideInputText == null) {
        break missingId;
      }

      id = R.id.re_guide_input_view;
      RelativeLayout reGuideInputView = ViewBindings.findChildViewById(rootView, id);
      if (reGuideInputView == null) {
        break missingId;
      }

      id = R.id.re_guide_keybord;
      RelativeLayout reGuideKeybord = ViewBindings.findChildViewById(rootView, id);
      if (reGuideKeybord == null) {
        break missingId;
      }

      id = R.id.re_name;
      RelativeLayout reName = ViewBindings.findChildViewById(rootView, id);
      if (reName == null) {
        break missingId;
      }

      // No lookup and no break here. id still holds re_name, which was found, and a root that is
      // not a RelativeLayout fails at this cast with a ClassCastException, not through the
      // missing-view path.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.tv_city_thematic_ai_label;
      TextView tvCityThematicAiLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCityThematicAiLabel == null) {
        break missingId;
      }

      id = R.id.tv_city_thematic_ai_name;
      AppFontTextView tvCityThematicAiName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityThematicAiName == null) {
        break missingId;
      }

      id = R.id.tv_guide_ai_voice_input_text;
      TextView tvGuideAiVoiceInputText = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideAiVoiceInputText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView
      // parameter, so rootView and reRoot end up the same object.
      return new ActivitySpeedCityChatBinding((RelativeLayout) rootView, chatSetting,
          guideAiAudioInput, guideAiChatList, guideAiCheckInputType, guideAiClose,
          guideAiInputView, guideAiPhoto, guideAiSend, guidePagVoiceInputingLeft,
          guidePagVoiceInputingRight, imCityThematicAiHead, reChatTitle, reGuideAiVoiceInputing,
          reGuideAiVoiceView, reGuideHeightView, reGuideInputText, reGuideInputView, reGuideKeybord,
          reName, reRoot, tvCityThematicAiLabel, tvCityThematicAiName, tvGuideAiVoiceInputText);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, so the
    // message says which layout entry is absent rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced. Callers that catch a
    // missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
