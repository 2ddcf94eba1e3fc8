/*
 * Binds the item_city_thematic_bdk layout, a RelativeLayout with one ImageView and two TextViews,
 * to typed fields. The inflate overloads build the views and pass the root to bind. bind looks up
 * the image, then the label, then the title. It returns a binding only when all three exist, and
 * otherwise throws, naming the first view it could not find.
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

public final class ItemCityThematicBdkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imCityThematicBdk;

  @NonNull
  public final TextView tvCityThematicBdkLabel;

  @NonNull
  public final TextView tvCityThematicBdkTitle;

  private ItemCityThematicBdkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imCityThematicBdk, @NonNull TextView tvCityThematicBdkLabel,
      @NonNull TextView tvCityThematicBdkTitle) {
    this.rootView = rootView;
    this.imCityThematicBdk = imCityThematicBdk;
    this.tvCityThematicBdkLabel = tvCityThematicBdkLabel;
    this.tvCityThematicBdkTitle = tvCityThematicBdkTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityThematicBdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityThematicBdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done below under the flag, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_city_thematic_bdk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityThematicBdkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out with id still set to it. For example, if the image and label are
    // found but tv_city_thematic_bdk_title is not, the error names the title.
    missingId: {
      id = R.id.im_city_thematic_bdk;
      ImageView imCityThematicBdk = ViewBindings.findChildViewById(rootView, id);
      if (imCityThematicBdk == null) {
        break missingId;
      }

      id = R.id.tv_city_thematic_bdk_label;
      TextView tvCityThematicBdkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCityThematicBdkLabel == null) {
        break missingId;
      }

      id = R.id.tv_city_thematic_bdk_title;
      TextView tvCityThematicBdkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCityThematicBdkTitle == null) {
        break missingId;
      }

      // The root passed in must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemCityThematicBdkBinding((RelativeLayout) rootView, imCityThematicBdk,
          tvCityThematicBdkLabel, tvCityThematicBdkTitle);
    }
    // getResourceName converts the integer ID left by the break into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
