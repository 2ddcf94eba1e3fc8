/*
 * Wraps a layout whose children are never looked up: bind only checks and casts the root, and
 * getRoot returns it.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talmeren.walkman.R;

/**
 * Binding for R.layout.item_ai_new_conversations. No child views are bound; only the root is kept.
 */
public final class ItemAiNewConversationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemAiNewConversationsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiNewConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiNewConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_new_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiNewConversationsBinding bind(@NonNull View rootView) {
    // There are no child lookups, so there is no missing-id path. A null root is the only input
    // rejected here, and the message names the parameter rather than a view id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ItemAiNewConversationsBinding((LinearLayout) rootView);
  }
}
