/*
 * Holds the tree inflated from the fragment_owned_scene_list layout and exposes seven of its
 * descendant views as typed final fields, next to the LinearLayout root. Both inflate overloads
 * end in bind. bind looks up each required view by ID in a fixed order. It builds a binding only
 * once every lookup has succeeded, and it throws on the first ID it cannot find, so a binding is
 * never partly filled.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class FragmentOwnedSceneListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvInvalid;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvValid;

  /**
   * Only bind calls this, and only after every lookup returned a non-null view, so each field
   * comes from the same inflated tree.
   */
  private FragmentOwnedSceneListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull LinearLayout llFilter,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAll, @NonNull TextView tvInvalid,
      @NonNull TextView tvText, @NonNull TextView tvValid) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.llFilter = llFilter;
    this.recyclerView = recyclerView;
    this.tvAll = tvAll;
    this.tvInvalid = tvInvalid;
    this.tvText = tvText;
    this.tvValid = tvValid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOwnedSceneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOwnedSceneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is forced off here and is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_owned_scene_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOwnedSceneListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the latest lookup, so breaking out of this block leaves it set to
    // the view that was not found.
    missingId: {
      id = R.id.empty_view;
      // The search covers rootView's descendants. The generic result is cast to FrameLayout on
      // assignment, so a view of another type under this ID throws ClassCastException instead of
      // breaking out.
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvInvalid;
      TextView tvInvalid = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalid == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvValid;
      TextView tvValid = ViewBindings.findChildViewById(rootView, id);
      if (tvValid == null) {
        break missingId;
      }

      return new FragmentOwnedSceneListBinding((LinearLayout) rootView, emptyView, llFilter,
          recyclerView, tvAll, tvInvalid, tvText, tvValid);
    }
    // Example: if ll_filter is absent, id still equals R.id.ll_filter, and getResourceName turns
    // it into the full package:id/ll_filter name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
