/*
 * Binds item_issue_code, a RelativeLayout root holding an ImageView (im_issue) and a TextView
 * (tv_issue). inflate builds the tree and defers to bind, which requires both children.
 * ItemIssueMarkerBinding looks up the same two ids in its own layout.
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

public final class ItemIssueCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imIssue;

  @NonNull
  public final TextView tvIssue;

  private ItemIssueCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imIssue,
      @NonNull TextView tvIssue) {
    this.rootView = rootView;
    this.imIssue = imIssue;
    this.tvIssue = tvIssue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIssueCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIssueCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since parent.addView is called directly. With
    // false, parent may be null and only affects layout params.
    View root = inflater.inflate(R.layout.item_issue_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIssueCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // im_issue is searched first, so if both children are missing the error names im_issue. A
    // found view of the wrong type throws ClassCastException instead.
    missingId: {
      id = R.id.im_issue;
      ImageView imIssue = ViewBindings.findChildViewById(rootView, id);
      if (imIssue == null) {
        break missingId;
      }

      id = R.id.tv_issue;
      TextView tvIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvIssue == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed.
      return new ItemIssueCodeBinding((RelativeLayout) rootView, imIssue, tvIssue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
