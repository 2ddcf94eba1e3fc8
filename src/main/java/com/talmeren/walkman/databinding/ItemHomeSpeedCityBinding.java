/*
 * Binds item_home_speed_city, a CardView root with a single ImageView child, home_speed_img.
 * inflate creates the tree and defers to bind, which looks up the image and casts the root.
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

public final class ItemHomeSpeedCityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView homeSpeedImg;

  private ItemHomeSpeedCityBinding(@NonNull CardView rootView, @NonNull ImageView homeSpeedImg) {
    this.rootView = rootView;
    this.homeSpeedImg = homeSpeedImg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSpeedCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSpeedCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_speed_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSpeedCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.home_speed_img;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. A match of another type fails the ImageView assignment with
      // ClassCastException.
      ImageView homeSpeedImg = ViewBindings.findChildViewById(rootView, id);
      if (homeSpeedImg == null) {
        break missingId;
      }

      return new ItemHomeSpeedCityBinding((CardView) rootView, homeSpeedImg);
    }
    // This is reached only after a break. getResourceName turns the numeric id back into a
    // readable package:id/name form for the message, which is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
