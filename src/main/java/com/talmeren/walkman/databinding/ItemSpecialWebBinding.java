/*
 * Wraps the item_special_web layout: a RelativeLayout root holding a CardView, two ImageViews, an
 * inner RelativeLayout and four TextViews. Both inflate overloads hand the inflated root to bind,
 * which searches for each child by id in a fixed order. If every lookup succeeds, bind builds the
 * holder with all eight views; the first failed lookup ends the search and becomes a
 * NullPointerException that names the missing id. Callers use the public final fields to fill the
 * item and getRoot to place it in a container.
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

public final class ItemSpecialWebBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot, so callers cannot swap the root the child fields
   * were found under.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardWebImg;

  @NonNull
  public final ImageView imFirsttitleBac;

  @NonNull
  public final ImageView imWebImg;

  /**
   * An inner RelativeLayout found by id under the root; it is a separate view from rootView even
   * though both have the same type.
   */
  @NonNull
  public final RelativeLayout reFirstTitle;

  @NonNull
  public final TextView tvFirstTitle;

  @NonNull
  public final TextView tvImgTitle;

  @NonNull
  public final TextView tvSecondaryTitle;

  @NonNull
  public final TextView tvText;

  private ItemSpecialWebBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardWebImg,
      @NonNull ImageView imFirsttitleBac, @NonNull ImageView imWebImg,
      @NonNull RelativeLayout reFirstTitle, @NonNull TextView tvFirstTitle,
      @NonNull TextView tvImgTitle, @NonNull TextView tvSecondaryTitle, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.cardWebImg = cardWebImg;
    this.imFirsttitleBac = imFirsttitleBac;
    this.imWebImg = imWebImg;
    this.reFirstTitle = reFirstTitle;
    this.tvFirstTitle = tvFirstTitle;
    this.tvImgTitle = tvImgTitle;
    this.tvSecondaryTitle = tvSecondaryTitle;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the new tree has no container-supplied
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the item view, not parent; addView then attaches it
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_special_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialWebBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    // The eight lookups run top to bottom and stop at the first miss, so with tv_imgTitle and
    // tv_text both gone, id holds tv_imgTitle when the block is left and only that name is
    // reported.
    missingId: {
      id = R.id.card_web_img;
      CardView cardWebImg = ViewBindings.findChildViewById(rootView, id);
      if (cardWebImg == null) {
        break missingId;
      }

      id = R.id.im_firsttitle_bac;
      ImageView imFirsttitleBac = ViewBindings.findChildViewById(rootView, id);
      if (imFirsttitleBac == null) {
        break missingId;
      }

      id = R.id.im_web_img;
      ImageView imWebImg = ViewBindings.findChildViewById(rootView, id);
      if (imWebImg == null) {
        break missingId;
      }

      id = R.id.re_firstTitle;
      RelativeLayout reFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (reFirstTitle == null) {
        break missingId;
      }

      id = R.id.tv_firstTitle;
      TextView tvFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTitle == null) {
        break missingId;
      }

      id = R.id.tv_imgTitle;
      TextView tvImgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImgTitle == null) {
        break missingId;
      }

      id = R.id.tv_secondaryTitle;
      TextView tvSecondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryTitle == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Runs only after all eight views were found; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ItemSpecialWebBinding((RelativeLayout) rootView, cardWebImg, imFirsttitleBac,
          imWebImg, reFirstTitle, tvFirstTitle, tvImgTitle, tvSecondaryTitle, tvText);
    }
    // The numeric id is turned into its package:type/entry name so the exception identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
