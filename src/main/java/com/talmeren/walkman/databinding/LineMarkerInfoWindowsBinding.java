/*
 * Wraps the line_marker_info_windows layout in a binding whose root is a RelativeLayout and whose
 * four required children, including a SharpRelativeLayout and a CardView, are held as public final
 * fields. inflate builds the view tree and passes it to bind. bind checks the children in a fixed
 * order and either builds the binding or throws a NullPointerException naming the first absent ID.
 * Once built, every field is non-null for the binding's lifetime, since each is final and set only
 * in the private constructor.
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
import com.talmeren.walkman.lding.widget.sharpview.SharpRelativeLayout;

public final class LineMarkerInfoWindowsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SharpRelativeLayout cardView;

  @NonNull
  public final CardView imImgCard;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvName;

  private LineMarkerInfoWindowsBinding(@NonNull RelativeLayout rootView,
      @NonNull SharpRelativeLayout cardView, @NonNull CardView imImgCard, @NonNull ImageView ivImg,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imImgCard = imImgCard;
    this.ivImg = ivImg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineMarkerInfoWindowsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineMarkerInfoWindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns this layout's root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.line_marker_info_windows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineMarkerInfoWindowsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.card_view;
      SharpRelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; all four children have
      // already been found by this point.
      return new LineMarkerInfoWindowsBinding((RelativeLayout) rootView, cardView, imImgCard, ivImg,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
