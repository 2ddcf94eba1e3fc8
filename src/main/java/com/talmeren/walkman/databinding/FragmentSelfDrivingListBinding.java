/*
 * Binds the fragment_self_driving_list layout, whose RelativeLayout root holds a single required
 * PullRecyclerView; inflate builds the tree and bind finds that one view by ID or throws a
 * NullPointerException naming it.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class FragmentSelfDrivingListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullRecyclerView selfDrivingList;

  /**
   * Called only from bind once the list view has been found, so both fields are non-null.
   */
  private FragmentSelfDrivingListBinding(@NonNull RelativeLayout rootView,
      @NonNull PullRecyclerView selfDrivingList) {
    this.rootView = rootView;
    this.selfDrivingList = selfDrivingList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfDrivingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfDrivingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_self_driving_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfDrivingListBinding bind(@NonNull View rootView) {
    // Leaves the block when the view is missing; id then holds its ID.
    int id;
    missingId: {
      id = R.id.self_driving_list;
      PullRecyclerView selfDrivingList = ViewBindings.findChildViewById(rootView, id);
      if (selfDrivingList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout, even though
      // the list was found.
      return new FragmentSelfDrivingListBinding((RelativeLayout) rootView, selfDrivingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
