/*
 * Inflates item_study_read and exposes its RelativeLayout root twice, as getRoot and as reView,
 * plus one ResearchTextView child. bind does a single id lookup and throws a NullPointerException
 * naming tv_poetry_content if it is absent.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.research.ResearchTextView;

public final class ItemStudyReadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root, set by a cast in bind rather than a lookup, so it cannot be
   * reported missing.
   */
  @NonNull
  public final RelativeLayout reView;

  @NonNull
  public final ResearchTextView tvPoetryContent;

  private ItemStudyReadBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout reView,
      @NonNull ResearchTextView tvPoetryContent) {
    this.rootView = rootView;
    this.reView = reView;
    this.tvPoetryContent = tvPoetryContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_study_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyReadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception below can name the missing view.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when tv_poetry_content exists.
      RelativeLayout reView = (RelativeLayout) rootView;

      id = R.id.tv_poetry_content;
      ResearchTextView tvPoetryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPoetryContent == null) {
        break missingId;
      }

      return new ItemStudyReadBinding((RelativeLayout) rootView, reView, tvPoetryContent);
    }
    // Only one id is ever tried, so this message always names tv_poetry_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
