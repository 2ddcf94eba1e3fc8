/*
 * Binds the activity_ai_voice_translation layout to ten typed, non-null view fields under a
 * ConstraintLayout root. Inflation goes through inflate, which builds the tree and passes it to
 * bind. bind resolves each child by ID in a fixed order and either returns a fully populated
 * instance or throws, naming the first ID it could not find.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.MaxLengthTextView;

import org.libpag.PAGView;

public final class ActivityAiVoiceTranslationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every view field is final and set only by the constructor, so these references stay fixed for
   * the binding's lifetime.
   */
  @NonNull
  public final ImageView aiVoiceTranslationAction;

  @NonNull
  public final PAGView aiVoiceTranslationAudioPag;

  @NonNull
  public final ImageView aiVoiceTranslationBack;

  @NonNull
  public final RelativeLayout aiVoiceTranslationBottomBac;

  @NonNull
  public final ConstraintLayout aiVoiceTranslationCard;

  @NonNull
  public final ImageView aiVoiceTranslationClear;

  @NonNull
  public final MaxLengthTextView aiVoiceTranslationLaunchLeft;

  @NonNull
  public final MaxLengthTextView aiVoiceTranslationLaunchRight;

  @NonNull
  public final RecyclerView aiVoiceTranslationList;

  @NonNull
  public final FrameLayout voiceTopView;

  /**
   * Called only from bind, which supplies arguments in the same order as the field declarations;
   * swapping two same-typed arguments, such as the two MaxLengthTextView launch views, would still
   * compile but bind each to the wrong field.
   */
  private ActivityAiVoiceTranslationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aiVoiceTranslationAction, @NonNull PAGView aiVoiceTranslationAudioPag,
      @NonNull ImageView aiVoiceTranslationBack,
      @NonNull RelativeLayout aiVoiceTranslationBottomBac,
      @NonNull ConstraintLayout aiVoiceTranslationCard, @NonNull ImageView aiVoiceTranslationClear,
      @NonNull MaxLengthTextView aiVoiceTranslationLaunchLeft,
      @NonNull MaxLengthTextView aiVoiceTranslationLaunchRight,
      @NonNull RecyclerView aiVoiceTranslationList, @NonNull FrameLayout voiceTopView) {
    this.rootView = rootView;
    this.aiVoiceTranslationAction = aiVoiceTranslationAction;
    this.aiVoiceTranslationAudioPag = aiVoiceTranslationAudioPag;
    this.aiVoiceTranslationBack = aiVoiceTranslationBack;
    this.aiVoiceTranslationBottomBac = aiVoiceTranslationBottomBac;
    this.aiVoiceTranslationCard = aiVoiceTranslationCard;
    this.aiVoiceTranslationClear = aiVoiceTranslationClear;
    this.aiVoiceTranslationLaunchLeft = aiVoiceTranslationLaunchLeft;
    this.aiVoiceTranslationLaunchRight = aiVoiceTranslationLaunchRight;
    this.aiVoiceTranslationList = aiVoiceTranslationList;
    this.voiceTopView = voiceTopView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiVoiceTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment yields a detached root whose layout parameters were not
    // built against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiVoiceTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root; when attachToParent is true
    // the root is added to parent afterward, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_ai_voice_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiVoiceTranslationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each search, so a break carries out the ID that failed; with
    // ai_voice_translation_audio_pag present but ai_voice_translation_back absent, the message
    // names ai_voice_translation_back and no later IDs are checked.
    missingId: {
      id = R.id.ai_voice_translation_action;
      ImageView aiVoiceTranslationAction = ViewBindings.findChildViewById(rootView, id);
      if (aiVoiceTranslationAction == null) {
        break missingId;
      }

      id = R.id.ai_voice_translation_audio_pag;
      // PAGView is assigned from a generic lookup, so a view of another class at this ID surfaces
      // as ClassCastException rather than the missing-view error.
      PAGView aiVoiceTranslationAudioPag = ViewBindings.findChildViewById(rootView, id);
      if (aiVoiceTranslationAudioPag == null) {
        break missingId;
      }

      id = R.id.ai_voice_translation_back;
      ImageView aiVoiceTranslationBack = ViewBindings.findChildViewById(rootView, id);
      if (aiVoiceTranslationBack == null) {
        break missingId;
      }

      id = R.id.ai_voice_translation_bottom_bac;
      RelativeLayout aiVoiceTranslationBottomBac = ViewBindings.findChildViewById(rootView, id);
      if (aiVoiceTranslationBottomBac == null) {
        break missingId;
      }

      id = R.id.ai_voice_translation_card;
      ConstraintLayout aiVoiceTranslationCard = ViewBindings.findChildViewById(rootView, id);
      if (aiVoiceTranslationCard == null) {
        break missingId;
      }

      id = R.id.ai_voice_translation_clear;
      ImageView aiVoiceTranslationClear = ViewBindings.findChildViewById(rootView, id);
      if (aiVoiceTranslationClear == null) {
        break missingId;
      }

      id = R.id.ai_voice_translation_launch_left;
      MaxLengthTextView aiVoiceTranslationLaunchLeft = ViewBindings.findChildViewById(rootView, id);
      if (aiVoiceTranslationLaunchLeft == null) {
        break missingId;
      }

      id = R.id.ai_voice_translation_launch_right;
      MaxLengthTextView aiVoiceTranslationLaunchRight = ViewBindings.findChildViewById(rootView, id);
      if (aiVoiceTranslationLaunchRight == null) {
        break missingId;
      }

      id = R.id.ai_voice_translation_list;
      RecyclerView aiVoiceTranslationList = ViewBindings.findChildViewById(rootView, id);
      if (aiVoiceTranslationList == null) {
        break missingId;
      }

      id = R.id.voice_top_view;
      FrameLayout voiceTopView = ViewBindings.findChildViewById(rootView, id);
      if (voiceTopView == null) {
        break missingId;
      }

      // All ten children were found at this point; a rootView that is not a ConstraintLayout still
      // fails this cast.
      return new ActivityAiVoiceTranslationBinding((ConstraintLayout) rootView,
          aiVoiceTranslationAction, aiVoiceTranslationAudioPag, aiVoiceTranslationBack,
          aiVoiceTranslationBottomBac, aiVoiceTranslationCard, aiVoiceTranslationClear,
          aiVoiceTranslationLaunchLeft, aiVoiceTranslationLaunchRight, aiVoiceTranslationList,
          voiceTopView);
    }
    // Only reached through a break; the numeric ID is turned into its full resource name so the
    // exception message identifies the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
