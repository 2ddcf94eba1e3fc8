/*
 * Binds the pop_ai_more layout, a FrameLayout root holding three TextViews under tv_ai_content,
 * tv_ai_ok and tv_ai_title. The inflate overloads create the tree and pass it to bind. bind checks
 * the three children in that order and throws for the first one missing, so a returned instance
 * has all three.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class PopAiMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAiContent;

  @NonNull
  public final TextView tvAiOk;

  @NonNull
  public final TextView tvAiTitle;

  /**
   * The arguments go content, ok, title, matching the lookup order in bind. All three share the
   * TextView type, so swapping two of them would still compile.
   */
  private PopAiMoreBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAiContent,
      @NonNull TextView tvAiOk, @NonNull TextView tvAiTitle) {
    this.rootView = rootView;
    this.tvAiContent = tvAiContent;
    this.tvAiOk = tvAiOk;
    this.tvAiTitle = tvAiTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAiMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAiMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the pop_ai_more root itself, which bind casts to FrameLayout.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.pop_ai_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAiMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each of the three lookups, so whichever lookup fails leaves its own id
      // for the message.
      id = R.id.tv_ai_content;
      TextView tvAiContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAiContent == null) {
        break missingId;
      }

      id = R.id.tv_ai_ok;
      TextView tvAiOk = ViewBindings.findChildViewById(rootView, id);
      if (tvAiOk == null) {
        break missingId;
      }

      id = R.id.tv_ai_title;
      TextView tvAiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTitle == null) {
        break missingId;
      }

      return new PopAiMoreBinding((FrameLayout) rootView, tvAiContent, tvAiOk, tvAiTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with tv_ai_content and tv_ai_ok present but tv_ai_title absent, the message
    // ends with the resource name of tv_ai_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
