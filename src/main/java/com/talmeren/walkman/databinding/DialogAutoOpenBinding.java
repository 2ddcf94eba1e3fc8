/*
 * Binds the dialog_auto_open layout: a LinearLayout root, a nested LinearLayout and four
 * TextViews, all required. Both inflate overloads inflate without attaching, optionally add the
 * root to the parent, and then call bind. bind finds each child by ID in a fixed order and either
 * builds the binding or throws, naming the first ID it could not find. This layout has the same
 * shape as the close-continue dialog, but its buttons use the tv_cancel and tv_commit IDs.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogAutoOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTips;

  private DialogAutoOpenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linView,
      @NonNull TextView tvCancel, @NonNull TextView tvCommit, @NonNull TextView tvContent,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.linView = linView;
    this.tvCancel = tvCancel;
    this.tvCommit = tvCommit;
    this.tvContent = tvContent;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is done separately below, and
    // requesting it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_auto_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoOpenBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookup order is lin_view, tv_cancel, tv_commit, tv_content, tv_tips. If lin_view were
    // absent, the break would happen at the first step, id would hold R.id.lin_view, and none of
    // the four TextViews would be looked up.
    missingId: {
      id = R.id.lin_view;
      LinearLayout linView = ViewBindings.findChildViewById(rootView, id);
      if (linView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // This is reached only when all five lookups returned non-null. The cast then requires the
      // root itself to be a LinearLayout.
      return new DialogAutoOpenBinding((LinearLayout) rootView, linView, tvCancel, tvCommit,
          tvContent, tvTips);
    }
    // getResourceName converts the ID the break left behind into a readable package:id/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
