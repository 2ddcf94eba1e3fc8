/*
 * Wraps the guide_ai_more layout, a FrameLayout holding three required text views. Both inflate
 * overloads build the tree and call bind. bind looks up tv_ai_copy, tv_ai_fk and tv_ai_gy in that
 * order, and builds the holder only if all three exist. The first one missing ends the search with
 * a NullPointerException carrying its resource name. The fields are final and public, so callers
 * set text or click listeners on them directly.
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

public final class GuideAiMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAiCopy;

  @NonNull
  public final TextView tvAiFk;

  @NonNull
  public final TextView tvAiGy;

  private GuideAiMoreBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAiCopy,
      @NonNull TextView tvAiFk, @NonNull TextView tvAiGy) {
    this.rootView = rootView;
    this.tvAiCopy = tvAiCopy;
    this.tvAiFk = tvAiFk;
    this.tvAiGy = tvAiGy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideAiMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; the caller must add getRoot() to a container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideAiMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; adding to parent happens in the branch below
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.guide_ai_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideAiMoreBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. If tv_ai_copy exists but tv_ai_fk does not, id holds
    // R.id.tv_ai_fk at the break, and tv_ai_gy is never checked.
    missingId: {
      id = R.id.tv_ai_copy;
      TextView tvAiCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCopy == null) {
        break missingId;
      }

      id = R.id.tv_ai_fk;
      TextView tvAiFk = ViewBindings.findChildViewById(rootView, id);
      if (tvAiFk == null) {
        break missingId;
      }

      id = R.id.tv_ai_gy;
      TextView tvAiGy = ViewBindings.findChildViewById(rootView, id);
      if (tvAiGy == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new GuideAiMoreBinding((FrameLayout) rootView, tvAiCopy, tvAiFk, tvAiGy);
    }
    // Converts the remembered id to a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
