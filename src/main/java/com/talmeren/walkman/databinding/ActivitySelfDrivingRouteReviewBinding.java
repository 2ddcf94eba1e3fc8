/*
 * Binds the layout R.layout.activity_self_driving_route_review to seven typed views, among them a
 * PullRecyclerView list and the TextView tv_empty_list. inflate produces the view tree and
 * delegates to bind. bind resolves each id in turn and builds the instance only when all are
 * found. Otherwise it throws, naming the first id that could not be resolved.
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
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class ActivitySelfDrivingRouteReviewBinding implements ViewBinding {
  /**
   * The layout's root, held as a RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView drivingBlackBack;

  @NonNull
  public final ImageView selfDrivingReview;

  /**
   * Typed as the library's PullRecyclerView; if the view under self_driving_review_list is of
   * another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PullRecyclerView selfDrivingReviewList;

  @NonNull
  public final ImageView selfDrivingReviewTran;

  @NonNull
  public final ImageView selfDrivingReviewTran2;

  @NonNull
  public final ImageView submitReview;

  @NonNull
  public final TextView tvEmptyList;

  /**
   * Reachable only from bind, so every field is non-null for the life of the binding.
   */
  private ActivitySelfDrivingRouteReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView drivingBlackBack, @NonNull ImageView selfDrivingReview,
      @NonNull PullRecyclerView selfDrivingReviewList, @NonNull ImageView selfDrivingReviewTran,
      @NonNull ImageView selfDrivingReviewTran2, @NonNull ImageView submitReview,
      @NonNull TextView tvEmptyList) {
    this.rootView = rootView;
    this.drivingBlackBack = drivingBlackBack;
    this.selfDrivingReview = selfDrivingReview;
    this.selfDrivingReviewList = selfDrivingReviewList;
    this.selfDrivingReviewTran = selfDrivingReviewTran;
    this.selfDrivingReviewTran2 = selfDrivingReviewTran2;
    this.submitReview = submitReview;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfDrivingRouteReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller decides where the root
    // is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfDrivingRouteReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so bind receives the layout's root, not parent. If attachToParent
    // is true, the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_self_driving_route_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfDrivingRouteReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so the error path can report the view that was missing.
    // With self_driving_review_tran2 absent, the first four lookups succeed, id holds
    // R.id.self_driving_review_tran2 at the break, and submit_review and tv_empty_list are never
    // searched.
    missingId: {
      id = R.id.driving_black_back;
      ImageView drivingBlackBack = ViewBindings.findChildViewById(rootView, id);
      if (drivingBlackBack == null) {
        break missingId;
      }

      id = R.id.self_driving_review;
      ImageView selfDrivingReview = ViewBindings.findChildViewById(rootView, id);
      if (selfDrivingReview == null) {
        break missingId;
      }

      id = R.id.self_driving_review_list;
      PullRecyclerView selfDrivingReviewList = ViewBindings.findChildViewById(rootView, id);
      if (selfDrivingReviewList == null) {
        break missingId;
      }

      id = R.id.self_driving_review_tran;
      ImageView selfDrivingReviewTran = ViewBindings.findChildViewById(rootView, id);
      if (selfDrivingReviewTran == null) {
        break missingId;
      }

      id = R.id.self_driving_review_tran2;
      ImageView selfDrivingReviewTran2 = ViewBindings.findChildViewById(rootView, id);
      if (selfDrivingReviewTran2 == null) {
        break missingId;
      }

      id = R.id.submit_review;
      ImageView submitReview = ViewBindings.findChildViewById(rootView, id);
      if (submitReview == null) {
        break missingId;
      }

      id = R.id.tv_empty_list;
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new ActivitySelfDrivingRouteReviewBinding((RelativeLayout) rootView, drivingBlackBack,
          selfDrivingReview, selfDrivingReviewList, selfDrivingReviewTran, selfDrivingReviewTran2,
          submitReview, tvEmptyList);
    }
    // getResourceName converts the failing id into a name of the form package:id/entry, so the
    // message shows the layout's id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
