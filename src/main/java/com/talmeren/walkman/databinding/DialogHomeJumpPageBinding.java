/*
 * Gives typed access to the background image, close image and container of the
 * dialog_home_jump_page layout. inflate builds the tree and passes its root to bind. bind resolves
 * the two images by id in order and throws a NullPointerException naming the first missing one.
 * reJumpPage needs no lookup because it is the root.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogHomeJumpPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView jumpPageBg;

  @NonNull
  public final ImageView jumpPageClose;

  @NonNull
  public final ConstraintLayout reJumpPage;

  private DialogHomeJumpPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView jumpPageBg, @NonNull ImageView jumpPageClose,
      @NonNull ConstraintLayout reJumpPage) {
    this.rootView = rootView;
    this.jumpPageBg = jumpPageBg;
    this.jumpPageClose = jumpPageClose;
    this.reJumpPage = reJumpPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeJumpPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeJumpPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately, so addView runs only when asked. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_home_jump_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeJumpPageBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.jump_page_bg;
      ImageView jumpPageBg = ViewBindings.findChildViewById(rootView, id);
      if (jumpPageBg == null) {
        break missingId;
      }

      id = R.id.jump_page_close;
      ImageView jumpPageClose = ViewBindings.findChildViewById(rootView, id);
      if (jumpPageClose == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout reJumpPage = (ConstraintLayout) rootView;

      return new DialogHomeJumpPageBinding((ConstraintLayout) rootView, jumpPageBg, jumpPageClose,
          reJumpPage);
    }
    // If jump_page_bg is absent, the block exits before jump_page_close is tried, so only the
    // first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
