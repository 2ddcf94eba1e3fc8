/*
 * Wraps the city_walk_route_marker layout. Inflating or binding a RelativeLayout root yields its
 * CircleImageView and name TextView as public final fields. bind checks marker_im before tv_name
 * and throws a NullPointerException naming the first one missing.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CircleImageView;

public final class CityWalkRouteMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView markerIm;

  @NonNull
  public final TextView tvName;

  private CityWalkRouteMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView markerIm, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.markerIm = markerIm;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityWalkRouteMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityWalkRouteMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the attach flag stays false.
    View root = inflater.inflate(R.layout.city_walk_route_marker, parent, false);
    // Attaching requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityWalkRouteMarkerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves id at the lookup that failed. If marker_im is missing, tv_name is never
    // searched for.
    missingId: {
      id = R.id.marker_im;
      CircleImageView markerIm = ViewBindings.findChildViewById(rootView, id);
      if (markerIm == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise the cast throws ClassCastException after both
      // lookups succeed.
      return new CityWalkRouteMarkerBinding((RelativeLayout) rootView, markerIm, tvName);
    }
    // Reached only through a break, so id is always the missing child's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
