/*
 * Binds the fragment_en_scenic layout, whose root is a PullRecyclerView. bind looks up no children
 * and wraps that root, so enScenicList and getRoot return the same object.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class FragmentEnScenicBinding implements ViewBinding {
  @NonNull
  private final PullRecyclerView rootView;

  @NonNull
  public final PullRecyclerView enScenicList;

  private FragmentEnScenicBinding(@NonNull PullRecyclerView rootView,
      @NonNull PullRecyclerView enScenicList) {
    this.rootView = rootView;
    this.enScenicList = enScenicList;
  }

  @Override
  @NonNull
  public PullRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnScenicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnScenicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the root is added afterwards, which throws if
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_en_scenic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnScenicBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would produce a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException when the layout root is not a PullRecyclerView or a subclass of
    // it.
    PullRecyclerView enScenicList = (PullRecyclerView) rootView;

    return new FragmentEnScenicBinding((PullRecyclerView) rootView, enScenicList);
  }
}
