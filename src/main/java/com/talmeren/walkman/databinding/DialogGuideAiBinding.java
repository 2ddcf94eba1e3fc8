/*
 * Turns the dialog_guide_ai layout into one object whose public final fields hold its views with
 * their concrete types, so callers skip repeated findViewById calls and casts. The inflate
 * overloads pass a new root on to bind, or a caller hands bind a root it already has. bind looks
 * up each ID in a fixed order, throws on the first one absent, and only then runs the private
 * constructor, so no binding exists with a null field.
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

import org.libpag.PAGView;

public final class DialogGuideAiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView guideAiAudio;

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

  /**
   * Declared with the libpag PAGView class, so the view with this ID in the layout must be that
   * class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final PAGView guidePagVoiceInputingLeft;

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

  /**
   * Not looked up by ID: bind fills it with the root itself, so it always equals what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final TextView tvAiTips;

  @NonNull
  public final TextView tvAiTitle;

  @NonNull
  public final TextView tvGuideAiVoiceInputText;

  /**
   * Private, so bind is the only way in; it copies references without checking them because bind
   * has already rejected any null.
   */
  private DialogGuideAiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView guideAiAudio,
      @NonNull TextView guideAiAudioInput, @NonNull RecyclerView guideAiChatList,
      @NonNull ImageView guideAiCheckInputType, @NonNull ImageView guideAiClose,
      @NonNull AppCompatEditText guideAiInputView, @NonNull ImageView guideAiPhoto,
      @NonNull ImageView guideAiSend, @NonNull PAGView guidePagVoiceInputingLeft,
      @NonNull RelativeLayout reGuideAiVoiceInputing, @NonNull RelativeLayout reGuideAiVoiceView,
      @NonNull RelativeLayout reGuideHeightView, @NonNull RelativeLayout reGuideInputText,
      @NonNull RelativeLayout reGuideInputView, @NonNull RelativeLayout reGuideKeybord,
      @NonNull RelativeLayout reRoot, @NonNull TextView tvAiTips, @NonNull TextView tvAiTitle,
      @NonNull TextView tvGuideAiVoiceInputText) {
    this.rootView = rootView;
    this.guideAiAudio = guideAiAudio;
    this.guideAiAudioInput = guideAiAudioInput;
    this.guideAiChatList = guideAiChatList;
    this.guideAiCheckInputType = guideAiCheckInputType;
    this.guideAiClose = guideAiClose;
    this.guideAiInputView = guideAiInputView;
    this.guideAiPhoto = guideAiPhoto;
    this.guideAiSend = guideAiSend;
    this.guidePagVoiceInputingLeft = guidePagVoiceInputingLeft;
    this.reGuideAiVoiceInputing = reGuideAiVoiceInputing;
    this.reGuideAiVoiceView = reGuideAiVoiceView;
    this.reGuideHeightView = reGuideHeightView;
    this.reGuideInputText = reGuideInputText;
    this.reGuideInputView = reGuideInputView;
    this.reGuideKeybord = reGuideKeybord;
    this.reRoot = reRoot;
    this.tvAiTips = tvAiTips;
    this.tvAiTitle = tvAiTitle;
    this.tvGuideAiVoiceInputText = tvGuideAiVoiceInputText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent LayoutInflater makes no
   * LayoutParams for the root, so layout_ attributes set on the root element are not applied until
   * the caller gives the view its own params.
   */
  @NonNull
  public static DialogGuideAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams for the root unless attachToParent is true; in that case
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static DialogGuideAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag stays false because attaching through it would return parent
    // instead of the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.dialog_guide_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated anywhere, not only by the inflate methods; the root must be a
   * RelativeLayout and contain every looked-up ID, otherwise a ClassCastException or a
   * NullPointerException naming the missing ID escapes.
   */
  @NonNull
  public static DialogGuideAiBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if several views are absent the message names the
      // earliest, e.g. a layout missing both guide_ai_send and tv_ai_title reports guide_ai_send.
      id = R.id.guide_ai_audio;
      // findChildViewById is generic, so this assignment casts whatever view holds the ID to
      // ImageView; a view of another class there throws ClassCastException, not the missing-view
      // error.
      ImageView guideAiAudio = ViewBindings.findChildViewById(rootView, id);
      if (guideAiAudio == null) {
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

      // A cast of the root, not a lookup, so reRoot can never be reported missing; it runs before
      // the tv_ lookups, so a root of another class fails here even when those IDs are also
      // absent.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.tv_ai_tips;
      TextView tvAiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTips == null) {
        break missingId;
      }

      id = R.id.tv_ai_title;
      TextView tvAiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTitle == null) {
        break missingId;
      }

      id = R.id.tv_guide_ai_voice_input_text;
      TextView tvGuideAiVoiceInputText = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideAiVoiceInputText == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view.
      return new DialogGuideAiBinding((RelativeLayout) rootView, guideAiAudio, guideAiAudioInput,
          guideAiChatList, guideAiCheckInputType, guideAiClose, guideAiInputView, guideAiPhoto,
          guideAiSend, guidePagVoiceInputingLeft, reGuideAiVoiceInputing, reGuideAiVoiceView,
          reGuideHeightView, reGuideInputText, reGuideInputView, reGuideKeybord, reRoot, tvAiTips,
          tvAiTitle, tvGuideAiVoiceInputText);
    }
    // Turns the int ID into its package:type/entry name for the message, e.g.
    // com.talmeren.walkman:id/guide_ai_send.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id is the ID whose lookup just failed; the method never
    // returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
