/*
 * Turns the item_city_walk_two_tab2 layout, whose root is a CardView, into a holder for a
 * RecyclerView called acitvitesList and a title TextView. Both inflate methods end in bind, which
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

public final class ItemCityWalkTwoTab2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView acitvitesList;

  @NonNull
  public final TextView tvTitle;

  private ItemCityWalkTwoTab2Binding(@NonNull CardView rootView,
      @NonNull RecyclerView acitvitesList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.acitvitesList = acitvitesList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkTwoTab2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkTwoTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root its layout params, and attaching only when asked
    // means bind always gets the layout root. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_city_walk_two_tab2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkTwoTab2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // acitvites_list is checked before tv_title, so if both are missing the exception names
      // acitvites_list.
      id = R.id.acitvites_list;
      RecyclerView acitvitesList = ViewBindings.findChildViewById(rootView, id);
      if (acitvitesList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The CardView cast throws ClassCastException if the
      // root is some other type.
      return new ItemCityWalkTwoTab2Binding((CardView) rootView, acitvitesList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
