/*
 * Wraps the compass_guide layout. A LinearLayout root is bound to a compass ImageView and a tip
 * TextView, both required. inflate parses the resource and delegates to bind. bind throws a
 * NullPointerException naming the first absent child, so every field of a returned binding holds a
 * view.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class CompassGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCompass;

  @NonNull
  public final TextView tvCompassTip;

  private CompassGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCompass,
      @NonNull TextView tvCompassTip) {
    this.rootView = rootView;
    this.ivCompass = ivCompass;
    this.tvCompassTip = tvCompassTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompassGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompassGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the attach flag stays false.
    View root = inflater.inflate(R.layout.compass_guide, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompassGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The order is iv_compass, then tv_compass_tip; a break keeps id at the failed lookup. If both
    // are missing, only iv_compass is reported.
    missingId: {
      id = R.id.iv_compass;
      // The search covers the root's descendants, not the root view itself.
      ImageView ivCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivCompass == null) {
        break missingId;
      }

      id = R.id.tv_compass_tip;
      TextView tvCompassTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCompassTip == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new CompassGuideBinding((LinearLayout) rootView, ivCompass, tvCompassTip);
    }
    // Reached only after a break; the ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
