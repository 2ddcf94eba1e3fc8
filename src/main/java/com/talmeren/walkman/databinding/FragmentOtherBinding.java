/*
 * Binds the fragment_other layout, whose root is a NestedScrollView that must contain a
 * RecyclerView with id recycler_view; inflate creates the tree and delegates to bind, which throws
 * if that id is missing.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class FragmentOtherBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView otherScroll;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentOtherBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView otherScroll, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.otherScroll = otherScroll;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as otherScroll rather than looked up, because findChildViewById
      // searches only descendants and would not match the root's own id. otherScroll and getRoot
      // therefore return the same object, and a root of another class throws ClassCastException
      // before any id check.
      NestedScrollView otherScroll = (NestedScrollView) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentOtherBinding((NestedScrollView) rootView, otherScroll, recyclerView);
    }
    // Only the recycler_view lookup can lead here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
