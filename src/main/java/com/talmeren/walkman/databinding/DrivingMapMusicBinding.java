/*
 * Gives typed access to the driving_map_music layout: a RelativeLayout root holding an ImageView,
 * a CircleImageView, a TextView and a FrameLayout. inflate builds the tree and forwards the root
 * to bind. bind looks up all four children in a fixed order. It returns a binding only when every
 * one is present; otherwise it throws, naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CircleImageView;

public final class DrivingMapMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView drivingMapMusicControl;

  /**
   * Assigning the lookup result to this CircleImageView type checks the class, so a view with this
   * id but another class makes bind throw ClassCastException.
   */
  @NonNull
  public final CircleImageView drivingMapMusicIm;

  @NonNull
  public final TextView drivingMapSmall;

  @NonNull
  public final FrameLayout fmMusic;

  /**
   * The constructor is private, so all four references come from a successful bind and are never
   * null.
   */
  private DrivingMapMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView drivingMapMusicControl, @NonNull CircleImageView drivingMapMusicIm,
      @NonNull TextView drivingMapSmall, @NonNull FrameLayout fmMusic) {
    this.rootView = rootView;
    this.drivingMapMusicControl = drivingMapMusicControl;
    this.drivingMapMusicIm = drivingMapMusicIm;
    this.drivingMapSmall = drivingMapSmall;
    this.fmMusic = fmMusic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrivingMapMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrivingMapMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater create matching layout params without attaching. The attach
    // step below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.driving_map_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrivingMapMusicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order is driving_map_music_control, driving_map_music_im, driving_map_small, then
    // fm_music. If both the image and fm_music are missing, the message names
    // driving_map_music_im.
    missingId: {
      id = R.id.driving_map_music_control;
      ImageView drivingMapMusicControl = ViewBindings.findChildViewById(rootView, id);
      if (drivingMapMusicControl == null) {
        break missingId;
      }

      id = R.id.driving_map_music_im;
      CircleImageView drivingMapMusicIm = ViewBindings.findChildViewById(rootView, id);
      if (drivingMapMusicIm == null) {
        break missingId;
      }

      id = R.id.driving_map_small;
      TextView drivingMapSmall = ViewBindings.findChildViewById(rootView, id);
      if (drivingMapSmall == null) {
        break missingId;
      }

      id = R.id.fm_music;
      FrameLayout fmMusic = ViewBindings.findChildViewById(rootView, id);
      if (fmMusic == null) {
        break missingId;
      }

      // This line is reached only after all four lookups returned views. The root cast still
      // throws ClassCastException if the root is not a RelativeLayout.
      return new DrivingMapMusicBinding((RelativeLayout) rootView, drivingMapMusicControl,
          drivingMapMusicIm, drivingMapSmall, fmMusic);
    }
    // getResourceName maps the failed id back to its name so the message shows the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
