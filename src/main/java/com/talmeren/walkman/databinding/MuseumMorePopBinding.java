/*
 * Binds the museum_more_pop layout, a FrameLayout root with two required TextViews, to public
 * final fields. Inflation goes through bind, which checks tv_add_img and then tv_error and builds
 * the binding only when both exist. Otherwise it throws a NullPointerException with the resource
 * name of the first absent one.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class MuseumMorePopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAddImg;

  @NonNull
  public final TextView tvError;

  private MuseumMorePopBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAddImg,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.tvAddImg = tvAddImg;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MuseumMorePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MuseumMorePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns this layout's root because attach is false; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.museum_more_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MuseumMorePopBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_add_img;
      TextView tvAddImg = ViewBindings.findChildViewById(rootView, id);
      if (tvAddImg == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is a view other than a FrameLayout.
      return new MuseumMorePopBinding((FrameLayout) rootView, tvAddImg, tvError);
    }
    // If only tv_error is missing, id is R.id.tv_error here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
