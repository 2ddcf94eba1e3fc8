/*
 * Wraps the item_city_guide_audio layout, a ConstraintLayout root with seven required children,
 * including an AudioPlayView, two images, a CardView and three text views. inflate builds the tree
 * and passes it to bind, which looks up each child by id in a fixed order. bind returns a binding
 * only when every child is found, and otherwise throws a NullPointerException naming the first
 * missing id. Instances are built only by bind, so every public field is non-null.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.AudioPlayView;

public final class ItemCityGuideAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AudioPlayView ivPlayState;

  @NonNull
  public final ImageView ivScene;

  @NonNull
  public final TextView tvAudioNum;

  @NonNull
  public final TextView tvAudioStatue;

  @NonNull
  public final TextView tvSceneName;

  /**
   * Private, so bind is the only path that creates instances, and it calls this only after all
   * seven lookups have succeeded.
   */
  private ItemCityGuideAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomView, @NonNull CardView cardView,
      @NonNull AudioPlayView ivPlayState, @NonNull ImageView ivScene, @NonNull TextView tvAudioNum,
      @NonNull TextView tvAudioStatue, @NonNull TextView tvSceneName) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cardView = cardView;
    this.ivPlayState = ivPlayState;
    this.ivScene = ivScene;
    this.tvAudioNum = tvAudioNum;
    this.tvAudioStatue = tvAudioStatue;
    this.tvSceneName = tvSceneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityGuideAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityGuideAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done by addView below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_city_guide_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityGuideAudioBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the remaining lookups and the
    // constructor and going straight to the error path.
    missingId: {
      id = R.id.bottom_view;
      ImageView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_play_state;
      // The AudioPlayView type is fixed by the assignment, so a view with id iv_play_state of
      // another type fails with ClassCastException here.
      AudioPlayView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.iv_scene;
      ImageView ivScene = ViewBindings.findChildViewById(rootView, id);
      if (ivScene == null) {
        break missingId;
      }

      id = R.id.tv_audio_num;
      TextView tvAudioNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioNum == null) {
        break missingId;
      }

      id = R.id.tv_audio_statue;
      TextView tvAudioStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioStatue == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven children are found, so a root of
      // another type fails here with ClassCastException.
      return new ItemCityGuideAudioBinding((ConstraintLayout) rootView, bottomView, cardView,
          ivPlayState, ivScene, tvAudioNum, tvAudioStatue, tvSceneName);
    }
    // id still names the failed lookup; if tv_audio_statue were the first missing child, its full
    // resource name would end the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
