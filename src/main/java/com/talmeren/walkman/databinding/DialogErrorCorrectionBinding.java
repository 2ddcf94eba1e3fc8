/*
 * Binds the dialog_error_correction layout to typed fields: an edit field, two images named
 * imCancle and imClear, a RecyclerView and two text views under a RelativeLayout root. Both
 * inflate overloads end in bind, which finds the six children by id in order. It constructs the
 * binding only when all six exist and otherwise throws a NullPointerException naming the first id
 * not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogErrorCorrectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editIssue;

  @NonNull
  public final ImageView imCancle;

  @NonNull
  public final ImageView imClear;

  @NonNull
  public final RecyclerView recyclerviewMarker;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSubmit;

  private DialogErrorCorrectionBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editIssue, @NonNull ImageView imCancle, @NonNull ImageView imClear,
      @NonNull RecyclerView recyclerviewMarker, @NonNull TextView tvSearch,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.editIssue = editIssue;
    this.imCancle = imCancle;
    this.imClear = imClear;
    this.recyclerviewMarker = recyclerviewMarker;
    this.tvSearch = tvSearch;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the layout's root layout attributes take effect
    // only once the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so the result is always the layout root; attaching
    // is done afterwards, so a true flag needs a non-null parent.
    View view = inflater.inflate(R.layout.dialog_error_correction, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogErrorCorrectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if edit_issue and im_cancle are found but im_clear is not, the break leaves
    // R.id.im_clear in id, and tv_search and tv_submit are never searched.
    missingId: {
      id = R.id.edit_issue;
      EditText editIssue = ViewBindings.findChildViewById(rootView, id);
      if (editIssue == null) {
        break missingId;
      }

      id = R.id.im_cancle;
      ImageView imCancle = ViewBindings.findChildViewById(rootView, id);
      if (imCancle == null) {
        break missingId;
      }

      id = R.id.im_clear;
      ImageView imClear = ViewBindings.findChildViewById(rootView, id);
      if (imClear == null) {
        break missingId;
      }

      id = R.id.recyclerview_marker;
      RecyclerView recyclerviewMarker = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewMarker == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only with all six views found; the root must be a RelativeLayout, or this cast
      // throws ClassCastException.
      return new DialogErrorCorrectionBinding((RelativeLayout) rootView, editIssue, imCancle,
          imClear, recyclerviewMarker, tvSearch, tvSubmit);
    }
    // Converts the leftover numeric id into its package:type/entry name so the exception message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
