/*
 * Wraps item_travel_city_search, a RelativeLayout row holding an ImageView and a TextView. inflate
 * builds the tree and defers to bind, which resolves both children by id and returns a binding
 * whose fields are all non-null. When a lookup fails the labeled block is abandoned and the
 * exception message carries that child's resource name, so the first missing id, checked add icon
 * before name, is the one reported.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemTravelCitySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemTravelCitySearchAdd;

  @NonNull
  public final TextView itemTravelCitySearchName;

  private ItemTravelCitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemTravelCitySearchAdd,
      @NonNull TextView itemTravelCitySearchName) {
    this.rootView = rootView;
    this.itemTravelCitySearchAdd = itemTravelCitySearchAdd;
    this.itemTravelCitySearchName = itemTravelCitySearchName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelCitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelCitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_travel_city_search, parent, false);
    // Because the inflater was told not to attach, the returned binding's root is the row itself;
    // a parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelCitySearchBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_travel_city_search_add;
      ImageView itemTravelCitySearchAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemTravelCitySearchAdd == null) {
        break missingId;
      }

      id = R.id.item_travel_city_search_name;
      TextView itemTravelCitySearchName = ViewBindings.findChildViewById(rootView, id);
      if (itemTravelCitySearchName == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, so a root of another type passes both
      // lookups and then fails with ClassCastException.
      return new ItemTravelCitySearchBinding((RelativeLayout) rootView, itemTravelCitySearchAdd,
          itemTravelCitySearchName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
