/*
 * Wraps the guide_loading layout, a RelativeLayout root that must contain a ProgressBar with id
 * guide_loading. inflate builds the tree and hands the root to bind. bind finds the ProgressBar
 * and stores it with the root, or throws a NullPointerException naming the id when the view is
 * absent.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class GuideLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar guideLoading;

  private GuideLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar guideLoading) {
    this.rootView = rootView;
    this.guideLoading = guideLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives correct layout params; the branch below attaches, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only descendants are searched, so the root carrying this id would not count.
      id = R.id.guide_loading;
      ProgressBar guideLoading = ViewBindings.findChildViewById(rootView, id);
      if (guideLoading == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new GuideLoadingBinding((RelativeLayout) rootView, guideLoading);
    }
    // Only the break above leads here; id still names the missing ProgressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
