/*
 * Binds the scenic guide layout: a ConstraintLayout root holding one RecyclerView. bind finds the
 * list under recycle_scenic and fails with NullPointerException naming that id if it is absent.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class FragmentMapGuideScenicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleScenic;

  /**
   * Private, so a binding is only built by bind once the RecyclerView has been found.
   */
  private FragmentMapGuideScenicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleScenic) {
    this.rootView = rootView;
    this.recycleScenic = recycleScenic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapGuideScenicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapGuideScenicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the ConstraintLayout itself; attaching happens
    // afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map_guide_scenic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapGuideScenicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // With a single lookup, a break can only leave recycle_scenic in id.
    missingId: {
      id = R.id.recycle_scenic;
      RecyclerView recycleScenic = ViewBindings.findChildViewById(rootView, id);
      if (recycleScenic == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentMapGuideScenicBinding((ConstraintLayout) rootView, recycleScenic);
    }
    // Converts the missing id to its resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
