/*
 * Wraps an inflated item_city_walk_two_lines layout and exposes an ImageView and a TextView. bind
 * is the single point that validates the tree: it searches im_lines, then tv_name, and either
 * returns a full binding or throws naming the missing ID.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * Binding for R.layout.item_city_walk_two_lines: one route (or page entry) with its picture and name.
 */
public final class ItemCityWalkTwoLinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imLines;

  @NonNull
  public final TextView tvName;

  /**
   * Fields are set once from views bind has confirmed, so neither is ever null.
   */
  private ItemCityWalkTwoLinesBinding(@NonNull LinearLayout rootView, @NonNull ImageView imLines, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imLines = imLines;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkTwoLinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkTwoLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call and done with addView when asked; this needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_city_walk_two_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkTwoLinesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If im_lines is missing, the block is left at once and tv_name is never searched.
      id = R.id.im_lines;
      ImageView imLines = ViewBindings.findChildViewById(rootView, id);
      if (imLines == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Only reached with both views found; a root that is not a LinearLayout makes the cast
      // throw.
      return new ItemCityWalkTwoLinesBinding((LinearLayout) rootView, imLines, tvName);
    }
    // Turns the numeric ID into its resource name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
