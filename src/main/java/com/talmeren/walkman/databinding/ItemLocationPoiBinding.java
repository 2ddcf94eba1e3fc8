/*
 * Binds the item_location_poi layout, a LinearLayout root with two TextViews, item_info and
 * item_name, into a holder with typed fields. The inflate overloads inflate the layout and pass
 * the root to bind. bind resolves item_info before item_name and builds the holder only when both
 * are found.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemLocationPoiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemInfo;

  @NonNull
  public final TextView itemName;

  private ItemLocationPoiBinding(@NonNull LinearLayout rootView, @NonNull TextView itemInfo,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemInfo = itemInfo;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached after inflation by addView rather than by the inflater, so parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static ItemLocationPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_location_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationPoiBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // If both ids are absent, the search stops at item_info, so that is the id reported and
    // item_name is never searched.
    missingId: {
      id = R.id.item_info;
      TextView itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The LinearLayout cast is unchecked, so a root of another class throws ClassCastException.
      return new ItemLocationPoiBinding((LinearLayout) rootView, itemInfo, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
