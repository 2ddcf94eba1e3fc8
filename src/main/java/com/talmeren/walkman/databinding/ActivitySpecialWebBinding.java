/*
 * Binds the activity_special_web layout, a LinearLayout root with a PullRecyclerView and a
 * TextView, to typed fields. inflate builds the tree and passes its root to bind. bind looks up
 * both children by ID and throws a NullPointerException naming the first one it cannot find.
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
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class ActivitySpecialWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullRecyclerView recycleWeb;

  @NonNull
  public final TextView tvBack;

  private ActivitySpecialWebBinding(@NonNull LinearLayout rootView,
      @NonNull PullRecyclerView recycleWeb, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.recycleWeb = recycleWeb;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays off so the layout root, not the parent, comes back for bind. If
    // attachToParent is true, parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_special_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialWebBinding bind(@NonNull View rootView) {
    int id;
    // recycle_web is checked before tv_back, so when both are absent the message names
    // recycle_web.
    missingId: {
      id = R.id.recycle_web;
      PullRecyclerView recycleWeb = ViewBindings.findChildViewById(rootView, id);
      if (recycleWeb == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root throws a
      // ClassCastException.
      return new ActivitySpecialWebBinding((LinearLayout) rootView, recycleWeb, tvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
