/*
 * Wraps an inflated item_city_walk_two_hot_scenic layout and exposes an ImageView and a TextView.
 * bind looks up im_scenic and then tv_name, and returns a binding only when both exist under a
 * LinearLayout root. Otherwise it throws with the name of the first ID it could not find.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * Binding for R.layout.item_city_walk_two_hot_scenic: one popular scenic spot with its picture and name.
 */
public final class ItemCityWalkTwoHotScenicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imScenic;

  @NonNull
  public final TextView tvName;

  /**
   * Private; the two views reach this constructor only after bind has checked them.
   */
  private ItemCityWalkTwoHotScenicBinding(@NonNull LinearLayout rootView, @NonNull ImageView imScenic, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imScenic = imScenic;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkTwoHotScenicBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkTwoHotScenicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root proper layout params. A true flag
    // then adds the root here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_city_walk_two_hot_scenic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkTwoHotScenicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // im_scenic is checked first, so if both views are missing the message names im_scenic.
      id = R.id.im_scenic;
      ImageView imScenic = ViewBindings.findChildViewById(rootView, id);
      if (imScenic == null) {
        break missingId;
      }

      // tv_name is an app-wide ID also used by other item layouts; the search stays inside this
      // rootView.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type.
      return new ItemCityWalkTwoHotScenicBinding((LinearLayout) rootView, imScenic, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
