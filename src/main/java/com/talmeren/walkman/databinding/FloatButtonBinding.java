/*
 * Binds the float_button layout, a RelativeLayout holding two ImageViews and a CircleImageView, to
 * typed fields. Inflation goes through inflate, which always ends in bind. bind fetches the three
 * children by id in a fixed order and fails fast with the id of the first one it cannot find, so a
 * returned binding never has a null field.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CircleImageView;

public final class FloatButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imFloatClose;

  @NonNull
  public final ImageView imFloatPlay;

  @NonNull
  public final CircleImageView playImg;

  /**
   * Not a child lookup: bind assigns the root itself here, so reFloatView and getRoot() return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout reFloatView;

  private FloatButtonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imFloatClose,
      @NonNull ImageView imFloatPlay, @NonNull CircleImageView playImg,
      @NonNull RelativeLayout reFloatView) {
    this.rootView = rootView;
    this.imFloatClose = imFloatClose;
    this.imFloatPlay = imFloatPlay;
    this.playImg = playImg;
    this.reFloatView = reFloatView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the parent's layout params still apply; adding it
    // afterwards keeps the attach step under the caller's flag.
    View root = inflater.inflate(R.layout.float_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatButtonBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.im_float_close;
      // findChildViewById searches the root's descendants and returns null rather than throwing
      // when no view has this id; a view of another class under this id fails the assignment with
      // ClassCastException instead.
      ImageView imFloatClose = ViewBindings.findChildViewById(rootView, id);
      if (imFloatClose == null) {
        break missingId;
      }

      id = R.id.im_float_play;
      ImageView imFloatPlay = ViewBindings.findChildViewById(rootView, id);
      if (imFloatPlay == null) {
        break missingId;
      }

      id = R.id.play_img;
      CircleImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // RelativeLayout.
      RelativeLayout reFloatView = (RelativeLayout) rootView;

      return new FloatButtonBinding((RelativeLayout) rootView, imFloatClose, imFloatPlay, playImg,
          reFloatView);
    }
    // getResourceName gives "package:type/entry", e.g. "com.talmeren.walkman:id/play_img" when
    // play_img is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
