/*
 * Wraps an inflated item_city_walk_two_about layout and exposes its single ImageView as imDbout.
 * Either inflate overload produces the tree, and bind verifies the image view and the LinearLayout
 * root before returning an instance.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * Binding for R.layout.item_city_walk_two_about: one picture of the city introduction.
 */
public final class ItemCityWalkTwoAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imDbout;

  /**
   * Private constructor; bind is the only caller, so imDbout is never null.
   */
  private ItemCityWalkTwoAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imDbout) {
    this.rootView = rootView;
    this.imDbout = imDbout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkTwoAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkTwoAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's LayoutParams are applied here, while attaching stays under the caller's flag; a
    // true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_city_walk_two_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkTwoAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id first means the message after the block names im_dbout if the lookup returns
      // null.
      id = R.id.im_dbout;
      ImageView imDbout = ViewBindings.findChildViewById(rootView, id);
      if (imDbout == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is some other ViewGroup type.
      return new ItemCityWalkTwoAboutBinding((LinearLayout) rootView, imDbout);
    }
    // The ID is resolved to its resource name here; a null lookup result is turned into a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
