/*
 * Binds the activity_beautiful_scenery_listen layout to typed fields. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up each required child by id, wraps
 * the included play_view in its own BottomPlayViewBinding, and passes everything to the private
 * constructor. Callers that already hold an inflated root can call bind directly. A layout missing
 * any listed id fails at once rather than leaving a field null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CircleImageView;
import com.talmeren.walkman.lding.widget.progressbar.HomeAudioContralProgress;

public final class ActivityBeautifulSceneryListenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView homeAudioControl;

  @NonNull
  public final CircleImageView homeAudioIm;

  @NonNull
  public final HomeAudioContralProgress homeAudioProgress;

  /**
   * Holds a nested binding rather than a raw view, so the children of the included play_view are
   * reached through this object's own fields.
   */
  @NonNull
  public final BottomPlayViewBinding playView;

  @NonNull
  public final RelativeLayout reHomeAudioControl;

  @NonNull
  public final ImageView recommendBack;

  @NonNull
  public final FrameLayout recommendView;

  private ActivityBeautifulSceneryListenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView homeAudioControl, @NonNull CircleImageView homeAudioIm,
      @NonNull HomeAudioContralProgress homeAudioProgress, @NonNull BottomPlayViewBinding playView,
      @NonNull RelativeLayout reHomeAudioControl, @NonNull ImageView recommendBack,
      @NonNull FrameLayout recommendView) {
    this.rootView = rootView;
    this.homeAudioControl = homeAudioControl;
    this.homeAudioIm = homeAudioIm;
    this.homeAudioProgress = homeAudioProgress;
    this.playView = playView;
    this.reHomeAudioControl = reHomeAudioControl;
    this.recommendBack = recommendBack;
    this.recommendView = recommendView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautifulSceneryListenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautifulSceneryListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params. Attaching is
    // done by hand below, so a true flag needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_beautiful_scenery_listen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeautifulSceneryListenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below with its id.
    int id;
    // Lookups run in field order and stop at the first absent view, so id always names the
    // earliest missing one. For example, if only recommend_view is absent, the six earlier lookups
    // succeed and the error names recommend_view.
    missingId: {
      id = R.id.home_audio_control;
      ImageView homeAudioControl = ViewBindings.findChildViewById(rootView, id);
      if (homeAudioControl == null) {
        break missingId;
      }

      id = R.id.home_audio_im;
      CircleImageView homeAudioIm = ViewBindings.findChildViewById(rootView, id);
      if (homeAudioIm == null) {
        break missingId;
      }

      id = R.id.home_audio_progress;
      HomeAudioContralProgress homeAudioProgress = ViewBindings.findChildViewById(rootView, id);
      if (homeAudioProgress == null) {
        break missingId;
      }

      id = R.id.play_view;
      View playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }
      // Binding the include here means that if play_view lacks one of its own required children,
      // BottomPlayViewBinding.bind fails before the later ids are checked.
      BottomPlayViewBinding binding_playView = BottomPlayViewBinding.bind(playView);

      id = R.id.re_home_audio_control;
      RelativeLayout reHomeAudioControl = ViewBindings.findChildViewById(rootView, id);
      if (reHomeAudioControl == null) {
        break missingId;
      }

      id = R.id.recommend_back;
      ImageView recommendBack = ViewBindings.findChildViewById(rootView, id);
      if (recommendBack == null) {
        break missingId;
      }

      id = R.id.recommend_view;
      FrameLayout recommendView = ViewBindings.findChildViewById(rootView, id);
      if (recommendView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityBeautifulSceneryListenBinding((RelativeLayout) rootView, homeAudioControl,
          homeAudioIm, homeAudioProgress, binding_playView, reHomeAudioControl, recommendBack,
          recommendView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
