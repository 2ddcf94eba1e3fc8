/*
 * Holds typed references to the redline_marker layout's RelativeLayout root, one ImageView and one
 * TextView. inflate creates the views and delegates to bind, which requires im_redline and
 * tv_redline and checks them in that order.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class RedlineMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imRedline;

  @NonNull
  public final TextView tvRedline;

  private RedlineMarkerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imRedline,
      @NonNull TextView tvRedline) {
    this.rootView = rootView;
    this.imRedline = imRedline;
    this.tvRedline = tvRedline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedlineMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedlineMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.redline_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedlineMarkerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If both children are absent, the exception reports im_redline, since it is checked first and
    // the block is left at the first null.
    missingId: {
      id = R.id.im_redline;
      ImageView imRedline = ViewBindings.findChildViewById(rootView, id);
      if (imRedline == null) {
        break missingId;
      }

      id = R.id.tv_redline;
      TextView tvRedline = ViewBindings.findChildViewById(rootView, id);
      if (tvRedline == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast fails with ClassCastException if the
      // layout root is another ViewGroup type.
      return new RedlineMarkerBinding((RelativeLayout) rootView, imRedline, tvRedline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
