/*
 * Holds typed references to the views of the activity_ai_headphones layout so callers can reach
 * them without their own lookups. Callers go through either inflate overload, which inflates the
 * layout and hands its root to bind, or call bind directly on a root they already have. bind looks
 * up each required child by ID and wraps the ai_des child in its own AiAidesPopBinding. Only when
 * every lookup succeeds does it pass the results to the private constructor; the first failed
 * lookup ends in a NullPointerException naming that ID. Every field is final and set once.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.textview.AppFontTextView;

import org.libpag.PAGView;

public final class ActivityAiHeadphonesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which returns it
   * already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppFontTextView aiBack;

  @NonNull
  public final TextView aiConnected;

  @NonNull
  public final ImageView aiConnectedIcon;

  @NonNull
  public final TextView aiConnectedStr;

  @NonNull
  public final RecyclerView aiCxzlList;

  /**
   * Holds the nested binding that AiAidesPopBinding.bind builds from the ai_des child, rather than
   * the child view itself.
   */
  @NonNull
  public final AiAidesPopBinding aiDes;

  @NonNull
  public final LinearLayout aiIdentificationOfCulturalRelics;

  @NonNull
  public final RecyclerView aiJqzlList;

  @NonNull
  public final RecyclerView aiMusicList;

  @NonNull
  public final PAGView aiPag;

  @NonNull
  public final LinearLayout aiPicturesToText;

  @NonNull
  public final ImageView aiSetting;

  @NonNull
  public final LinearLayout aiSpeechToText;

  @NonNull
  public final LinearLayout aiTranslation;

  @NonNull
  public final ImageView iCxzl;

  @NonNull
  public final ImageView iJqzl;

  @NonNull
  public final ImageView iMusic;

  @NonNull
  public final ImageView iTools;

  private ActivityAiHeadphonesBinding(@NonNull RelativeLayout rootView,
      @NonNull AppFontTextView aiBack, @NonNull TextView aiConnected,
      @NonNull ImageView aiConnectedIcon, @NonNull TextView aiConnectedStr,
      @NonNull RecyclerView aiCxzlList, @NonNull AiAidesPopBinding aiDes,
      @NonNull LinearLayout aiIdentificationOfCulturalRelics, @NonNull RecyclerView aiJqzlList,
      @NonNull RecyclerView aiMusicList, @NonNull PAGView aiPag,
      @NonNull LinearLayout aiPicturesToText, @NonNull ImageView aiSetting,
      @NonNull LinearLayout aiSpeechToText, @NonNull LinearLayout aiTranslation,
      @NonNull ImageView iCxzl, @NonNull ImageView iJqzl, @NonNull ImageView iMusic,
      @NonNull ImageView iTools) {
    this.rootView = rootView;
    this.aiBack = aiBack;
    this.aiConnected = aiConnected;
    this.aiConnectedIcon = aiConnectedIcon;
    this.aiConnectedStr = aiConnectedStr;
    this.aiCxzlList = aiCxzlList;
    this.aiDes = aiDes;
    this.aiIdentificationOfCulturalRelics = aiIdentificationOfCulturalRelics;
    this.aiJqzlList = aiJqzlList;
    this.aiMusicList = aiMusicList;
    this.aiPag = aiPag;
    this.aiPicturesToText = aiPicturesToText;
    this.aiSetting = aiSetting;
    this.aiSpeechToText = aiSpeechToText;
    this.aiTranslation = aiTranslation;
    this.iCxzl = iCxzl;
    this.iJqzl = iJqzl;
    this.iMusic = iMusic;
    this.iTools = iTools;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityAiHeadphonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiHeadphonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from the
    // parent while still returning the layout's own root, which is what bind needs; the attach is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_ai_headphones, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiHeadphonesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the ID that
    // failed. The checks run in alphabetical order of ID name, so if both ai_setting and i_music
    // were absent, the message would name ai_setting.
    missingId: {
      id = R.id.ai_back;
      AppFontTextView aiBack = ViewBindings.findChildViewById(rootView, id);
      if (aiBack == null) {
        break missingId;
      }

      id = R.id.ai_connected;
      TextView aiConnected = ViewBindings.findChildViewById(rootView, id);
      if (aiConnected == null) {
        break missingId;
      }

      id = R.id.ai_connected_icon;
      ImageView aiConnectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiConnectedIcon == null) {
        break missingId;
      }

      id = R.id.ai_connected_str;
      TextView aiConnectedStr = ViewBindings.findChildViewById(rootView, id);
      if (aiConnectedStr == null) {
        break missingId;
      }

      id = R.id.ai_cxzl_list;
      RecyclerView aiCxzlList = ViewBindings.findChildViewById(rootView, id);
      if (aiCxzlList == null) {
        break missingId;
      }

      id = R.id.ai_des;
      // Looked up as a plain View because it is handed to AiAidesPopBinding.bind rather than
      // stored directly.
      View aiDes = ViewBindings.findChildViewById(rootView, id);
      if (aiDes == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method at once, without the missing-ID
      // report below.
      AiAidesPopBinding binding_aiDes = AiAidesPopBinding.bind(aiDes);

      id = R.id.ai_identification_of_cultural_relics;
      LinearLayout aiIdentificationOfCulturalRelics = ViewBindings.findChildViewById(rootView, id);
      if (aiIdentificationOfCulturalRelics == null) {
        break missingId;
      }

      id = R.id.ai_jqzl_list;
      RecyclerView aiJqzlList = ViewBindings.findChildViewById(rootView, id);
      if (aiJqzlList == null) {
        break missingId;
      }

      id = R.id.ai_music_list;
      RecyclerView aiMusicList = ViewBindings.findChildViewById(rootView, id);
      if (aiMusicList == null) {
        break missingId;
      }

      id = R.id.ai_pag;
      PAGView aiPag = ViewBindings.findChildViewById(rootView, id);
      if (aiPag == null) {
        break missingId;
      }

      id = R.id.ai_pictures_to_text;
      LinearLayout aiPicturesToText = ViewBindings.findChildViewById(rootView, id);
      if (aiPicturesToText == null) {
        break missingId;
      }

      id = R.id.ai_setting;
      ImageView aiSetting = ViewBindings.findChildViewById(rootView, id);
      if (aiSetting == null) {
        break missingId;
      }

      id = R.id.ai_speech_to_text;
      LinearLayout aiSpeechToText = ViewBindings.findChildViewById(rootView, id);
      if (aiSpeechToText == null) {
        break missingId;
      }

      id = R.id.ai_translation;
      LinearLayout aiTranslation = ViewBindings.findChildViewById(rootView, id);
      if (aiTranslation == null) {
        break missingId;
      }

      id = R.id.i_cxzl;
      ImageView iCxzl = ViewBindings.findChildViewById(rootView, id);
      if (iCxzl == null) {
        break missingId;
      }

      id = R.id.i_jqzl;
      ImageView iJqzl = ViewBindings.findChildViewById(rootView, id);
      if (iJqzl == null) {
        break missingId;
      }

      id = R.id.i_music;
      ImageView iMusic = ViewBindings.findChildViewById(rootView, id);
      if (iMusic == null) {
        break missingId;
      }

      id = R.id.i_tools;
      ImageView iTools = ViewBindings.findChildViewById(rootView, id);
      if (iTools == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout,
      // even when every child was found.
      return new ActivityAiHeadphonesBinding((RelativeLayout) rootView, aiBack, aiConnected,
          aiConnectedIcon, aiConnectedStr, aiCxzlList, binding_aiDes, aiIdentificationOfCulturalRelics,
          aiJqzlList, aiMusicList, aiPag, aiPicturesToText, aiSetting, aiSpeechToText, aiTranslation,
          iCxzl, iJqzl, iMusic, iTools);
    }
    // Reached only through a break; getResourceName turns the failed numeric ID into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
