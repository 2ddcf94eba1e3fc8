/*
 * Wraps the fragment_walkman_home layout, whose RelativeLayout root must hold a child
 * RelativeLayout with id re_walkman_home. inflate builds the tree and passes its root to bind.
 * bind finds that child and stores it with the root in final fields, or throws a
 * NullPointerException naming the id when the child is absent.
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

public final class FragmentWalkmanHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout reWalkmanHome;

  private FragmentWalkmanHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout reWalkmanHome) {
    this.rootView = rootView;
    this.reWalkmanHome = reWalkmanHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkmanHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is detached, and the caller adds getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkmanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false and applied below, so a parent can supply layout params without
    // the view being added twice.
    View root = inflater.inflate(R.layout.fragment_walkman_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkmanHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup covers only descendants, so the root cannot satisfy this id itself.
      id = R.id.re_walkman_home;
      RelativeLayout reWalkmanHome = ViewBindings.findChildViewById(rootView, id);
      if (reWalkmanHome == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentWalkmanHomeBinding((RelativeLayout) rootView, reWalkmanHome);
    }
    // Only the break above leads here, with id still set to the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
