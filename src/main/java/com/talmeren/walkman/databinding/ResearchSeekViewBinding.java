/*
 * Wraps a tree inflated from research_seek_view with no child lookups, so the RelativeLayout root
 * returned by getRoot is the only reference it offers.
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

public final class ResearchSeekViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ResearchSeekViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResearchSeekViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResearchSeekViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams while attach stays false, so the returned view is the layout
    // root and not parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.research_seek_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResearchSeekViewBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, a null root is rejected here; otherwise casting null
    // would succeed and getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException at this cast.
    return new ResearchSeekViewBinding((RelativeLayout) rootView);
  }
}
