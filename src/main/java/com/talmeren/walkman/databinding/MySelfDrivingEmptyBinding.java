/*
 * Wraps the my_self_driving_empty layout so callers reach its ConstraintLayout root and its
 * tv_empty_list TextView through typed fields instead of repeated lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind finds the child and builds the instance, and it
 * can also be called directly on a tree inflated elsewhere.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class MySelfDrivingEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEmptyList;

  private MySelfDrivingEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEmptyList) {
    this.rootView = rootView;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySelfDrivingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySelfDrivingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which is what bind
    // needs. parent still supplies layout params, and attaching happens on the next line, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.my_self_driving_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySelfDrivingEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_empty_list;
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      // A missing child leaves the block early, so the exception below names the id still held in
      // id.
      if (tvEmptyList == null) {
        break missingId;
      }

      return new MySelfDrivingEmptyBinding((ConstraintLayout) rootView, tvEmptyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
