/*
 * Binds the three views of the activity_e_commerc_evaluation layout, a RecyclerView, a TextView
 * and an ImageView, to final fields under a RelativeLayout root. Both inflate methods lead to
 * bind, which checks the ids in a fixed order and builds the binding only when all three exist;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityECommercEvaluationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView evaluationList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView viewBack;

  /**
   * Only bind calls this, after all three lookups have returned non-null views.
   */
  private ActivityECommercEvaluationBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView evaluationList, @NonNull TextView tvTitle, @NonNull ImageView viewBack) {
    this.rootView = rootView;
    this.evaluationList = evaluationList;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityECommercEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityECommercEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so root is the layout's own RelativeLayout even when
    // a parent is given; if attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_e_commerc_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityECommercEvaluationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.evaluation_list;
      RecyclerView evaluationList = ViewBindings.findChildViewById(rootView, id);
      if (evaluationList == null) {
        break missingId;
      }

      // This lookup runs only after evaluation_list is found, so when both are missing, only
      // evaluation_list is named.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_back;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root that is not a RelativeLayout
      // fails here with a ClassCastException.
      return new ActivityECommercEvaluationBinding((RelativeLayout) rootView, evaluationList,
          tvTitle, viewBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
