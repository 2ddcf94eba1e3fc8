/*
 * Wraps the guide_museum_tab layout, a RelativeLayout whose one required child is the text view
 * tv_museum_title. inflate creates the view tree and passes the root to bind. bind finds the title
 * view and builds the holder, or throws a NullPointerException naming the id if the view is not in
 * the tree.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class GuideMuseumTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvMuseumTitle;

  private GuideMuseumTabBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvMuseumTitle) {
    this.rootView = rootView;
    this.tvMuseumTitle = tvMuseumTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMuseumTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMuseumTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.guide_museum_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMuseumTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned first so that the exit after a break still knows which view was missing.
      id = R.id.tv_museum_title;
      TextView tvMuseumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMuseumTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new GuideMuseumTabBinding((RelativeLayout) rootView, tvMuseumTitle);
    }
    // Builds the message from the resource name, not the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
