/*
 * Wraps the evaluation-submit layout, whose root is a LinearLayout, so callers can reach six child
 * views through final fields instead of looking them up each time. Both inflate overloads end in
 * bind, which looks up each required child in a fixed order. It either returns a fully populated
 * instance or throws NullPointerException naming the first absent ID. The constructor is private,
 * so every instance comes from bind.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.LinesEditView;
import com.talmeren.walkman.lding.widget.StarBarView;

/**
 * 提交评价
 */
public final class ActivityEvaluationSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinesEditView etIntor;

  @NonNull
  public final LinearLayout linBack;

  @NonNull
  public final StarBarView submitStarView;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvType;

  /**
   * Each argument has already been checked for null by bind, and each field is assigned once, so
   * the references stay fixed for the life of the binding.
   */
  private ActivityEvaluationSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull LinesEditView etIntor, @NonNull LinearLayout linBack,
      @NonNull StarBarView submitStarView, @NonNull TextView tvSubmit,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.etIntor = etIntor;
    this.linBack = linBack;
    this.submitStarView = submitStarView;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluationSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout params from a parent and is
    // not attached to anything; the caller must add getRoot() to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluationSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout root rather than the
    // parent. A non-null parent still supplies layout params for the root. When attachToParent is
    // true, parent must be non-null, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.activity_evaluation_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluationSubmitBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // When several views are absent, this order decides which one is reported. With both
      // lin_back and tv_type absent, the message names lin_back.
      id = R.id.et_intor;
      LinesEditView etIntor = ViewBindings.findChildViewById(rootView, id);
      if (etIntor == null) {
        break missingId;
      }

      id = R.id.lin_back;
      LinearLayout linBack = ViewBindings.findChildViewById(rootView, id);
      if (linBack == null) {
        break missingId;
      }

      id = R.id.submit_star_view;
      StarBarView submitStarView = ViewBindings.findChildViewById(rootView, id);
      if (submitStarView == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast runs only after all six children are found. A root that is not a LinearLayout
      // raises ClassCastException here rather than the NullPointerException below.
      return new ActivityEvaluationSubmitBinding((LinearLayout) rootView, etIntor, linBack,
          submitStarView, tvSubmit, tvTitle, tvType);
    }
    // getResourceName returns the "package:id/entry" form, so a missing tv_type yields "Missing
    // required view with ID: <package>:id/tv_type".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
