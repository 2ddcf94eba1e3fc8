/*
 * Wraps the dialog_auto_close_continue layout: a LinearLayout root with five required child views,
 * exposed as final fields so callers don't repeat ID lookups. Both inflate overloads build the
 * view tree and hand it to bind. bind resolves every child by ID and returns a binding only if all
 * five are present; otherwise it throws. A constructed binding therefore always holds non-null
 * views.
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

public final class DialogAutoCloseContinueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linView;

  @NonNull
  public final TextView tvCancelLogout;

  @NonNull
  public final TextView tvCommitLogout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTips;

  private DialogAutoCloseContinueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linView, @NonNull TextView tvCancelLogout,
      @NonNull TextView tvCommitLogout, @NonNull TextView tvContent, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.linView = linView;
    this.tvCancelLogout = tvCancelLogout;
    this.tvCommitLogout = tvCommitLogout;
    this.tvContent = tvContent;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoCloseContinueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoCloseContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in but attachToParent is fixed at false, so the parent only supplies
    // layout parameters. The view is added below only when the caller asks, and a true flag then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_auto_close_continue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoCloseContinueBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the absent view.
    // For example, if tv_commit_logout is missing, the two views already found are dropped and id
    // holds R.id.tv_commit_logout.
    missingId: {
      id = R.id.lin_view;
      LinearLayout linView = ViewBindings.findChildViewById(rootView, id);
      if (linView == null) {
        break missingId;
      }

      id = R.id.tv_cancel_logout;
      TextView tvCancelLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelLogout == null) {
        break missingId;
      }

      id = R.id.tv_commit_logout;
      TextView tvCommitLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitLogout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new DialogAutoCloseContinueBinding((LinearLayout) rootView, linView, tvCancelLogout,
          tvCommitLogout, tvContent, tvTips);
    }
    // getResourceName turns the integer ID into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
