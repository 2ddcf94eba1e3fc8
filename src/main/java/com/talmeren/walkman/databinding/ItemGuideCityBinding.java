/*
 * Binds the item_guide_city layout, a ConstraintLayout holding a card, an image and two text
 * views. Either inflate overload inflates the layout and passes its root to bind. bind looks up
 * each child by ID and builds the binding only when all four are found; otherwise it throws with
 * the missing child's resource name.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemGuideCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardViewCity;

  @NonNull
  public final ImageView ivCity;

  @NonNull
  public final TextView tvCityDesc;

  @NonNull
  public final TextView tvCityName;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private ItemGuideCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardViewCity, @NonNull ImageView ivCity,
      @NonNull TextView tvCityDesc, @NonNull TextView tvCityName) {
    this.rootView = rootView;
    this.cardViewCity = cardViewCity;
    this.ivCity = ivCity;
    this.tvCityDesc = tvCityDesc;
    this.tvCityName = tvCityName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies fitting layout params, and
    // addView below attaches when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_guide_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideCityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    // Lookups run in order and the first null breaks out, leaving id set to that child's ID; for
    // example, a missing iv_city stops at the second check and the error names iv_city.
    missingId: {
      id = R.id.card_view_city;
      MaterialCardView cardViewCity = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCity == null) {
        break missingId;
      }

      id = R.id.iv_city;
      ImageView ivCity = ViewBindings.findChildViewById(rootView, id);
      if (ivCity == null) {
        break missingId;
      }

      id = R.id.tv_city_desc;
      TextView tvCityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCityDesc == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemGuideCityBinding((ConstraintLayout) rootView, cardViewCity, ivCity,
          tvCityDesc, tvCityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
