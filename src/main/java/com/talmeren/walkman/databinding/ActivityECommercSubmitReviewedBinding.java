/*
 * Binds the R.layout.activity_e_commerc_submit_reviewed layout to typed fields. inflate creates
 * the view tree and passes its root to bind, which looks up eight required children in a fixed
 * order and builds the instance through the private constructor. A missing child aborts bind with
 * an exception naming its ID, so every field of a returned binding refers to a view found under
 * the root.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityECommercSubmitReviewedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView addImgList;

  @NonNull
  public final RelativeLayout reEdit;

  @NonNull
  public final RelativeLayout reTitle;

  @NonNull
  public final EditText reviewedEdit;

  @NonNull
  public final TextView reviewedStr;

  @NonNull
  public final CardView reviewedSubmit;

  @NonNull
  public final TextView submitImgStr;

  @NonNull
  public final ImageView viewBack;

  /**
   * Private, so only bind creates instances, and only after all eight lookups have returned
   * non-null views.
   */
  private ActivityECommercSubmitReviewedBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addImgList, @NonNull RelativeLayout reEdit,
      @NonNull RelativeLayout reTitle, @NonNull EditText reviewedEdit,
      @NonNull TextView reviewedStr, @NonNull CardView reviewedSubmit,
      @NonNull TextView submitImgStr, @NonNull ImageView viewBack) {
    this.rootView = rootView;
    this.addImgList = addImgList;
    this.reEdit = reEdit;
    this.reTitle = reTitle;
    this.reviewedEdit = reviewedEdit;
    this.reviewedStr = reviewedStr;
    this.reviewedSubmit = reviewedSubmit;
    this.submitImgStr = submitImgStr;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityECommercSubmitReviewedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityECommercSubmitReviewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand lets inflate return the layout root itself. The parent,
    // when present, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_e_commerc_submit_reviewed, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityECommercSubmitReviewedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this block to the error path. Returning from inside the block
    // is the only way to succeed.
    missingId: {
      // Setting id before each lookup keeps it pointing at the view that failed. If add_img_list
      // and view_back were both missing, the message would name add_img_list, the first one
      // checked.
      id = R.id.add_img_list;
      RecyclerView addImgList = ViewBindings.findChildViewById(rootView, id);
      if (addImgList == null) {
        break missingId;
      }

      id = R.id.re_edit;
      RelativeLayout reEdit = ViewBindings.findChildViewById(rootView, id);
      if (reEdit == null) {
        break missingId;
      }

      id = R.id.re_title;
      RelativeLayout reTitle = ViewBindings.findChildViewById(rootView, id);
      if (reTitle == null) {
        break missingId;
      }

      id = R.id.reviewed_edit;
      EditText reviewedEdit = ViewBindings.findChildViewById(rootView, id);
      if (reviewedEdit == null) {
        break missingId;
      }

      id = R.id.reviewed_str;
      TextView reviewedStr = ViewBindings.findChildViewById(rootView, id);
      if (reviewedStr == null) {
        break missingId;
      }

      id = R.id.reviewed_submit;
      CardView reviewedSubmit = ViewBindings.findChildViewById(rootView, id);
      if (reviewedSubmit == null) {
        break missingId;
      }

      id = R.id.submit_img_str;
      TextView submitImgStr = ViewBindings.findChildViewById(rootView, id);
      if (submitImgStr == null) {
        break missingId;
      }

      id = R.id.view_back;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose top-level view has another type
      // fails here with ClassCastException.
      return new ActivityECommercSubmitReviewedBinding((RelativeLayout) rootView, addImgList, reEdit,
          reTitle, reviewedEdit, reviewedStr, reviewedSubmit, submitImgStr, viewBack);
    }
    // Only reached through a break. getResourceName turns the failing id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
