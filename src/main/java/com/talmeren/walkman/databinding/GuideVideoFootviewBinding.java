/*
 * Wraps the guide_video_footview layout, whose root RelativeLayout has no children to look up, so
 * the holder stores only the root. inflate builds the tree and passes it to bind. bind checks the
 * root for null and casts it.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talmeren.walkman.R;

public final class GuideVideoFootviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private GuideVideoFootviewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideVideoFootviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideVideoFootviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below, so passing parent only sets layout params; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_video_footview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideVideoFootviewBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would reject a null root: casting null succeeds, so this
    // check keeps getRoot @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-RelativeLayout root fails here with ClassCastException.
    return new GuideVideoFootviewBinding((RelativeLayout) rootView);
  }
}
