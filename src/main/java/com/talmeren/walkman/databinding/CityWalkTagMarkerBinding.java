/*
 * Wraps the city_walk_tag_marker layout. A RelativeLayout root is bound to a FrameLayout, a
 * RoundImageView and a CustomTagView, each required. inflate parses the resource and then calls
 * bind. bind looks the children up in a fixed order and throws a NullPointerException naming the
 * first absent one, so a returned binding has every field set.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CustomTagView;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class CityWalkTagMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fmIm;

  @NonNull
  public final RoundImageView markerImg;

  @NonNull
  public final CustomTagView tvContext;

  private CityWalkTagMarkerBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fmIm,
      @NonNull RoundImageView markerImg, @NonNull CustomTagView tvContext) {
    this.rootView = rootView;
    this.fmIm = fmIm;
    this.markerImg = markerImg;
    this.tvContext = tvContext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityWalkTagMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityWalkTagMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for resolving layout parameters. Attaching is done afterwards with
    // addView, and only when requested.
    View root = inflater.inflate(R.layout.city_walk_tag_marker, parent, false);
    // When attachToParent is true, a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityWalkTagMarkerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run fm_im, then marker_img, then tv_context. A break leaves id at the failed step,
    // so with only tv_context missing the message names tv_context.
    missingId: {
      id = R.id.fm_im;
      // The search covers descendants of the root, so children nested inside fm_im are found as
      // well.
      FrameLayout fmIm = ViewBindings.findChildViewById(rootView, id);
      if (fmIm == null) {
        break missingId;
      }

      id = R.id.marker_img;
      RoundImageView markerImg = ViewBindings.findChildViewById(rootView, id);
      if (markerImg == null) {
        break missingId;
      }

      id = R.id.tv_context;
      CustomTagView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new CityWalkTagMarkerBinding((RelativeLayout) rootView, fmIm, markerImg, tvContext);
    }
    // Runs only after a break; the resource name makes the error readable instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
