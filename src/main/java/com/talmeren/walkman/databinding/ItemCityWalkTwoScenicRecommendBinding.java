/*
 * Turns the item_city_walk_two_scenic_recommend layout into a holder of typed view references. A
 * caller enters through inflate with a LayoutInflater, or through bind with a root that is already
 * inflated, and each inflate path ends in bind. bind finds all seven children by id before it
 * calls the private constructor, so a holder is only made once every view exists, and its final
 * fields never change after that.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class ItemCityWalkTwoScenicRecommendBinding implements ViewBinding {
  /**
   * This is the layout root as a RelativeLayout, cast from the view given to bind, and getRoot
   * returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardContent;

  @NonNull
  public final RoundImageView imImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ItemCityWalkTwoScenicRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardContent, @NonNull RoundImageView imImg, @NonNull TextView tvContent,
      @NonNull TextView tvGo, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.imImg = imImg;
    this.tvContent = tvContent;
    this.tvGo = tvGo;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes are dropped and the view stays detached.
   */
  @NonNull
  public static ItemCityWalkTwoScenicRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkTwoScenicRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and attaching is done by
    // hand below, so root is always the layout's own root and not the parent. If attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.item_city_walk_two_scenic_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The children are searched below rootView in the order the fields are declared, and the first
   * id that finds nothing stops the search.
   */
  @NonNull
  public static ItemCityWalkTwoScenicRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.card_content;
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the root of the bound layout is
      // some other view type.
      return new ItemCityWalkTwoScenicRecommendBinding((RelativeLayout) rootView, cardContent, imImg,
          tvContent, tvGo, tvTime, tvTitle, tvType);
    }
    // For example, if card_content is found but im_img is not, id still holds R.id.im_img here, so
    // the message names im_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
