/*
 * Gives typed access to the dialog_show_map_perimeter_scenic layout, whose root is a
 * CoordinatorLayout holding a RecyclerView and a RelativeLayout. Both inflate methods end in bind,
 * which looks up the two children in order. bind constructs the binding only when both are found
 * and otherwise throws, naming the missing id.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogShowMapPerimeterScenicBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root to that class; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView mapScenicList;

  @NonNull
  public final RelativeLayout reScenicDialog;

  private DialogShowMapPerimeterScenicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView mapScenicList, @NonNull RelativeLayout reScenicDialog) {
    this.rootView = rootView;
    this.mapScenicList = mapScenicList;
    this.reScenicDialog = reScenicDialog;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowMapPerimeterScenicBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowMapPerimeterScenicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root even when a parent is supplied.
    View root = inflater.inflate(R.layout.dialog_show_map_perimeter_scenic, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowMapPerimeterScenicBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block; only when both views exist does the return inside
    // run.
    missingId: {
      id = R.id.map_scenic_list;
      RecyclerView mapScenicList = ViewBindings.findChildViewById(rootView, id);
      if (mapScenicList == null) {
        break missingId;
      }

      id = R.id.re_scenic_dialog;
      RelativeLayout reScenicDialog = ViewBindings.findChildViewById(rootView, id);
      if (reScenicDialog == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs after both lookups and throws ClassCastException for any
      // other root type.
      return new DialogShowMapPerimeterScenicBinding((CoordinatorLayout) rootView, mapScenicList,
          reScenicDialog);
    }
    // If map_scenic_list is missing, re_scenic_dialog is never checked and the message names
    // map_scenic_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
