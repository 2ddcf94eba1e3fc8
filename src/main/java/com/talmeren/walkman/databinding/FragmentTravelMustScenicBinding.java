/*
 * Binds the fragment_travel_must_scenic layout, whose root is itself a RecyclerView, so bind needs
 * no ID lookup and stores that root twice, once as the root and once as the list field.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talmeren.walkman.R;

public final class FragmentTravelMustScenicBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView travelMustScenicList;

  private FragmentTravelMustScenicBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView travelMustScenicList) {
    this.rootView = rootView;
    this.travelMustScenicList = travelMustScenicList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelMustScenicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelMustScenicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_travel_must_scenic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelMustScenicBinding bind(@NonNull View rootView) {
    // The explicit check is needed because the @NonNull annotation is not enforced at runtime; a
    // null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list, so this cast and the one on the next line return the same object, and
    // both throw ClassCastException if the root is some other class.
    RecyclerView travelMustScenicList = (RecyclerView) rootView;

    return new FragmentTravelMustScenicBinding((RecyclerView) rootView, travelMustScenicList);
  }
}
