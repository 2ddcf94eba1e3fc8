/*
 * Binds the item_city_thematic_line layout, a RelativeLayout with two image views and three
 * TextViews, to typed fields. The inflate overloads create the view tree and pass its root to
 * bind. bind searches for the five children in a fixed order and constructs the binding only when
 * all five are found. The first missing view ends the search and is named in a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class ItemCityThematicLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView imCityThematicLine;

  @NonNull
  public final ImageView imCityThematicLineLook;

  @NonNull
  public final TextView tvCityThematicLineName;

  @NonNull
  public final TextView tvCityThematicLineNum;

  @NonNull
  public final TextView tvCityThematicLinePrice;

  private ItemCityThematicLineBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView imCityThematicLine, @NonNull ImageView imCityThematicLineLook,
      @NonNull TextView tvCityThematicLineName, @NonNull TextView tvCityThematicLineNum,
      @NonNull TextView tvCityThematicLinePrice) {
    this.rootView = rootView;
    this.imCityThematicLine = imCityThematicLine;
    this.imCityThematicLineLook = imCityThematicLineLook;
    this.tvCityThematicLineName = tvCityThematicLineName;
    this.tvCityThematicLineNum = tvCityThematicLineNum;
    this.tvCityThematicLinePrice = tvCityThematicLinePrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityThematicLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityThematicLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens under the flag, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_city_thematic_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityThematicLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of these lookups fixes which ID is reported. If the name, number and price views
    // are all absent, id stops at tv_city_thematic_line_name, and the other two are never
    // searched.
    missingId: {
      id = R.id.im_city_thematic_line;
      // The view under im_city_thematic_line must be a RoundImageView or a subclass of it, since
      // the assignment throws ClassCastException otherwise.
      RoundImageView imCityThematicLine = ViewBindings.findChildViewById(rootView, id);
      if (imCityThematicLine == null) {
        break missingId;
      }

      id = R.id.im_city_thematic_line_look;
      ImageView imCityThematicLineLook = ViewBindings.findChildViewById(rootView, id);
      if (imCityThematicLineLook == null) {
        break missingId;
      }

      id = R.id.tv_city_thematic_line_name;
      TextView tvCityThematicLineName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityThematicLineName == null) {
        break missingId;
      }

      id = R.id.tv_city_thematic_line_num;
      TextView tvCityThematicLineNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCityThematicLineNum == null) {
        break missingId;
      }

      id = R.id.tv_city_thematic_line_price;
      TextView tvCityThematicLinePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCityThematicLinePrice == null) {
        break missingId;
      }

      // Reached only once every lookup has returned non-null; the root itself must be a
      // RelativeLayout, or the cast throws ClassCastException.
      return new ItemCityThematicLineBinding((RelativeLayout) rootView, imCityThematicLine,
          imCityThematicLineLook, tvCityThematicLineName, tvCityThematicLineNum,
          tvCityThematicLinePrice);
    }
    // The ID the search stopped on is turned into its resource name, so the exception identifies
    // the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
