/*
 * Gives typed access to a ConstraintLayout screen made of a search EditText, a back icon, a
 * RecyclerView, a bar view and an included empty-state layout. inflate builds the tree from
 * R.layout.activity_city_search and hands it to bind. bind checks the five ids in a fixed order
 * and stops at the first absent one, turning that id into the text of a NullPointerException. The
 * included layout is exposed as its own LayoutEmptySearchBinding rather than as a plain View.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityCitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the included layout's root, so views inside it are reached through
   * that binding rather than through this class.
   */
  @NonNull
  public final LayoutEmptySearchBinding emptyView;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText tvSearch;

  @NonNull
  public final View viewBar;

  private ActivityCitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptySearchBinding emptyView, @NonNull ImageView ivToolbarBack,
      @NonNull RecyclerView recyclerView, @NonNull EditText tvSearch, @NonNull View viewBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivToolbarBack = ivToolbarBack;
    this.recyclerView = recyclerView;
    this.tvSearch = tvSearch;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while not attaching lets the inflater derive layout params from it. parent
    // must be non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_city_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCitySearchBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_view;
      // Fetched as a plain View because the id marks the included layout's root. The next line
      // wraps it in its own binding before ivToolbarBack is looked up.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutEmptySearchBinding binding_emptyView = LayoutEmptySearchBinding.bind(emptyView);

      id = R.id.iv_toolbar_back;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_search;
      // The target type is inferred from the assignment, so a view with this id that is not an
      // EditText fails with ClassCastException rather than returning null.
      EditText tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ActivityCitySearchBinding((ConstraintLayout) rootView, binding_emptyView,
          ivToolbarBack, recyclerView, tvSearch, viewBar);
    }
    // If tv_search and view_bar are both absent, id still holds R.id.tv_search when the block is
    // left, so only tv_search is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
