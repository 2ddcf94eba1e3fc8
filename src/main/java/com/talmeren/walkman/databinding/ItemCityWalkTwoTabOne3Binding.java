/*
 * Turns the item_city_walk_two_tab_one3 layout, whose root is a CardView, into a holder for a
 * RecyclerView called lineList and a title TextView. The inflate methods feed their result to
 * bind, which throws unless both children are found below the root.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemCityWalkTwoTabOne3Binding implements ViewBinding {
  /**
   * This is the CardView root, cast in bind after both lookups succeed, and getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView lineList;

  @NonNull
  public final TextView tvTitle;

  private ItemCityWalkTwoTabOne3Binding(@NonNull CardView rootView,
      @NonNull RecyclerView lineList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineList = lineList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkTwoTabOne3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkTwoTabOne3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params, but adding it to the parent is left to the
    // check below. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_city_walk_two_tab_one3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkTwoTabOne3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // line_list is looked up first, so a layout missing both views reports line_list.
      id = R.id.line_list;
      RecyclerView lineList = ViewBindings.findChildViewById(rootView, id);
      if (lineList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if the layout root is some other view type.
      return new ItemCityWalkTwoTabOne3Binding((CardView) rootView, lineList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
