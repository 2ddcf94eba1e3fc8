/*
 * Binds the marker_dest layout: a LinearLayout root with a SharpRelativeLayout and a TextView that
 * must both be present. inflate builds the tree and defers to bind. bind fills each field once and
 * throws a NullPointerException with the missing resource name if either child cannot be found, so
 * no half-filled binding is ever returned.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.sharpview.SharpRelativeLayout;

public final class MarkerDestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SharpRelativeLayout distanceView;

  @NonNull
  public final TextView tvDistance;

  private MarkerDestBinding(@NonNull LinearLayout rootView,
      @NonNull SharpRelativeLayout distanceView, @NonNull TextView tvDistance) {
    this.rootView = rootView;
    this.distanceView = distanceView;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerDestBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerDestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so the inflater returns the layout's root; attaching is
    // handled by the branch that follows.
    View root = inflater.inflate(R.layout.marker_dest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerDestBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.distance_view;
      SharpRelativeLayout distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MarkerDestBinding((LinearLayout) rootView, distanceView, tvDistance);
    }
    // id is R.id.distance_view when the first lookup failed, otherwise R.id.tv_distance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
