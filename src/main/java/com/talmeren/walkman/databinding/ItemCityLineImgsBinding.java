/*
 * Binds the single ImageView of the item_city_line_imgs layout, whose root is a CardView. inflate
 * builds the views and passes them to bind. bind requires img_detail to be present and throws with
 * its resource name otherwise.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemCityLineImgsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgDetail;

  private ItemCityLineImgsBinding(@NonNull CardView rootView, @NonNull ImageView imgDetail) {
    this.rootView = rootView;
    this.imgDetail = imgDetail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityLineImgsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityLineImgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it happens by addView and only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_city_line_imgs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityLineImgsBinding bind(@NonNull View rootView) {
    int id;
    // Even with one lookup, the labeled block keeps the same failure path: a break sends control
    // to the code that names the missing id.
    missingId: {
      id = R.id.img_detail;
      ImageView imgDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgDetail == null) {
        break missingId;
      }

      // The root is cast to CardView only after img_detail is found; a root of another class
      // raises a ClassCastException here.
      return new ItemCityLineImgsBinding((CardView) rootView, imgDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
