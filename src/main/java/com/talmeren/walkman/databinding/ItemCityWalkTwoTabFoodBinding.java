/*
 * Turns the item_city_walk_two_tab_food layout into a holder of typed view references. inflate,
 * with or without a parent, hands the inflated root to bind. bind finds seven children by id in a
 * fixed order and throws on the first one it cannot find, so the private constructor only runs
 * once all of them exist. The fields are final and are set once.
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
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class ItemCityWalkTwoTabFoodBinding implements ViewBinding {
  /**
   * This is the layout root, cast to RelativeLayout in bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardContent;

  @NonNull
  public final ImageView imFoodSort;

  @NonNull
  public final RoundImageView imImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private ItemCityWalkTwoTabFoodBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardContent, @NonNull ImageView imFoodSort, @NonNull RoundImageView imImg,
      @NonNull TextView tvContent, @NonNull TextView tvGo, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.imFoodSort = imFoodSort;
    this.imImg = imImg;
    this.tvContent = tvContent;
    this.tvGo = tvGo;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied and the view is returned
   * detached.
   */
  @NonNull
  public static ItemCityWalkTwoTabFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkTwoTabFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is done separately so root is always the
    // layout's own root. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_city_walk_two_tab_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkTwoTabFoodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.card_content;
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.im_food_sort;
      ImageView imFoodSort = ViewBindings.findChildViewById(rootView, id);
      if (imFoodSort == null) {
        break missingId;
      }

      id = R.id.im_img;
      RoundImageView imImg = ViewBindings.findChildViewById(rootView, id);
      if (imImg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all seven lookups succeed, and it throws
      // ClassCastException if the root is some other type.
      return new ItemCityWalkTwoTabFoodBinding((RelativeLayout) rootView, cardContent, imFoodSort,
          imImg, tvContent, tvGo, tvPrice, tvTitle);
    }
    // For example, if every view up to tv_go is found but tv_price is not, id holds R.id.tv_price,
    // and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
