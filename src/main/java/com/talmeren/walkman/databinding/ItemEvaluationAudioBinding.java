/*
 * Binds the evaluation audio row, a RelativeLayout root holding an image, an AudioPlayView and a
 * name TextView, to public final fields. inflate inflates the layout and passes it to bind, which
 * resolves the three children in a fixed order and builds the binding only when all exist.
 * Otherwise bind throws with the first missing view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.AudioPlayView;

public final class ItemEvaluationAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioIm;

  /**
   * Typed as AudioPlayView. findChildViewById is generic, so a view of another class under
   * evaluation_audio_view fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final AudioPlayView evaluationAudioView;

  @NonNull
  public final TextView tvAudioName;

  private ItemEvaluationAudioBinding(@NonNull RelativeLayout rootView, @NonNull ImageView audioIm,
      @NonNull AudioPlayView evaluationAudioView, @NonNull TextView tvAudioName) {
    this.rootView = rootView;
    this.audioIm = audioIm;
    this.evaluationAudioView = evaluationAudioView;
    this.tvAudioName = tvAudioName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluationAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_evaluation_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationAudioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If audio_im is present but evaluation_audio_view is not, the break leaves id at
    // evaluation_audio_view and tv_audio_name is never looked up.
    missingId: {
      id = R.id.audio_im;
      ImageView audioIm = ViewBindings.findChildViewById(rootView, id);
      if (audioIm == null) {
        break missingId;
      }

      id = R.id.evaluation_audio_view;
      AudioPlayView evaluationAudioView = ViewBindings.findChildViewById(rootView, id);
      if (evaluationAudioView == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioName == null) {
        break missingId;
      }

      return new ItemEvaluationAudioBinding((RelativeLayout) rootView, audioIm, evaluationAudioView,
          tvAudioName);
    }
    // Converts the numeric id to its resource name, so the NullPointerException message identifies
    // the layout element by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
