/*
 * Binds the dialog_ai_all layout, exposing its LinearLayout root plus an ImageView, a
 * MaterialCardView and four TextViews as final fields. Callers either inflate a fresh tree through
 * the inflate overloads or wrap an existing one with bind. Both paths end in bind, which resolves
 * all six children before the private constructor runs. Because every field is final and checked,
 * code holding a binding can use the views without null checks.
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
import com.google.android.material.card.MaterialCardView;

public final class DialogAiAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertView;

  @NonNull
  public final MaterialCardView cancelView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores references only and copies or changes nothing, so anything set through a field shows up
   * directly in the inflated layout.
   */
  private DialogAiAllBinding(@NonNull LinearLayout rootView, @NonNull ImageView alertView,
      @NonNull MaterialCardView cancelView, @NonNull TextView confirmView, @NonNull TextView tvCancel,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.alertView = alertView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML layout parameters on the root are not applied and the view is
    // attached nowhere, which leaves its placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiAllBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // Example: if alert_view, cancel_view and confirm_view resolve but tv_cancel does not, id
    // still holds R.id.tv_cancel at the break, tv_desc and tv_title are never looked up, and the
    // exception names tv_cancel.
    missingId: {
      id = R.id.alert_view;
      ImageView alertView = ViewBindings.findChildViewById(rootView, id);
      if (alertView == null) {
        break missingId;
      }

      id = R.id.cancel_view;
      MaterialCardView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.confirm_view;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogAiAllBinding((LinearLayout) rootView, alertView, cancelView, confirmView,
          tvCancel, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
