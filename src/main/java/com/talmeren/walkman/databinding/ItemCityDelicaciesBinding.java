/*
 * Wraps the item_city_delicacies layout, a ConstraintLayout root with two images, a CardView and a
 * title TextView as required children. inflate builds the tree and passes it to bind, which looks
 * up im_bac, im_card, im_look and tv_title in that order. bind returns a binding only when all
 * four are found; otherwise it throws for the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemCityDelicaciesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imBac;

  @NonNull
  public final CardView imCard;

  @NonNull
  public final ImageView imLook;

  @NonNull
  public final TextView tvTitle;

  private ItemCityDelicaciesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imBac,
      @NonNull CardView imCard, @NonNull ImageView imLook, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imBac = imBac;
    this.imCard = imCard;
    this.imLook = imLook;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityDelicaciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityDelicaciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater compute layout params; the root is added by addView below only when
    // attachToParent is true, which needs parent non-null.
    View root = inflater.inflate(R.layout.item_city_delicacies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityDelicaciesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each null lookup breaks to the error path after this block, leaving id set to the id that
    // could not be found.
    missingId: {
      id = R.id.im_bac;
      ImageView imBac = ViewBindings.findChildViewById(rootView, id);
      if (imBac == null) {
        break missingId;
      }

      id = R.id.im_card;
      // The CardView type is fixed by the assignment, so a view with id im_card of another type
      // fails with ClassCastException rather than returning null.
      CardView imCard = ViewBindings.findChildViewById(rootView, id);
      if (imCard == null) {
        break missingId;
      }

      id = R.id.im_look;
      ImageView imLook = ViewBindings.findChildViewById(rootView, id);
      if (imLook == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new ItemCityDelicaciesBinding((ConstraintLayout) rootView, imBac, imCard, imLook,
          tvTitle);
    }
    // Lookup order decides the message: if im_look and tv_title are both missing, only im_look's
    // full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
