/*
 * Binds item_vip_equity_bk, whose root is a Material Components MaterialCardView, to an image and
 * a label. inflate creates the views, and bind finds both children by id. It returns a binding
 * whose getRoot exposes the card itself, and throws NullPointerException if either child is
 * absent.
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

public final class ItemVipEquityBkBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot returns the card without callers having to cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView lineImg;

  @NonNull
  public final TextView lineLabel;

  private ItemVipEquityBkBinding(@NonNull MaterialCardView rootView, @NonNull ImageView lineImg,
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
  public static ItemVipEquityBkBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached item with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipEquityBkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vip_equity_bk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipEquityBkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // line_img is looked up before line_label, and the id held at the time of a break names the
    // missing view.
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

      // Casts the root to MaterialCardView; a layout with another root type throws
      // ClassCastException here.
      return new ItemVipEquityBkBinding((MaterialCardView) rootView, lineImg, lineLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
