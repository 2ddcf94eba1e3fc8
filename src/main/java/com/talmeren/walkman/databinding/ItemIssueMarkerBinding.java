/*
 * Binds item_issue_marker, a RelativeLayout root with the same im_issue and tv_issue children as
 * ItemIssueCodeBinding, plus the root itself exposed as reView. inflate passes the new tree to
 * bind, which looks up the two children and builds the binding only when both are present.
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

public final class ItemIssueMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imIssue;

  @NonNull
  public final RelativeLayout reView;

  @NonNull
  public final TextView tvIssue;

  private ItemIssueMarkerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imIssue,
      @NonNull RelativeLayout reView, @NonNull TextView tvIssue) {
    this.rootView = rootView;
    this.imIssue = imIssue;
    this.reView = reView;
    this.tvIssue = tvIssue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIssueMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIssueMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_issue_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIssueMarkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so the throw after the block names exactly the child that
    // was not found.
    missingId: {
      id = R.id.im_issue;
      ImageView imIssue = ViewBindings.findChildViewById(rootView, id);
      if (imIssue == null) {
        break missingId;
      }

      // reView is the root under another name, not a search result. Because this cast comes after
      // the im_issue lookup, a missing im_issue is reported before a wrong root type would throw
      // ClassCastException.
      RelativeLayout reView = (RelativeLayout) rootView;

      id = R.id.tv_issue;
      TextView tvIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvIssue == null) {
        break missingId;
      }

      return new ItemIssueMarkerBinding((RelativeLayout) rootView, imIssue, reView, tvIssue);
    }
    // getResourceName yields the package:id/name form, for example ending in id/tv_issue when only
    // that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
