/*
 * Binds the evaluation item layout, whose root is a ConstraintLayout, to eight typed child views,
 * including a RecyclerView for images and a CircleImageView. The static inflate overloads create
 * the tree from the layout resource and pass it to bind. bind finds every child by id in
 * declaration order and calls the private constructor only after all eight are found. Holding the
 * views in final fields lets callers reach them without further findViewById calls.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CircleImageView;

public final class ItemECommercEvaluationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView delEv;

  @NonNull
  public final CircleImageView imHeard;

  /**
   * Only the RecyclerView instance is bound; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView imgList;

  @NonNull
  public final LinearLayout linInfo;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  private ItemECommercEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView delEv, @NonNull CircleImageView imHeard, @NonNull RecyclerView imgList,
      @NonNull LinearLayout linInfo, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvState, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.delEv = delEv;
    this.imHeard = imHeard;
    this.imgList = imgList;
    this.linInfo = linInfo;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemECommercEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is acceptable because attachToParent is false, so addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemECommercEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, the root is added
    // afterwards, which keeps root as the inflated item that bind needs to cast to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_e_commerc_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemECommercEvaluationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.del_ev;
      ImageView delEv = ViewBindings.findChildViewById(rootView, id);
      if (delEv == null) {
        break missingId;
      }

      id = R.id.im_heard;
      CircleImageView imHeard = ViewBindings.findChildViewById(rootView, id);
      if (imHeard == null) {
        break missingId;
      }

      // The RecyclerView is a required child like the others, so a layout without img_list makes
      // bind throw.
      id = R.id.img_list;
      RecyclerView imgList = ViewBindings.findChildViewById(rootView, id);
      if (imgList == null) {
        break missingId;
      }

      id = R.id.lin_info;
      LinearLayout linInfo = ViewBindings.findChildViewById(rootView, id);
      if (linInfo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout is detected only
      // after all eight lookups succeed.
      return new ItemECommercEvaluationBinding((ConstraintLayout) rootView, delEv, imHeard, imgList,
          linInfo, tvContent, tvName, tvState, tvTime);
    }
    // getResourceName converts the numeric id into its package-qualified name for the message; the
    // exception thrown is a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
