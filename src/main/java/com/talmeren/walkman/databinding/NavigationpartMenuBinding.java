/*
 * Holds the views of the navigationpart_menu layout: a RelativeLayout root, an ImageView under
 * im_cancle and a PullRecyclerView under part_recyclerView. The inflate overloads create the tree,
 * optionally add it to a parent and pass it to bind. bind finds both children in turn and throws
 * if either is absent, so a returned instance never carries null views. Each instance keeps the
 * views of the one tree it was built from.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class NavigationpartMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imCancle;

  @NonNull
  public final PullRecyclerView partRecyclerView;

  private NavigationpartMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imCancle,
      @NonNull PullRecyclerView partRecyclerView) {
    this.rootView = rootView;
    this.imCancle = imCancle;
    this.partRecyclerView = partRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationpartMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is only valid together with attachToParent false, since true calls addView on
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationpartMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigationpart_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationpartMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.im_cancle;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // with this id but of another class throws ClassCastException here instead of returning
      // null.
      ImageView imCancle = ViewBindings.findChildViewById(rootView, id);
      if (imCancle == null) {
        break missingId;
      }

      id = R.id.part_recyclerView;
      PullRecyclerView partRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (partRecyclerView == null) {
        break missingId;
      }

      // Only reached once both lookups succeeded. The root itself is cast, so the layout's
      // outermost view must be a RelativeLayout.
      return new NavigationpartMenuBinding((RelativeLayout) rootView, imCancle, partRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
