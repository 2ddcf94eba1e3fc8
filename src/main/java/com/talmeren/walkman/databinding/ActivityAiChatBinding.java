/*
 * Holds typed references to the views of the activity_ai_chat layout, so callers reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * resolves eighteen descendants by id in a fixed order and fails at the first one that is absent.
 * As a result, a binding that is actually returned has every field set. The root must be a
 * RelativeLayout, and it is exposed both through getRoot and again through reRoot.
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

public final class ActivityAiChatBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final PAGView pagVoiceBu;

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

  /**
   * Not looked up by id: bind fills it with the root view itself, so it refers to the same object
   * as rootView.
   */
  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final TextView tvGuideAiVoiceInputText;

  /**
   * Private so that instances come only from bind, after each required view has been checked for
   * null; the arguments are stored as given, without further checks.
   */
  private ActivityAiChatBinding(@NonNull RelativeLayout rootView, @NonNull TextView guideAiAudioInput,
      @NonNull RecyclerView guideAiChatList, @NonNull ImageView guideAiCheckInputType,
      @NonNull ImageView guideAiClose, @NonNull AppCompatEditText guideAiInputView,
      @NonNull ImageView guideAiPhoto, @NonNull ImageView guideAiSend,
      @NonNull PAGView guidePagVoiceInputingLeft, @NonNull PAGView guidePagVoiceInputingRight,
      @NonNull PAGView pagVoiceBu, @NonNull RelativeLayout reChatTitle,
      @NonNull RelativeLayout reGuideAiVoiceInputing, @NonNull RelativeLayout reGuideAiVoiceView,
      @NonNull RelativeLayout reGuideHeightView, @NonNull RelativeLayout reGuideInputText,
      @NonNull RelativeLayout reGuideInputView, @NonNull RelativeLayout reGuideKeybord,
      @NonNull RelativeLayout reRoot, @NonNull TextView tvGuideAiVoiceInputText) {
    this.rootView = rootView;
    this.guideAiAudioInput = guideAiAudioInput;
    this.guideAiChatList = guideAiChatList;
    this.guideAiCheckInputType = guideAiCheckInputType;
    this.guideAiClose = guideAiClose;
    this.guideAiInputView = guideAiInputView;
    this.guideAiPhoto = guideAiPhoto;
    this.guideAiSend = guideAiSend;
    this.guidePagVoiceInputingLeft = guidePagVoiceInputingLeft;
    this.guidePagVoiceInputingRight = guidePagVoiceInputingRight;
    this.pagVoiceBu = pagVoiceBu;
    this.reChatTitle = reChatTitle;
    this.reGuideAiVoiceInputing = reGuideAiVoiceInputing;
    this.reGuideAiVoiceView = reGuideAiVoiceView;
    this.reGuideHeightView = reGuideHeightView;
    this.reGuideInputText = reGuideInputText;
    this.reGuideInputView = reGuideInputView;
    this.reGuideKeybord = reGuideKeybord;
    this.reRoot = reRoot;
    this.tvGuideAiVoiceInputText = tvGuideAiVoiceInputText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attaching, so the inflated root has no parent and its XML layout
   * parameters are not resolved against any container.
   */
  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater so the root's layout parameters are built for it, but
   * attach is always false there; the view is then added by hand only when attachToParent is true.
   * Precondition: parent must be non-null whenever attachToParent is true, since addView is called
   * on it directly.
   */
  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the given view to RelativeLayout, so it must be the root of activity_ai_chat or a view
   * of that type holding all required children; otherwise a ClassCastException or the
   * NullPointerException at the end results.
   */
  @NonNull
  public static ActivityAiChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so when a lookup returns null and control breaks out
    // of this labelled block, id still holds the id of the missing view. Lookups stop at the first
    // absent view: if guide_ai_audio_input and guide_ai_chat_list are found but
    // guide_ai_check_input_type is not, the third step breaks with id set to that third id and no
    // later view is searched.
    missingId: {
      id = R.id.guide_ai_audio_input;
      // ViewBindings.findChildViewById searches the children of the root and their descendants,
      // never the root view itself.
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

      id = R.id.guide_pag_voice_inputing_right;
      PAGView guidePagVoiceInputingRight = ViewBindings.findChildViewById(rootView, id);
      if (guidePagVoiceInputingRight == null) {
        break missingId;
      }

      id = R.id.pag_voice_bu;
      PAGView pagVoiceBu = ViewBindings.findChildViewById(rootView, id);
      if (pagVoiceBu == null) {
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

      // The root cannot come from findChildViewById, because that call skips the root, so it is
      // taken by cast; id is left as it was because this step cannot fail by returning null.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.tv_guide_ai_voice_input_text;
      TextView tvGuideAiVoiceInputText = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideAiVoiceInputText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root is cast once more here for the
      // private rootView field.
      return new ActivityAiChatBinding((RelativeLayout) rootView, guideAiAudioInput,
          guideAiChatList, guideAiCheckInputType, guideAiClose, guideAiInputView, guideAiPhoto,
          guideAiSend, guidePagVoiceInputingLeft, guidePagVoiceInputingRight, pagVoiceBu,
          reChatTitle, reGuideAiVoiceInputing, reGuideAiVoiceView, reGuideHeightView,
          reGuideInputText, reGuideInputView, reGuideKeybord, reRoot, tvGuideAiVoiceInputText);
    }
    // Turns the failing id into its resource name, in package:type/entry form, so the exception
    // names the missing view. The local String may share its name with the label because Java
    // keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
