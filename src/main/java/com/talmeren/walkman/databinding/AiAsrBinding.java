/*
 * Gives typed access to the ai_asr layout: start and stop buttons and two result text views inside
 * a RelativeLayout root. Control runs from inflate, which builds the tree and may attach it, into
 * bind. bind resolves every child by id and fails fast with the resource name of the first one not
 * present. Each field of an instance points into the one inflated tree and is never reassigned.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class AiAsrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button aiAsrAudioStartBtn;

  @NonNull
  public final TextView aiAsrResult;

  @NonNull
  public final TextView aiAsrResultInfo;

  @NonNull
  public final Button aiAsrStopBtn;

  private AiAsrBinding(@NonNull RelativeLayout rootView, @NonNull Button aiAsrAudioStartBtn,
      @NonNull TextView aiAsrResult, @NonNull TextView aiAsrResultInfo,
      @NonNull Button aiAsrStopBtn) {
    this.rootView = rootView;
    this.aiAsrAudioStartBtn = aiAsrAudioStartBtn;
    this.aiAsrResult = aiAsrResult;
    this.aiAsrResultInfo = aiAsrResultInfo;
    this.aiAsrStopBtn = aiAsrStopBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiAsrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent throws NullPointerException at addView, after
   * the tree has already been inflated.
   */
  @NonNull
  public static AiAsrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_asr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiAsrBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Traced case: if the start button and both result views are found but ai_asr_stop_btn is not,
    // id ends as R.id.ai_asr_stop_btn and the thrown message names that entry.
    missingId: {
      id = R.id.ai_asr_audio_start_btn;
      Button aiAsrAudioStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (aiAsrAudioStartBtn == null) {
        break missingId;
      }

      // Each lookup searches the descendants of rootView, so views nested deeper in the layout are
      // found as well as direct children.
      id = R.id.ai_asr_result;
      TextView aiAsrResult = ViewBindings.findChildViewById(rootView, id);
      if (aiAsrResult == null) {
        break missingId;
      }

      id = R.id.ai_asr_result_info;
      TextView aiAsrResultInfo = ViewBindings.findChildViewById(rootView, id);
      if (aiAsrResultInfo == null) {
        break missingId;
      }

      id = R.id.ai_asr_stop_btn;
      Button aiAsrStopBtn = ViewBindings.findChildViewById(rootView, id);
      if (aiAsrStopBtn == null) {
        break missingId;
      }

      // Construction happens only after all four lookups succeed, so no instance ever holds a null
      // field.
      return new AiAsrBinding((RelativeLayout) rootView, aiAsrAudioStartBtn, aiAsrResult,
          aiAsrResultInfo, aiAsrStopBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
