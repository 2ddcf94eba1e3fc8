/*
 * Binds the item_city_walk_food layout, whose RelativeLayout root is exposed twice, as the private
 * root and as the public cityWalkFoodBac field, alongside five text and image children. inflate
 * builds the view tree and delegates to bind, which resolves the children in declaration order and
 * throws, naming the first absent id. A binding therefore exists only when all five child lookups
 * succeed.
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
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class ItemCityWalkFoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout cityWalkFoodBac;

  @NonNull
  public final TextView foodContent;

  @NonNull
  public final RoundImageView foodImg;

  @NonNull
  public final TextView foodName;

  @NonNull
  public final ImageView foodNum;

  @NonNull
  public final TextView foodTips;

  private ItemCityWalkFoodBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cityWalkFoodBac, @NonNull TextView foodContent,
      @NonNull RoundImageView foodImg, @NonNull TextView foodName, @NonNull ImageView foodNum,
      @NonNull TextView foodTips) {
    this.rootView = rootView;
    this.cityWalkFoodBac = cityWalkFoodBac;
    this.foodContent = foodContent;
    this.foodImg = foodImg;
    this.foodName = foodName;
    this.foodNum = foodNum;
    this.foodTips = foodTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root comes back instead of parent; parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.item_city_walk_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkFoodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is not searched for by id; it is cast directly, because findChildViewById looks
      // only at the root's descendants, and a root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout cityWalkFoodBac = (RelativeLayout) rootView;

      id = R.id.food_content;
      TextView foodContent = ViewBindings.findChildViewById(rootView, id);
      if (foodContent == null) {
        break missingId;
      }

      id = R.id.food_img;
      RoundImageView foodImg = ViewBindings.findChildViewById(rootView, id);
      if (foodImg == null) {
        break missingId;
      }

      id = R.id.food_name;
      TextView foodName = ViewBindings.findChildViewById(rootView, id);
      if (foodName == null) {
        break missingId;
      }

      id = R.id.food_num;
      // Declared as a plain ImageView, unlike food_img, so any ImageView or subclass satisfies
      // this lookup.
      ImageView foodNum = ViewBindings.findChildViewById(rootView, id);
      if (foodNum == null) {
        break missingId;
      }

      id = R.id.food_tips;
      TextView foodTips = ViewBindings.findChildViewById(rootView, id);
      if (foodTips == null) {
        break missingId;
      }

      return new ItemCityWalkFoodBinding((RelativeLayout) rootView, cityWalkFoodBac, foodContent,
          foodImg, foodName, foodNum, foodTips);
    }
    // Reached only when a lookup broke out; a missing food_name, for example, leaves id at that
    // value after food_content and food_img were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
