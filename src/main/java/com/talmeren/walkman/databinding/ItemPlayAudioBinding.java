/*
 * Gives typed access to the views of the item_play_audio layout, which include an AudioPlayView, a
 * SeekBar and three text views. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up seven descendants in order, throws at the first one missing, and otherwise
 * builds the binding. One field, constrainViewPlay, is the root itself rather than a looked-up
 * child.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.AudioPlayView;

public final class ItemPlayAudioBinding implements ViewBinding {
  /**
   * getRoot returns this, and constrainViewPlay holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardIm;

  /**
   * Not a separate child: bind assigns it the root cast to ConstraintLayout, so it and rootView
   * always refer to the same view.
   */
  @NonNull
  public final ConstraintLayout constrainViewPlay;

  /**
   * Typed as the project's AudioPlayView. If the view with this id is of another class, the lookup
   * in bind fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final AudioPlayView ivPlay;

  @NonNull
  public final ImageView ivScene;

  @NonNull
  public final SeekBar playSeekBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSceneName;

  private ItemPlayAudioBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardIm,
      @NonNull ConstraintLayout constrainViewPlay, @NonNull AudioPlayView ivPlay,
      @NonNull ImageView ivScene, @NonNull SeekBar playSeekBar, @NonNull TextView tvDuration,
      @NonNull TextView tvProgress, @NonNull TextView tvSceneName) {
    this.rootView = rootView;
    this.cardIm = cardIm;
    this.constrainViewPlay = constrainViewPlay;
    this.ivPlay = ivPlay;
    this.ivScene = ivScene;
    this.playSeekBar = playSeekBar;
    this.tvDuration = tvDuration;
    this.tvProgress = tvProgress;
    this.tvSceneName = tvSceneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root; parent, if given, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_play_audio, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the missing view. For
    // example, if play_seek_bar is absent, card_im, iv_play and iv_scene are found first, and the
    // three text views are never searched.
    missingId: {
      id = R.id.card_im;
      CardView cardIm = ViewBindings.findChildViewById(rootView, id);
      if (cardIm == null) {
        break missingId;
      }

      // No lookup is done here because the value is the root itself, which findChildViewById would
      // skip. The cast throws ClassCastException before any later lookup if the root is not a
      // ConstraintLayout.
      ConstraintLayout constrainViewPlay = (ConstraintLayout) rootView;

      id = R.id.iv_play;
      AudioPlayView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_scene;
      ImageView ivScene = ViewBindings.findChildViewById(rootView, id);
      if (ivScene == null) {
        break missingId;
      }

      id = R.id.play_seek_bar;
      SeekBar playSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      // rootView is cast again here and passed twice, once as the root and once as
      // constrainViewPlay, so both fields hold the same object.
      return new ItemPlayAudioBinding((ConstraintLayout) rootView, cardIm, constrainViewPlay, ivPlay,
          ivScene, playSeekBar, tvDuration, tvProgress, tvSceneName);
    }
    // Reached only through a break. getResourceName turns id into its package:type/entry name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
