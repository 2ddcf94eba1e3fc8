/*
 * Holds typed references to the seven child views of a layout whose root is a ConstraintLayout: an
 * ImageView, a CircleImageView, a StarBarView and four TextViews. The inflate overloads create the
 * tree and pass it to bind, which resolves every child by id in a fixed order. bind either returns
 * a fully populated holder or throws with the resource name of the first id it could not find, so
 * no field is ever left null.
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

public final class ItemEvaluationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView evaluationTop;

  @NonNull
  public final CircleImageView imEvaluationHeard;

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

  private ItemEvaluationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView evaluationTop, @NonNull CircleImageView imEvaluationHeard,
      @NonNull StarBarView starView, @NonNull TextView tvEvaluationContent,
      @NonNull TextView tvEvaluationName, @NonNull TextView tvEvaluationNum,
      @NonNull TextView tvEvaluationTime) {
    this.rootView = rootView;
    this.evaluationTop = evaluationTop;
    this.imEvaluationHeard = imEvaluationHeard;
    this.starView = starView;
    this.tvEvaluationContent = tvEvaluationContent;
    this.tvEvaluationName = tvEvaluationName;
    this.tvEvaluationNum = tvEvaluationNum;
    this.tvEvaluationTime = tvEvaluationTime;
  }

  /**
   * The narrowed return type lets callers use ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemEvaluationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies layout parameters; attaching happens only through addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_evaluation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationViewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when a lookup returns null and the block is left,
    // id holds exactly the id that failed. Later lookups are skipped once one fails.
    missingId: {
      id = R.id.evaluation_top;
      ImageView evaluationTop = ViewBindings.findChildViewById(rootView, id);
      if (evaluationTop == null) {
        break missingId;
      }

      id = R.id.im_evaluation_heard;
      CircleImageView imEvaluationHeard = ViewBindings.findChildViewById(rootView, id);
      if (imEvaluationHeard == null) {
        break missingId;
      }

      id = R.id.star_view;
      // The lookup result is assigned to the declared widget type, so a view of another class
      // under this id fails with ClassCastException instead of the missing-view error.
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

      // Runs only when all seven lookups succeeded; the cast then requires the root itself to be a
      // ConstraintLayout.
      return new ItemEvaluationViewBinding((ConstraintLayout) rootView, evaluationTop,
          imEvaluationHeard, starView, tvEvaluationContent, tvEvaluationName, tvEvaluationNum,
          tvEvaluationTime);
    }
    // Example: if evaluation_top, im_evaluation_heard and star_view are found but
    // tv_evaluation_content is absent, id was last set to that id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
