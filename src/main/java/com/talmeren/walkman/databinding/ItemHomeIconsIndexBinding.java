/*
 * Binds the item_home_icons_index layout, a RelativeLayout root holding two plain views,
 * index_normal and index_sel. The inflate overloads create the view tree and pass it to bind. bind
 * must find both children before it builds the binding. The fields are final, so each newly
 * inflated view needs its own binding.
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

public final class ItemHomeIconsIndexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View indexNormal;

  @NonNull
  public final View indexSel;

  private ItemHomeIconsIndexBinding(@NonNull RelativeLayout rootView, @NonNull View indexNormal,
      @NonNull View indexSel) {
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
  public static ItemHomeIconsIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeIconsIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_icons_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeIconsIndexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. id always holds
    // the last id tried, so the message names the first missing child, for example index_sel when
    // only index_normal is found.
    missingId: {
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

      return new ItemHomeIconsIndexBinding((RelativeLayout) rootView, indexNormal, indexSel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
