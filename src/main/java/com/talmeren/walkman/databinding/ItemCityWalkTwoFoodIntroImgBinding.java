/*
 * Wraps an inflated item_city_walk_two_food_intro_img layout and exposes its one ImageView as
 * imIntro. The inflate overloads build the tree, and bind checks for im_intro before wrapping it
 * with the LinearLayout root.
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
 * Binding for R.layout.item_city_walk_two_food_intro_img: one picture of a food introduction.
 */
public final class ItemCityWalkTwoFoodIntroImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imIntro;

  /**
   * Reachable only from bind, which rejects a tree without im_intro.
   */
  private ItemCityWalkTwoFoodIntroImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView imIntro) {
    this.rootView = rootView;
    this.imIntro = imIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkTwoFoodIntroImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkTwoFoodIntroImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the flag is applied afterwards, and it fails when
    // parent is null.
    View root = inflater.inflate(R.layout.item_city_walk_two_food_intro_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkTwoFoodIntroImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is recorded first so the code after the labeled block can name it if the search
      // finds nothing.
      id = R.id.im_intro;
      ImageView imIntro = ViewBindings.findChildViewById(rootView, id);
      if (imIntro == null) {
        break missingId;
      }

      // Any root type other than LinearLayout makes this cast throw.
      return new ItemCityWalkTwoFoodIntroImgBinding((LinearLayout) rootView, imIntro);
    }
    // The missing view is reported as a NullPointerException with the resolved resource name in
    // its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
