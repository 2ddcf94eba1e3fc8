/*
 * Binds the dialog_city_guide_marker_click layout. inflate builds the tree from the resource, and
 * bind finds nine child views by ID beneath a RelativeLayout root and passes them to the private
 * constructor. Only a complete set produces an instance. Any missing ID ends in an exception that
 * names it, and any view of the wrong class ends in ClassCastException.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogCityGuideMarkerClickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * The cl_bottom element must be a LinearLayout or a subclass, since bind assigns it to this
   * type.
   */
  @NonNull
  public final LinearLayout clBottom;

  /**
   * A second androidx CardView besides cardView; the two are separate views found under different
   * IDs.
   */
  @NonNull
  public final CardView imImgCard;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RelativeLayout reLocation;

  @NonNull
  public final TextView tvDesc;

  /**
   * Typed as a RelativeLayout despite its name, so TextView methods such as setText are not
   * available on it.
   */
  @NonNull
  public final RelativeLayout tvEnterGuide;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind is the only caller and has already rejected any null child before calling it.
   */
  private DialogCityGuideMarkerClickBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull LinearLayout clBottom, @NonNull CardView imImgCard,
      @NonNull ImageView ivImg, @NonNull RelativeLayout reLocation, @NonNull TextView tvDesc,
      @NonNull RelativeLayout tvEnterGuide, @NonNull TextView tvLocation,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clBottom = clBottom;
    this.imImgCard = imImgCard;
    this.ivImg = ivImg;
    this.reLocation = reLocation;
    this.tvDesc = tvDesc;
    this.tvEnterGuide = tvEnterGuide;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityGuideMarkerClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityGuideMarkerClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_city_guide_marker_click, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityGuideMarkerClickBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and is reported by ID.
    int id;
    // Lookups follow field order. If card_view and cl_bottom exist but im_img_card is missing, id
    // holds R.id.im_img_card at the break, the remaining six lookups are skipped, and the message
    // names im_img_card.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      LinearLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.im_img_card;
      CardView imImgCard = ViewBindings.findChildViewById(rootView, id);
      if (imImgCard == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.re_location;
      RelativeLayout reLocation = ViewBindings.findChildViewById(rootView, id);
      if (reLocation == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_enter_guide;
      // Assigned to RelativeLayout, so a tv_enter_guide element of an unrelated class throws
      // ClassCastException here instead of the missing-view exception.
      RelativeLayout tvEnterGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterGuide == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; it runs only after all nine
      // lookups have succeeded.
      return new DialogCityGuideMarkerClickBinding((RelativeLayout) rootView, cardView, clBottom,
          imImgCard, ivImg, reLocation, tvDesc, tvEnterGuide, tvLocation, tvName);
    }
    // Reached only through a break; getResourceName converts the numeric ID into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
