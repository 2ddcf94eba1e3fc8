/*
 * Binds layout_empty_search, a LinearLayout root carrying an ImageView and a TextView. bind
 * resolves iv_error and tv_error by lookup but takes llError from the root itself. The inflate
 * overloads feed their inflated root into bind.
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

public final class LayoutEmptySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivError;

  /**
   * Same object as rootView, so changes made through llError and through getRoot() affect one
   * view.
   */
  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TextView tvError;

  private LayoutEmptySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivError,
      @NonNull LinearLayout llError, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.llError = llError;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated LinearLayout itself, which the cast at llError depends on. parent
    // is only consulted for layout parameters.
    View root = inflater.inflate(R.layout.layout_empty_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptySearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      // There is no lookup here: llError is the root cast to LinearLayout, so it can never be
      // missing and bind throws nothing for it. A root that isn't a LinearLayout throws
      // ClassCastException at this cast.
      LinearLayout llError = (LinearLayout) rootView;

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new LayoutEmptySearchBinding((LinearLayout) rootView, ivError, llError, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
