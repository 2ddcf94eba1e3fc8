/*
 * Wraps one inflated shop item layout, whose root is a RelativeLayout, and exposes its five
 * required child views as final fields. Callers either inflate the layout through an inflate
 * overload or pass an existing view to bind. Both paths end in bind, which resolves every child by
 * id before the private constructor runs, so a constructed binding never holds a missing view.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class ItemECommercShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout reImg;

  @NonNull
  public final RoundImageView shopImg;

  @NonNull
  public final TextView shopTitle;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvShopPrice;

  private ItemECommercShopBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout reImg,
      @NonNull RoundImageView shopImg, @NonNull TextView shopTitle,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvShopPrice) {
    this.rootView = rootView;
    this.reImg = reImg;
    this.shopImg = shopImg;
    this.shopTitle = shopTitle;
    this.tvOriginPrice = tvOriginPrice;
    this.tvShopPrice = tvShopPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemECommercShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout parameters from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemECommercShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Attaching happens separately below, and setting attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_e_commerc_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemECommercShopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first absent
    // child. For example, if re_img exists but shop_img does not, the message names shop_img and
    // the last three lookups never run.
    missingId: {
      id = R.id.re_img;
      RelativeLayout reImg = ViewBindings.findChildViewById(rootView, id);
      if (reImg == null) {
        break missingId;
      }

      id = R.id.shop_img;
      RoundImageView shopImg = ViewBindings.findChildViewById(rootView, id);
      if (shopImg == null) {
        break missingId;
      }

      id = R.id.shop_title;
      TextView shopTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopTitle == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_shop_price;
      TextView tvShopPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShopPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // every child was found.
      return new ItemECommercShopBinding((RelativeLayout) rootView, reImg, shopImg, shopTitle,
          tvOriginPrice, tvShopPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
