/*
 * Binds the scenic average layout, a RelativeLayout root holding an ImageView and a TextView, into
 * typed fields. Both inflate overloads funnel into bind, which resolves each required child in
 * order. If a child is missing, bind throws a NullPointerException naming the first ID it could
 * not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ScenicAvgViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout reAvgScore;

  @NonNull
  public final ImageView tvAvgType;

  @NonNull
  public final TextView tvEvaluationNum;

  private ScenicAvgViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout reAvgScore, @NonNull ImageView tvAvgType,
      @NonNull TextView tvEvaluationNum) {
    this.rootView = rootView;
    this.reAvgScore = reAvgScore;
    this.tvAvgType = tvAvgType;
    this.tvEvaluationNum = tvEvaluationNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenicAvgViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenicAvgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so that bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.scenic_avg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenicAvgViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // reAvgScore is the root itself, so it and getRoot share one RelativeLayout. The cast throws
      // ClassCastException if the layout's root is another type.
      RelativeLayout reAvgScore = (RelativeLayout) rootView;

      // Each step stores its ID in id before the lookup, so a break leaves the failing ID behind.
      // For example, if tv_avg_type is found but tv_evaluation_num is not, id ends as
      // R.id.tv_evaluation_num.
      id = R.id.tv_avg_type;
      ImageView tvAvgType = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgType == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_num;
      TextView tvEvaluationNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationNum == null) {
        break missingId;
      }

      return new ScenicAvgViewBinding((RelativeLayout) rootView, reAvgScore, tvAvgType,
          tvEvaluationNum);
    }
    // Only reached after a break; the resource name of the last ID tried becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
