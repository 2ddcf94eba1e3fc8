/*
 * Turns the item_city_walk_two_tab_one5 layout, whose root is a CardView, into a holder for a
 * RecyclerView called nightList and a title TextView. Both inflate methods end in bind, which
 * looks up the two children by id and throws if either one is absent.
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

public final class ItemCityWalkTwoTabOne5Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView nightList;

  @NonNull
  public final TextView tvTitle;

  private ItemCityWalkTwoTabOne5Binding(@NonNull CardView rootView,
      @NonNull RecyclerView nightList, @NonNull TextView tvTitle) {
    // This is the CardView root, set once here and returned by getRoot.
    this.rootView = rootView;
    this.nightList = nightList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkTwoTabOne5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkTwoTabOne5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root its layout params, and attaching only when asked
    // keeps root pointing at the layout's own root. If attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_city_walk_two_tab_one5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkTwoTabOne5Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // night_list is checked before tv_title, so if both are missing the exception names
      // night_list.
      id = R.id.night_list;
      RecyclerView nightList = ViewBindings.findChildViewById(rootView, id);
      if (nightList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException if the root is
      // not a CardView.
      return new ItemCityWalkTwoTabOne5Binding((CardView) rootView, nightList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
