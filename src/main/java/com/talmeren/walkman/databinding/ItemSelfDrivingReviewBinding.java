/*
 * Holds typed references to the views of the item_self_driving_review layout: a ConstraintLayout
 * root holding an image, a circular image, a star bar and four text views. Both inflate overloads
 * end in bind, which looks up every child by id and throws if any is absent. A returned instance
 * therefore has all seven child fields set, and getRoot gives back the bound view.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CircleImageView;
import com.talmeren.walkman.lding.widget.StarBarView;

public final class ItemSelfDrivingReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView evaluationTop;

  @NonNull
  public final CircleImageView imReviewHeard;

  @NonNull
  public final StarBarView starView;

  @NonNull
  public final TextView tvEvaluationContent;

  @NonNull
  public final TextView tvEvaluationName;

  @NonNull
  public final TextView tvEvaluationNum;

  @NonNull
  public final TextView tvEvaluationTime;

  private ItemSelfDrivingReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView evaluationTop, @NonNull CircleImageView imReviewHeard,
      @NonNull StarBarView starView, @NonNull TextView tvEvaluationContent,
      @NonNull TextView tvEvaluationName, @NonNull TextView tvEvaluationNum,
      @NonNull TextView tvEvaluationTime) {
    this.rootView = rootView;
    this.evaluationTop = evaluationTop;
    this.imReviewHeard = imReviewHeard;
    this.starView = starView;
    this.tvEvaluationContent = tvEvaluationContent;
    this.tvEvaluationName = tvEvaluationName;
    this.tvEvaluationNum = tvEvaluationNum;
    this.tvEvaluationTime = tvEvaluationTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfDrivingReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfDrivingReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build the root's layout
    // params from parent, yet still return the layout root itself (not parent), which bind needs.
    View root = inflater.inflate(R.layout.item_self_driving_review, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this line throws a
      // NullPointerException; the one-argument overload passes false and never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfDrivingReviewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.evaluation_top;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null when no view carries this id.
      ImageView evaluationTop = ViewBindings.findChildViewById(rootView, id);
      if (evaluationTop == null) {
        break missingId;
      }

      id = R.id.im_review_heard;
      CircleImageView imReviewHeard = ViewBindings.findChildViewById(rootView, id);
      if (imReviewHeard == null) {
        break missingId;
      }

      id = R.id.star_view;
      StarBarView starView = ViewBindings.findChildViewById(rootView, id);
      if (starView == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_content;
      TextView tvEvaluationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationContent == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_name;
      TextView tvEvaluationName = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationName == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_num;
      TextView tvEvaluationNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationNum == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_time;
      TextView tvEvaluationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout,
      // for instance a child of the layout instead of its root.
      return new ItemSelfDrivingReviewBinding((ConstraintLayout) rootView, evaluationTop,
          imReviewHeard, starView, tvEvaluationContent, tvEvaluationName, tvEvaluationNum,
          tvEvaluationTime);
    }
    // Reached only through a break. If star_view is absent, id is R.id.star_view and the message
    // ends with its name in package:id/star_view form; views after the first missing one are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
