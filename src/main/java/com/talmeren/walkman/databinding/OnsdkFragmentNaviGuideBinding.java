/*
 * Binds the onsdk_fragment_navi_guide layout, a RelativeLayout root with a FrameLayout under
 * content_container. The inflate overloads build the tree and pass it to bind. bind finds the
 * container and throws a NullPointerException naming content_container when the tree lacks it.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class OnsdkFragmentNaviGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public and final, and it refers to the container inside the same tree that bind was given, so
   * it stays valid only as long as that tree is in use.
   */
  @NonNull
  public final FrameLayout contentContainer;

  private OnsdkFragmentNaviGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnsdkFragmentNaviGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnsdkFragmentNaviGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even though attachToRoot is false, so that LayoutInflater can build layout
    // params for the root from the parent's type. Attaching then happens only through addView.
    View root = inflater.inflate(R.layout.onsdk_fragment_navi_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnsdkFragmentNaviGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_container;
      // A null result means no view with this id exists below the root, and control jumps to the
      // throw with id still set to content_container.
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      return new OnsdkFragmentNaviGuideBinding((RelativeLayout) rootView, contentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
