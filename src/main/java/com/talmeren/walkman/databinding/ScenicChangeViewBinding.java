/*
 * Binds the scenic change layout, a RelativeLayout with one TextView child, so callers get that
 * TextView as a field. The inflate overloads delegate to bind, which throws naming the ID if the
 * child cannot be found.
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

public final class ScenicChangeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvScenicChangeView;

  private ScenicChangeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvScenicChangeView) {
    this.rootView = rootView;
    this.tvScenicChangeView = tvScenicChangeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenicChangeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenicChangeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. It is added to the parent afterwards
    // only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.scenic_change_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenicChangeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that the error path below can name it.
      id = R.id.tv_scenic_change_view;
      TextView tvScenicChangeView = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicChangeView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout; any other type throws
      // ClassCastException.
      return new ScenicChangeViewBinding((RelativeLayout) rootView, tvScenicChangeView);
    }
    // The labelled block returns on success, so control gets here only when the lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
