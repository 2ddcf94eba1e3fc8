/*
 * Wraps the inflated evaluation_empty_view layout, whose root is a ConstraintLayout, so callers
 * get typed access instead of doing lookups themselves. Both inflate overloads end in bind, which
 * casts the root and exposes it twice: through getRoot() and through the public evaluationEmpty
 * field.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talmeren.walkman.R;

public final class EvaluationEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the very same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout evaluationEmpty;

  private EvaluationEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout evaluationEmpty) {
    this.rootView = rootView;
    this.evaluationEmpty = evaluationEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so a given parent only supplies layout params; with
    // attachToParent true and a null parent, the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.evaluation_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationEmptyViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
    ConstraintLayout evaluationEmpty = (ConstraintLayout) rootView;

    return new EvaluationEmptyViewBinding((ConstraintLayout) rootView, evaluationEmpty);
  }
}
