/*
 * Binds the activity_museum_list layout, rooted in a RelativeLayout, to an ImageView, a
 * PullRecyclerView and the root itself. bind looks up the two child ids in order and throws a
 * NullPointerException naming the first one missing. Otherwise it returns a binding whose fields
 * are all set.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class ActivityMuseumListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView museumBack;

  @NonNull
  public final PullRecyclerView museumList;

  /**
   * Same object as rootView: bind takes it by casting the root instead of by a lookup, so it is
   * never reported missing.
   */
  @NonNull
  public final RelativeLayout reRoot;

  private ActivityMuseumListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView museumBack, @NonNull PullRecyclerView museumList,
      @NonNull RelativeLayout reRoot) {
    this.rootView = rootView;
    this.museumBack = museumBack;
    this.museumList = museumList;
    this.reRoot = reRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMuseumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMuseumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's root is returned. It is added to parent only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_museum_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMuseumListBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id in "id".
    int id;
    missingId: {
      id = R.id.museum_back;
      ImageView museumBack = ViewBindings.findChildViewById(rootView, id);
      if (museumBack == null) {
        break missingId;
      }

      id = R.id.museum_list;
      PullRecyclerView museumList = ViewBindings.findChildViewById(rootView, id);
      if (museumList == null) {
        break missingId;
      }

      // No lookup here: this cast can only fail with a ClassCastException, never with the
      // missing-view exception below.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      return new ActivityMuseumListBinding((RelativeLayout) rootView, museumBack, museumList,
          reRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
