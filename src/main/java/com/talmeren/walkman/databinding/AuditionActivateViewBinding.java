/*
 * Wraps the audition_activate_view layout, exposing its RelativeLayout root and the tv_unlock_view
 * TextView. bind checks the one child and casts the root, and the inflate overloads build the view
 * tree first.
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

public final class AuditionActivateViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvUnlockView;

  private AuditionActivateViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvUnlockView) {
    this.rootView = rootView;
    this.tvUnlockView = tvUnlockView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditionActivateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditionActivateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audition_activate_view, parent, false);
    // When true, parent must be non-null because addView is called on it. The returned binding
    // then refers to a view already in that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditionActivateViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // findChildViewById searches below rootView and returns null if the ID is not there, which
      // leads to the exception below.
      TextView tvUnlockView = ViewBindings.findChildViewById(rootView, R.id.tv_unlock_view);
      if (tvUnlockView == null) {
        id = R.id.tv_unlock_view;
        break missingId;
      }
      return new AuditionActivateViewBinding((RelativeLayout) rootView, tvUnlockView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
