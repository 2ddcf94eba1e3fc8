/*
 * Wraps an inflated item_vip_equity_line view tree, a MaterialCardView holding an image and a
 * label, and is built only through bind, which the inflate overloads call after creating the tree.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemVipEquityLineBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Set once by bind from the child with ID line_img, so it is never null after a successful bind.
   */
  @NonNull
  public final ImageView lineImg;

  @NonNull
  public final TextView lineLabel;

  private ItemVipEquityLineBinding(@NonNull MaterialCardView rootView, @NonNull ImageView lineImg,
      @NonNull TextView lineLabel) {
    this.rootView = rootView;
    this.lineImg = lineImg;
    this.lineLabel = lineLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipEquityLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the card gets no layout params from a container and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipEquityLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards keeps the parent's layout params
    // on the root and returns the root rather than the parent. When attachToParent is true, parent
    // must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_vip_equity_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipEquityLineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one reported if it is missing.
    int id;
    // If line_img is absent the block exits before line_label is checked, so only the first
    // missing child is named.
    missingId: {
      id = R.id.line_img;
      ImageView lineImg = ViewBindings.findChildViewById(rootView, id);
      if (lineImg == null) {
        break missingId;
      }

      id = R.id.line_label;
      TextView lineLabel = ViewBindings.findChildViewById(rootView, id);
      if (lineLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a MaterialCardView.
      return new ItemVipEquityLineBinding((MaterialCardView) rootView, lineImg, lineLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
