/*
 * Wraps the item_special_city layout: a CardView root holding one ImageView and one TextView. The
 * inflate overloads inflate the layout and hand the root to bind. bind finds both children by id
 * and builds the holder, or throws a NullPointerException naming the first id it could not find.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemSpecialCityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imSpecialHotCity;

  @NonNull
  public final TextView tvSpecialHotCity;

  private ItemSpecialCityBinding(@NonNull CardView rootView, @NonNull ImageView imSpecialHotCity,
      @NonNull TextView tvSpecialHotCity) {
    this.rootView = rootView;
    this.imSpecialHotCity = imSpecialHotCity;
    this.tvSpecialHotCity = tvSpecialHotCity;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is built detached and with no layout parameters taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens below only on request, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.item_special_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialCityBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    // The image is checked before the text, so if both are absent the error names
    // im_special_hot_city.
    missingId: {
      id = R.id.im_special_hot_city;
      ImageView imSpecialHotCity = ViewBindings.findChildViewById(rootView, id);
      if (imSpecialHotCity == null) {
        break missingId;
      }

      id = R.id.tv_special_hot_city;
      TextView tvSpecialHotCity = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialHotCity == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a CardView or this cast throws
      // ClassCastException.
      return new ItemSpecialCityBinding((CardView) rootView, imSpecialHotCity, tvSpecialHotCity);
    }
    // The resource name of the missing id, in package:type/entry form, is appended to the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
