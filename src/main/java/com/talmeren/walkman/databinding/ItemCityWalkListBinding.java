/*
 * Binds the item_city_walk_list layout, a RelativeLayout root that contains a CardView, four
 * TextViews and an ImageView. inflate always delegates to bind, which finds each child by id,
 * stops at the first one that is missing and throws with that view's resource name. The root is a
 * RelativeLayout, while cardRoot is a child CardView found by lookup, so getRoot and cardRoot
 * return different views.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemCityWalkListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found below the root by id; findChildViewById searches inside each child, so this may be a
   * nested view rather than a direct child.
   */
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final TextView cityWalkTwoLabel;

  @NonNull
  public final TextView itemCityName;

  @NonNull
  public final TextView itemCurretCity;

  @NonNull
  public final ImageView itemIm;

  @NonNull
  public final TextView itemScenicNum;

  private ItemCityWalkListBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardRoot, @NonNull TextView cityWalkTwoLabel,
      @NonNull TextView itemCityName, @NonNull TextView itemCurretCity,
      @NonNull ImageView itemIm, @NonNull TextView itemScenicNum) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.cityWalkTwoLabel = cityWalkTwoLabel;
    this.itemCityName = itemCityName;
    this.itemCurretCity = itemCurretCity;
    this.itemIm = itemIm;
    this.itemScenicNum = itemScenicNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item root is returned even when it is then added to parent,
    // which must be non-null in that case.
    View root = inflater.inflate(R.layout.item_city_walk_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order from card_root to item_scenic_num; id always holds the one being
    // tried, so breaking out keeps it for the error message.
    missingId: {
      id = R.id.card_root;
      CardView cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.city_walk_two_label;
      TextView cityWalkTwoLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkTwoLabel == null) {
        break missingId;
      }

      id = R.id.item_city_name;
      TextView itemCityName = ViewBindings.findChildViewById(rootView, id);
      if (itemCityName == null) {
        break missingId;
      }

      id = R.id.item_curret_city;
      TextView itemCurretCity = ViewBindings.findChildViewById(rootView, id);
      if (itemCurretCity == null) {
        break missingId;
      }

      id = R.id.item_im;
      // A view with this id that is not an ImageView makes this assignment throw
      // ClassCastException rather than reach the missing-view path.
      ImageView itemIm = ViewBindings.findChildViewById(rootView, id);
      if (itemIm == null) {
        break missingId;
      }

      id = R.id.item_scenic_num;
      TextView itemScenicNum = ViewBindings.findChildViewById(rootView, id);
      if (itemScenicNum == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ItemCityWalkListBinding((RelativeLayout) rootView, cardRoot, cityWalkTwoLabel,
          itemCityName, itemCurretCity, itemIm, itemScenicNum);
    }
    // Only a null lookup gets here; if item_curret_city is absent, the message names it, and
    // item_im is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
