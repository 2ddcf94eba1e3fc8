/*
 * Gives typed access to nine views of the fragment_scenic_rea_evaluation layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes its root to bind, which fetches each view
 * by ID in declaration order and only then calls the private constructor. The first missing ID
 * ends the lookup with a NullPointerException that names it.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.img.RoundImageView;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class FragmentScenicReaEvaluationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView evaluationEdit;

  @NonNull
  public final TextView evaluationName;

  @NonNull
  public final ImageView evaluationToTop;

  /**
   * A ConstraintLayout Group draws nothing; it is a helper whose visibility and elevation changes
   * apply to the views it references, so hiding it hides all of them together.
   */
  @NonNull
  public final Group evaluationView;

  @NonNull
  public final RoundImageView imTopImg;

  @NonNull
  public final PullRecyclerView recycleEvaluation;

  @NonNull
  public final TextView tvEvaluationLocation;

  @NonNull
  public final TextView tvEvaluationNum;

  /**
   * Declared as an ImageView, so only image calls apply; bind casts the view with ID
   * tv_evaluation_text to ImageView.
   */
  @NonNull
  public final ImageView tvEvaluationText;

  /**
   * Called only from bind, with every argument already checked non-null.
   */
  private FragmentScenicReaEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView evaluationEdit, @NonNull TextView evaluationName,
      @NonNull ImageView evaluationToTop, @NonNull Group evaluationView,
      @NonNull RoundImageView imTopImg, @NonNull PullRecyclerView recycleEvaluation,
      @NonNull TextView tvEvaluationLocation, @NonNull TextView tvEvaluationNum,
      @NonNull ImageView tvEvaluationText) {
    this.rootView = rootView;
    this.evaluationEdit = evaluationEdit;
    this.evaluationName = evaluationName;
    this.evaluationToTop = evaluationToTop;
    this.evaluationView = evaluationView;
    this.imTopImg = imTopImg;
    this.recycleEvaluation = recycleEvaluation;
    this.tvEvaluationLocation = tvEvaluationLocation;
    this.tvEvaluationNum = tvEvaluationNum;
    this.tvEvaluationText = tvEvaluationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScenicReaEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScenicReaEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout's own root comes back rather than parent; parent
    // only supplies layout parameters, and passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_scenic_rea_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing view is reported: if evaluation_view and tv_evaluation_num were both
   * absent, the message would name evaluation_view, because it is checked earlier.
   */
  @NonNull
  public static FragmentScenicReaEvaluationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its ID.
    int id;
    missingId: {
      id = R.id.evaluation_edit;
      TextView evaluationEdit = ViewBindings.findChildViewById(rootView, id);
      if (evaluationEdit == null) {
        break missingId;
      }

      id = R.id.evaluation_name;
      TextView evaluationName = ViewBindings.findChildViewById(rootView, id);
      if (evaluationName == null) {
        break missingId;
      }

      id = R.id.evaluation_to_top;
      ImageView evaluationToTop = ViewBindings.findChildViewById(rootView, id);
      if (evaluationToTop == null) {
        break missingId;
      }

      id = R.id.evaluation_view;
      Group evaluationView = ViewBindings.findChildViewById(rootView, id);
      if (evaluationView == null) {
        break missingId;
      }

      id = R.id.im_top_img;
      RoundImageView imTopImg = ViewBindings.findChildViewById(rootView, id);
      if (imTopImg == null) {
        break missingId;
      }

      id = R.id.recycle_evaluation;
      PullRecyclerView recycleEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (recycleEvaluation == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_location;
      TextView tvEvaluationLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationLocation == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_num;
      TextView tvEvaluationNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationNum == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_text;
      ImageView tvEvaluationText = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is some other class, even after all
      // nine lookups succeeded.
      return new FragmentScenicReaEvaluationBinding((ConstraintLayout) rootView, evaluationEdit,
          evaluationName, evaluationToTop, evaluationView, imTopImg, recycleEvaluation,
          tvEvaluationLocation, tvEvaluationNum, tvEvaluationText);
    }
    // getResourceName turns the integer ID into package:type/name form, such as
    // com.talmeren.walkman:id/evaluation_edit, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
