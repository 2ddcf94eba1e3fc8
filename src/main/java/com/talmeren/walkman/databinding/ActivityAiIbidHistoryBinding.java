/*
 * Binds the six required views of the activity_ai_ibid_history layout, two of them RecyclerViews,
 * into final typed fields on an object whose root is a ConstraintLayout. Either inflate overload
 * inflates the layout and calls bind. bind checks each ID in turn and constructs the binding only
 * when all six are present; otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityAiIbidHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView aiIbidContentList;

  @NonNull
  public final FrameLayout aiIbidHisBac;

  @NonNull
  public final ImageView aiIbidHisBack;

  @NonNull
  public final ImageView aiIbidHisClear;

  @NonNull
  public final RecyclerView aiIbidHisList;

  @NonNull
  public final TextView tvAiIbidHisTitle;

  /**
   * Reached only from bind after every lookup has succeeded, so each field holds a real view.
   */
  private ActivityAiIbidHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView aiIbidContentList, @NonNull FrameLayout aiIbidHisBac,
      @NonNull ImageView aiIbidHisBack, @NonNull ImageView aiIbidHisClear,
      @NonNull RecyclerView aiIbidHisList, @NonNull TextView tvAiIbidHisTitle) {
    this.rootView = rootView;
    this.aiIbidContentList = aiIbidContentList;
    this.aiIbidHisBac = aiIbidHisBac;
    this.aiIbidHisBack = aiIbidHisBack;
    this.aiIbidHisClear = aiIbidHisClear;
    this.aiIbidHisList = aiIbidHisList;
    this.tvAiIbidHisTitle = tvAiIbidHisTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiIbidHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiIbidHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the layout's own root comes back; when attachToParent is
    // true, the following addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_ai_ibid_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiIbidHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The break leaves id set to the ID that failed. Since ai_ibid_his_bac precedes
    // ai_ibid_his_back in the alphabetical lookup order, a layout lacking both reports
    // ai_ibid_his_bac.
    missingId: {
      id = R.id.ai_ibid_content_list;
      RecyclerView aiIbidContentList = ViewBindings.findChildViewById(rootView, id);
      if (aiIbidContentList == null) {
        break missingId;
      }

      id = R.id.ai_ibid_his_bac;
      FrameLayout aiIbidHisBac = ViewBindings.findChildViewById(rootView, id);
      if (aiIbidHisBac == null) {
        break missingId;
      }

      id = R.id.ai_ibid_his_back;
      ImageView aiIbidHisBack = ViewBindings.findChildViewById(rootView, id);
      if (aiIbidHisBack == null) {
        break missingId;
      }

      id = R.id.ai_ibid_his_clear;
      ImageView aiIbidHisClear = ViewBindings.findChildViewById(rootView, id);
      if (aiIbidHisClear == null) {
        break missingId;
      }

      id = R.id.ai_ibid_his_list;
      RecyclerView aiIbidHisList = ViewBindings.findChildViewById(rootView, id);
      if (aiIbidHisList == null) {
        break missingId;
      }

      id = R.id.tv_ai_ibid_his_title;
      // tv_ai_ibid_his_title is checked last, so it is reported only when every other ID was
      // found.
      TextView tvAiIbidHisTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiIbidHisTitle == null) {
        break missingId;
      }

      // ClassCastException arises here if the root handed to bind is not a ConstraintLayout.
      return new ActivityAiIbidHistoryBinding((ConstraintLayout) rootView, aiIbidContentList,
          aiIbidHisBac, aiIbidHisBack, aiIbidHisClear, aiIbidHisList, tvAiIbidHisTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
