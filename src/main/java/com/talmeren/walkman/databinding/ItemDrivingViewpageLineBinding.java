/*
 * Wraps the item_driving_viewpage_line layout, a RelativeLayout root holding two Views with ids
 * index_normal and index_sel, typed only as View. inflate creates the tree and passes it to bind,
 * which resolves both children in order and either returns the binding or throws an exception
 * naming the missing id.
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

public final class ItemDrivingViewpageLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View indexNormal;

  @NonNull
  public final View indexSel;

  private ItemDrivingViewpageLineBinding(@NonNull RelativeLayout rootView,
      @NonNull View indexNormal, @NonNull View indexSel) {
    this.rootView = rootView;
    this.indexNormal = indexNormal;
    this.indexSel = indexSel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrivingViewpageLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrivingViewpageLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout keeps parent's layout params. attachToParent true adds it
    // right after, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_driving_viewpage_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrivingViewpageLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Recording the id first lets the message below name whichever lookup failed. A missing
      // index_normal stops the search before index_sel is looked up.
      id = R.id.index_normal;
      View indexNormal = ViewBindings.findChildViewById(rootView, id);
      if (indexNormal == null) {
        break missingId;
      }

      id = R.id.index_sel;
      View indexSel = ViewBindings.findChildViewById(rootView, id);
      if (indexSel == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root of another class fails the RelativeLayout
      // cast.
      return new ItemDrivingViewpageLineBinding((RelativeLayout) rootView, indexNormal, indexSel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
