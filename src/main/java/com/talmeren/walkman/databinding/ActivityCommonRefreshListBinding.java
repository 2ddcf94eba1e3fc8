/*
 * Binds a screen whose root is a LinearLayoutCompat holding a PullRecyclerView and an included
 * toolbar. bind finds the recycler by id, then finds the toolbar's root view and wraps it through
 * LayoutToolbarBinding.bind before storing both. Unlike plain view fields, toolbar is a nested
 * binding, so the toolbar's own children are reached through that object.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class ActivityCommonRefreshListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PullRecyclerView recyclerView;

  /**
   * A binding rather than a view, built from the view found under the toolbar id.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  private ActivityCommonRefreshListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PullRecyclerView recyclerView, @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonRefreshListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      PullRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Looked up as a plain View because the included layout's root type is handled by
      // LayoutToolbarBinding.bind.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found. An exception thrown inside the nested bind
      // leaves this method directly rather than reaching the message below.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new ActivityCommonRefreshListBinding((LinearLayoutCompat) rootView, recyclerView,
          binding_toolbar);
    }
    // Only recycler_view or toolbar can be named here, depending on which lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
