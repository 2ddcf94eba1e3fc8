/*
 * Inflates item_museum_item_img, or wraps an existing view of it, and keeps typed references to
 * the image, its card and the name label. Inflation goes through bind, which looks up all three by
 * id in order and throws with the name of the first one missing. The root must be a
 * RelativeLayout.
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

public final class ItemMuseumItemImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView museumImg;

  @NonNull
  public final CardView museumImgCard;

  @NonNull
  public final TextView tvMuseumImgName;

  private ItemMuseumItemImgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView museumImg, @NonNull CardView museumImgCard,
      @NonNull TextView tvMuseumImgName) {
    this.rootView = rootView;
    this.museumImg = museumImg;
    this.museumImgCard = museumImgCard;
    this.tvMuseumImgName = tvMuseumImgName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMuseumItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params during inflation, and addView attaches the root
   * afterwards. So attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemMuseumItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_museum_item_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMuseumItemImgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order of lookups decides which id the exception reports. If museum_img and
    // museum_img_card are found but tv_museum_img_name is not, id holds R.id.tv_museum_img_name at
    // the break.
    missingId: {
      id = R.id.museum_img;
      ImageView museumImg = ViewBindings.findChildViewById(rootView, id);
      if (museumImg == null) {
        break missingId;
      }

      id = R.id.museum_img_card;
      CardView museumImgCard = ViewBindings.findChildViewById(rootView, id);
      if (museumImgCard == null) {
        break missingId;
      }

      id = R.id.tv_museum_img_name;
      TextView tvMuseumImgName = ViewBindings.findChildViewById(rootView, id);
      if (tvMuseumImgName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout, and it runs only after all three
      // children have been found.
      return new ItemMuseumItemImgBinding((RelativeLayout) rootView, museumImg, museumImgCard,
          tvMuseumImgName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
