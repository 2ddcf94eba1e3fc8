/*
 * Wraps the feedback-record layout, whose root is a RelativeLayout, and exposes nine of its views
 * through final fields. One of those fields, reRoot, is the root itself, so it and getRoot()
 * return the same object. inflate creates the view tree and hands it to bind, which checks the
 * other eight IDs in sequence. bind fails with NullPointerException at the first ID it cannot
 * find. The private constructor is reached only through bind.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

/**
 * 反馈历史记录
 */
public final class ActivityFeedRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backFeedbackRecord;

  @NonNull
  public final LinearLayout linContent2;

  @NonNull
  public final RelativeLayout reRecordContent;

  /**
   * Holds the same object as rootView; this public field gives typed access to the root without
   * calling getRoot().
   */
  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final PullRecyclerView recycleRecord;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvDes2;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTypes2;

  /**
   * rootView and reRoot always receive the same instance from bind.
   */
  private ActivityFeedRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backFeedbackRecord, @NonNull LinearLayout linContent2,
      @NonNull RelativeLayout reRecordContent, @NonNull RelativeLayout reRoot,
      @NonNull PullRecyclerView recycleRecord, @NonNull TextView tvContent2,
      @NonNull TextView tvDes2, @NonNull TextView tvTime2, @NonNull TextView tvTypes2) {
    this.rootView = rootView;
    this.backFeedbackRecord = backFeedbackRecord;
    this.linContent2 = linContent2;
    this.reRecordContent = reRecordContent;
    this.reRoot = reRoot;
    this.recycleRecord = recycleRecord;
    this.tvContent2 = tvContent2;
    this.tvDes2 = tvDes2;
    this.tvTime2 = tvTime2;
    this.tvTypes2 = tvTypes2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no parent layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so it returns the layout root; attachment is
    // done by the addView below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_feed_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedRecordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when more than one is absent. If
      // back_feedback_record and tv_time2 are both missing, only back_feedback_record is named.
      id = R.id.back_feedback_record;
      LinearLayout backFeedbackRecord = ViewBindings.findChildViewById(rootView, id);
      if (backFeedbackRecord == null) {
        break missingId;
      }

      id = R.id.lin_content2;
      LinearLayout linContent2 = ViewBindings.findChildViewById(rootView, id);
      if (linContent2 == null) {
        break missingId;
      }

      id = R.id.re_record_content;
      RelativeLayout reRecordContent = ViewBindings.findChildViewById(rootView, id);
      if (reRecordContent == null) {
        break missingId;
      }

      // The root carries this view's ID, so it is taken directly instead of searched for among its
      // children. This cast runs after the first three lookups. A root that is not a
      // RelativeLayout therefore throws ClassCastException before recycle_record is checked.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.recycle_record;
      // The generic return type is cast at this assignment. A view with this ID that is not a
      // PullRecyclerView throws ClassCastException instead of taking the missing-view path.
      PullRecyclerView recycleRecord = ViewBindings.findChildViewById(rootView, id);
      if (recycleRecord == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_des2;
      TextView tvDes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes2 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_types2;
      TextView tvTypes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTypes2 == null) {
        break missingId;
      }

      return new ActivityFeedRecordBinding((RelativeLayout) rootView, backFeedbackRecord,
          linContent2, reRecordContent, reRoot, recycleRecord, tvContent2, tvDes2, tvTime2,
          tvTypes2);
    }
    // Reached only by a break, when id still holds the ID that failed the lookup. getResourceName
    // turns it into "package:id/entry" text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
