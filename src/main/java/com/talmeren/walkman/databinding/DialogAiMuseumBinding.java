/*
 * Binds the dialog_ai_museum layout, whose RelativeLayout root holds twenty-one required child
 * views: seven TextViews, three ImageViews, a RoundImageView, two PAGViews, a RecyclerView, a
 * FrameLayout and six RelativeLayout containers. Both inflate overloads build the tree and pass it
 * to bind, which looks up each child in a fixed order and calls the private constructor only after
 * all are found. The object holds nothing but these final view references, and holding it keeps
 * the whole view tree reachable.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

import org.libpag.PAGView;

public final class DialogAiMuseumBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as RelativeLayout because bind casts the inflated root to that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aiAudioInput;

  @NonNull
  public final PAGView aiVoiceTranslationAudioPag;

  @NonNull
  public final RelativeLayout aiVoiceTranslationBottomBac;

  @NonNull
  public final FrameLayout fmMuseumVoice;

  @NonNull
  public final ImageView museumAiClose;

  @NonNull
  public final RoundImageView museumAiImg;

  @NonNull
  public final ImageView museumAiPhoto;

  @NonNull
  public final ImageView museumAiTopBac;

  @NonNull
  public final TextView museumAiVoiceContent;

  @NonNull
  public final TextView museumAiVoiceTime;

  @NonNull
  public final RecyclerView museumChat;

  @NonNull
  public final PAGView pagLoading;

  @NonNull
  public final RelativeLayout reError;

  @NonNull
  public final RelativeLayout reLoading;

  @NonNull
  public final RelativeLayout reMuseumImg;

  @NonNull
  public final RelativeLayout reMuseumVioce;

  @NonNull
  public final RelativeLayout reStatueView;

  @NonNull
  public final TextView tvAiStr;

  @NonNull
  public final TextView tvLoadingProgress;

  @NonNull
  public final TextView tvRetryImgload;

  @NonNull
  public final TextView tvWifiStatue;

  /**
   * Parameter order must match the argument list at the end of bind. Several neighbouring
   * parameters share a type, so swapping a pair would still compile and bind the wrong view to a
   * field.
   */
  private DialogAiMuseumBinding(@NonNull RelativeLayout rootView, @NonNull TextView aiAudioInput,
      @NonNull PAGView aiVoiceTranslationAudioPag,
      @NonNull RelativeLayout aiVoiceTranslationBottomBac, @NonNull FrameLayout fmMuseumVoice,
      @NonNull ImageView museumAiClose, @NonNull RoundImageView museumAiImg,
      @NonNull ImageView museumAiPhoto, @NonNull ImageView museumAiTopBac,
      @NonNull TextView museumAiVoiceContent, @NonNull TextView museumAiVoiceTime,
      @NonNull RecyclerView museumChat, @NonNull PAGView pagLoading,
      @NonNull RelativeLayout reError, @NonNull RelativeLayout reLoading,
      @NonNull RelativeLayout reMuseumImg, @NonNull RelativeLayout reMuseumVioce,
      @NonNull RelativeLayout reStatueView, @NonNull TextView tvAiStr,
      @NonNull TextView tvLoadingProgress, @NonNull TextView tvRetryImgload,
      @NonNull TextView tvWifiStatue) {
    this.rootView = rootView;
    this.aiAudioInput = aiAudioInput;
    this.aiVoiceTranslationAudioPag = aiVoiceTranslationAudioPag;
    this.aiVoiceTranslationBottomBac = aiVoiceTranslationBottomBac;
    this.fmMuseumVoice = fmMuseumVoice;
    this.museumAiClose = museumAiClose;
    this.museumAiImg = museumAiImg;
    this.museumAiPhoto = museumAiPhoto;
    this.museumAiTopBac = museumAiTopBac;
    this.museumAiVoiceContent = museumAiVoiceContent;
    this.museumAiVoiceTime = museumAiVoiceTime;
    this.museumChat = museumChat;
    this.pagLoading = pagLoading;
    this.reError = reError;
    this.reLoading = reLoading;
    this.reMuseumImg = reMuseumImg;
    this.reMuseumVioce = reMuseumVioce;
    this.reStatueView = reStatueView;
    this.tvAiStr = tvAiStr;
    this.tvLoadingProgress = tvLoadingProgress;
    this.tvRetryImgload = tvRetryImgload;
    this.tvWifiStatue = tvWifiStatue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiMuseumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiMuseumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, but attaching is done separately
    // through addView; passing attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_ai_museum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiMuseumBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // Lookups stop at the first absence. For example, with ai_audio_input found but
    // ai_voice_translation_audio_pag missing, id holds R.id.ai_voice_translation_audio_pag when
    // the break runs, and none of the later nineteen ids are queried.
    missingId: {
      id = R.id.ai_audio_input;
      // Each lookup searches the subtree below the root, so a required child can sit inside any
      // nested container rather than directly under the root.
      TextView aiAudioInput = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioInput == null) {
        break missingId;
      }

      id = R.id.ai_voice_translation_audio_pag;
      PAGView aiVoiceTranslationAudioPag = ViewBindings.findChildViewById(rootView, id);
      if (aiVoiceTranslationAudioPag == null) {
        break missingId;
      }

      id = R.id.ai_voice_translation_bottom_bac;
      RelativeLayout aiVoiceTranslationBottomBac = ViewBindings.findChildViewById(rootView, id);
      if (aiVoiceTranslationBottomBac == null) {
        break missingId;
      }

      id = R.id.fm_museum_voice;
      FrameLayout fmMuseumVoice = ViewBindings.findChildViewById(rootView, id);
      if (fmMuseumVoice == null) {
        break missingId;
      }

      id = R.id.museum_ai_close;
      ImageView museumAiClose = ViewBindings.findChildViewById(rootView, id);
      if (museumAiClose == null) {
        break missingId;
      }

      id = R.id.museum_ai_img;
      // The typed assignment means the layout must declare a RoundImageView, or a subclass of it,
      // for this id; any other view class fails with ClassCastException at this line instead of
      // returning null.
      RoundImageView museumAiImg = ViewBindings.findChildViewById(rootView, id);
      if (museumAiImg == null) {
        break missingId;
      }

      id = R.id.museum_ai_photo;
      ImageView museumAiPhoto = ViewBindings.findChildViewById(rootView, id);
      if (museumAiPhoto == null) {
        break missingId;
      }

      id = R.id.museum_ai_top_bac;
      ImageView museumAiTopBac = ViewBindings.findChildViewById(rootView, id);
      if (museumAiTopBac == null) {
        break missingId;
      }

      id = R.id.museum_ai_voice_content;
      TextView museumAiVoiceContent = ViewBindings.findChildViewById(rootView, id);
      if (museumAiVoiceContent == null) {
        break missingId;
      }

      id = R.id.museum_ai_voice_time;
      TextView museumAiVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (museumAiVoiceTime == null) {
        break missingId;
      }

      id = R.id.museum_chat;
      // The RecyclerView is only located here, and this class attaches no adapter to it.
      RecyclerView museumChat = ViewBindings.findChildViewById(rootView, id);
      if (museumChat == null) {
        break missingId;
      }

      id = R.id.pag_loading;
      // pag_loading and ai_voice_translation_audio_pag are both PAGView, so each is told apart
      // only by its own id; matching the types alone would not catch an id mix-up.
      PAGView pagLoading = ViewBindings.findChildViewById(rootView, id);
      if (pagLoading == null) {
        break missingId;
      }

      id = R.id.re_error;
      RelativeLayout reError = ViewBindings.findChildViewById(rootView, id);
      if (reError == null) {
        break missingId;
      }

      id = R.id.re_loading;
      RelativeLayout reLoading = ViewBindings.findChildViewById(rootView, id);
      if (reLoading == null) {
        break missingId;
      }

      id = R.id.re_museum_img;
      RelativeLayout reMuseumImg = ViewBindings.findChildViewById(rootView, id);
      if (reMuseumImg == null) {
        break missingId;
      }

      id = R.id.re_museum_vioce;
      RelativeLayout reMuseumVioce = ViewBindings.findChildViewById(rootView, id);
      if (reMuseumVioce == null) {
        break missingId;
      }

      id = R.id.re_statue_view;
      RelativeLayout reStatueView = ViewBindings.findChildViewById(rootView, id);
      if (reStatueView == null) {
        break missingId;
      }

      id = R.id.tv_ai_str;
      TextView tvAiStr = ViewBindings.findChildViewById(rootView, id);
      if (tvAiStr == null) {
        break missingId;
      }

      id = R.id.tv_loading_progress;
      TextView tvLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingProgress == null) {
        break missingId;
      }

      id = R.id.tv_retry_imgload;
      TextView tvRetryImgload = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryImgload == null) {
        break missingId;
      }

      id = R.id.tv_wifi_statue;
      TextView tvWifiStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiStatue == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the RelativeLayout cast throws
      // ClassCastException if the layout root is of another type.
      return new DialogAiMuseumBinding((RelativeLayout) rootView, aiAudioInput,
          aiVoiceTranslationAudioPag, aiVoiceTranslationBottomBac, fmMuseumVoice, museumAiClose,
          museumAiImg, museumAiPhoto, museumAiTopBac, museumAiVoiceContent, museumAiVoiceTime,
          museumChat, pagLoading, reError, reLoading, reMuseumImg, reMuseumVioce, reStatueView,
          tvAiStr, tvLoadingProgress, tvRetryImgload, tvWifiStatue);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // the layout id's name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
