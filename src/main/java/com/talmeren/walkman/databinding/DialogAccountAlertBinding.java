/*
 * Wraps the dialog_account_alert layout. bind takes a LinearLayout root and finds six required
 * children: an alert image, a MaterialCardView for cancel, and four TextViews for confirm, cancel,
 * description and title. inflate parses the resource and calls bind. bind throws a
 * NullPointerException naming the first missing child, so a returned binding has every field set.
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

public final class DialogAccountAlertBinding implements ViewBinding {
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
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private DialogAccountAlertBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alertView, @NonNull MaterialCardView cancelView,
      @NonNull TextView confirmView, @NonNull TextView tvCancel, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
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
  public static DialogAccountAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters; the attach flag stays false.
    View root = inflater.inflate(R.layout.dialog_account_alert, parent, false);
    // When attachToParent is true, the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountAlertBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups run in a fixed order from alert_view to tv_title. A break leaves id at the
    // failed step, so if both cancel_view and tv_desc are missing, the message names cancel_view.
    missingId: {
      id = R.id.alert_view;
      ImageView alertView = ViewBindings.findChildViewById(rootView, id);
      if (alertView == null) {
        break missingId;
      }

      id = R.id.cancel_view;
      // cancel_view and tv_cancel are separate lookups, and both must be present.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException after all six
      // lookups pass.
      return new DialogAccountAlertBinding((LinearLayout) rootView, alertView, cancelView,
          confirmView, tvCancel, tvDesc, tvTitle);
    }
    // Reached only through a break; the ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
