/*
 * Wraps the item_driving_viewpage_line2 layout: a RelativeLayout root with two plain Views,
 * index_normal and index_sel. inflate builds the tree and hands it to bind, which finds both
 * children in that order and throws a NullPointerException naming the first id it cannot find.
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

public final class ItemDrivingViewpageLine2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so callers get no widget-specific methods without casting.
   */
  @NonNull
  public final View indexNormal;

  @NonNull
  public final View indexSel;

  private ItemDrivingViewpageLine2Binding(@NonNull RelativeLayout rootView,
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
  public static ItemDrivingViewpageLine2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrivingViewpageLine2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Adding the view to it happens next when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_driving_viewpage_line2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrivingViewpageLine2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so that the throw below reports the one that failed. If
      // index_normal is missing, index_sel is never searched.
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

      // Both children exist at this point, and the cast requires the root to be a RelativeLayout.
      return new ItemDrivingViewpageLine2Binding((RelativeLayout) rootView, indexNormal, indexSel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
