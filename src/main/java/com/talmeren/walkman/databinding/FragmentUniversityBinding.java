/*
 * Wraps the fragment_university layout in a typed holder. inflate builds the view tree and hands
 * its root to bind, which finds the one required child, a PullRecyclerView, and stores both in
 * final fields. getRoot hands the RelativeLayout root back to the caller. bind throws, naming the
 * resource, if the child is absent.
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

public final class FragmentUniversityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullRecyclerView universityList;

  private FragmentUniversityBinding(@NonNull RelativeLayout rootView,
      @NonNull PullRecyclerView universityList) {
    this.rootView = rootView;
    this.universityList = universityList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUniversityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no container layout params and is not attached, so the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUniversityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply layout params, while attaching
    // is left to the check below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_university, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUniversityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that after the break it still names the view that was not
      // found.
      id = R.id.university_list;
      PullRecyclerView universityList = ViewBindings.findChildViewById(rootView, id);
      if (universityList == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root fails here with
      // ClassCastException.
      return new FragmentUniversityBinding((RelativeLayout) rootView, universityList);
    }
    // Reached only by breaking out of the labeled block; the label and this local share a name
    // without clashing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
