/*
 * Wraps the item_special_city_all layout, whose root is a CardView holding a second CardView, an
 * ImageView and two TextViews. Each inflate overload produces the root view and passes it to bind,
 * which looks up every child by id. bind returns a holder only when all four are found; the first
 * one it cannot find ends the lookup and is reported in a NullPointerException. The root stays
 * private and is reached through getRoot, while the children are public final fields.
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

public final class ItemSpecialCityAllBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A CardView nested inside the root, looked up by its own id and kept apart from rootView, which
   * is also a CardView.
   */
  @NonNull
  public final CardView cardImgView;

  @NonNull
  public final ImageView imSpecialHotCity;

  @NonNull
  public final TextView tvHotcityContent;

  @NonNull
  public final TextView tvHotcityTitle;

  private ItemSpecialCityAllBinding(@NonNull CardView rootView, @NonNull CardView cardImgView,
      @NonNull ImageView imSpecialHotCity, @NonNull TextView tvHotcityContent,
      @NonNull TextView tvHotcityTitle) {
    this.rootView = rootView;
    this.cardImgView = cardImgView;
    this.imSpecialHotCity = imSpecialHotCity;
    this.tvHotcityContent = tvHotcityContent;
    this.tvHotcityTitle = tvHotcityTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialCityAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialCityAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view the item root even when parent is
    // given; parent is used only for layout parameters and, when attachToParent is true, for the
    // addView call, which then needs it to be non-null.
    View root = inflater.inflate(R.layout.item_special_city_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialCityAllBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view, so a root
    // missing tv_hotcity_content and tv_hotcity_title reports only tv_hotcity_content.
    missingId: {
      id = R.id.card_img_view;
      CardView cardImgView = ViewBindings.findChildViewById(rootView, id);
      if (cardImgView == null) {
        break missingId;
      }

      id = R.id.im_special_hot_city;
      ImageView imSpecialHotCity = ViewBindings.findChildViewById(rootView, id);
      if (imSpecialHotCity == null) {
        break missingId;
      }

      id = R.id.tv_hotcity_content;
      TextView tvHotcityContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHotcityContent == null) {
        break missingId;
      }

      id = R.id.tv_hotcity_title;
      TextView tvHotcityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotcityTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; a root of another type throws
      // ClassCastException here.
      return new ItemSpecialCityAllBinding((CardView) rootView, cardImgView, imSpecialHotCity,
          tvHotcityContent, tvHotcityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
