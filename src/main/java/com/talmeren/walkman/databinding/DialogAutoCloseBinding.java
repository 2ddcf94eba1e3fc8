/*
 * Binds the dialog_auto_close layout: a LinearLayout root containing a nested LinearLayout and
 * four TextViews, each exposed as a final field. Inflation through either overload ends in bind,
 * which resolves every child by id before the private constructor runs, so callers never see a
 * partly filled binding. A failed lookup throws a NullPointerException naming the first missing
 * id.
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

public final class DialogAutoCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike rootView, linView is a descendant found by lookup rather than the inflated root, and
   * getRoot never returns it.
   */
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

  /**
   * With four TextView parameters in a row, only the argument order in bind keeps tvCancelLogout,
   * tvCommitLogout, tvContent and tvTips matched to their ids.
   */
  private DialogAutoCloseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linView,
      @NonNull TextView tvCancelLogout, @NonNull TextView tvCommitLogout,
      @NonNull TextView tvContent, @NonNull TextView tvTips) {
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
  public static DialogAutoCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout parameters but not attached by the
    // inflater; addView does the attaching and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_auto_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoCloseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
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

      // Reached only once all five lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new DialogAutoCloseBinding((LinearLayout) rootView, linView, tvCancelLogout,
          tvCommitLogout, tvContent, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
