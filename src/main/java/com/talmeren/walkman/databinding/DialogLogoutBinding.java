/*
 * Gives typed access to the two text views of the dialog_logout layout. An inflate overload builds
 * the tree and hands its root to bind. bind finds tv_cancel_logout and then tv_commit_logout, and
 * throws a NullPointerException with the resource name of the first one absent.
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

public final class DialogLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancelLogout;

  @NonNull
  public final TextView tvCommitLogout;

  private DialogLogoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancelLogout,
      @NonNull TextView tvCommitLogout) {
    this.rootView = rootView;
    this.tvCancelLogout = tvCancelLogout;
    this.tvCommitLogout = tvCommitLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds the root's layout params. Attachment is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to report its id.
    int id;
    missingId: {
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

      // Reached only when both lookups succeed. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new DialogLogoutBinding((LinearLayout) rootView, tvCancelLogout, tvCommitLogout);
    }
    // If both texts are absent, only tv_cancel_logout is named, because the block exits at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
