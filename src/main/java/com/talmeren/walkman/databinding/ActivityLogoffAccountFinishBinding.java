/*
 * Binds the activity_logoff_account_finish layout, rooted in a ConstraintLayout, to typed fields
 * for a LinearLayout, an ImageView and three TextViews. Callers use inflate to build and bind the
 * layout, or call bind on an existing root. bind checks each required child in turn and fails on
 * the first missing one with a NullPointerException carrying its resource name, so a returned
 * binding never has a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityLogoffAccountFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout found by its own id, desc_view. It is the first view bind checks, so a layout
   * missing it reports desc_view regardless of the others.
   */
  @NonNull
  public final LinearLayout descView;

  @NonNull
  public final ImageView llBackLogoff;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  private ActivityLogoffAccountFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout descView, @NonNull ImageView llBackLogoff, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.descView = descView;
    this.llBackLogoff = llBackLogoff;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffAccountFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent; placing it in a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffAccountFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root. When attachToParent is
    // true the root is added afterwards, and parent must not be null then.
    View root = inflater.inflate(R.layout.activity_logoff_account_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffAccountFinishBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id in "id".
    int id;
    missingId: {
      // Ids are assigned before each lookup so that, after a break, id still holds the one that
      // failed. For example, a layout lacking only tv_confirm reports tv_confirm after the first
      // three lookups succeed.
      id = R.id.desc_view;
      LinearLayout descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.ll_back_logoff;
      ImageView llBackLogoff = ViewBindings.findChildViewById(rootView, id);
      if (llBackLogoff == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ActivityLogoffAccountFinishBinding((ConstraintLayout) rootView, descView,
          llBackLogoff, tvCancel, tvConfirm, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
