/*
 * Binds the heard_evaluation_detail layout, whose RelativeLayout root must contain one text view,
 * tv_evaluation_content. The inflate overloads inflate it detached, optionally add it to a parent,
 * and hand it to bind. bind either returns a binding holding the root and that text view or
 * throws, naming the missing id.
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

public final class HeardEvaluationDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvEvaluationContent;

  private HeardEvaluationDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvEvaluationContent) {
    this.rootView = rootView;
    this.tvEvaluationContent = tvEvaluationContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeardEvaluationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeardEvaluationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent supply layout params. When
    // attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.heard_evaluation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeardEvaluationDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With one required view, the label still leads to the shared exception path, and id can
      // only hold this value when the block is left.
      id = R.id.tv_evaluation_content;
      TextView tvEvaluationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationContent == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout, and any other root type throws
      // ClassCastException here.
      return new HeardEvaluationDetailBinding((RelativeLayout) rootView, tvEvaluationContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
