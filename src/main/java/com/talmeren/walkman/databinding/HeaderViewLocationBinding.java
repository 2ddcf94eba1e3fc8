/*
 * Binds the header_view_location layout, a ConstraintLayout root with three required text views,
 * to typed final fields. Both inflate overloads inflate the layout detached and then call bind,
 * the only place where an instance is created. bind looks the three ids up in order and either
 * returns the full binding or throws for the first id it could not find, so a returned binding
 * never holds a null field.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class HeaderViewLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLocationCity;

  @NonNull
  public final TextView tvOpenLocation;

  @NonNull
  public final TextView tvText;

  private HeaderViewLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLocationCity, @NonNull TextView tvOpenLocation, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvLocationCity = tvLocationCity;
    this.tvOpenLocation = tvOpenLocation;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a standalone view: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here. Attaching happens on the next lines only when
    // requested, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.header_view_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order city, open-location, text. If two views are absent, only the
    // earlier one is named in the exception.
    missingId: {
      id = R.id.tv_location_city;
      TextView tvLocationCity = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationCity == null) {
        break missingId;
      }

      id = R.id.tv_open_location;
      TextView tvOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLocation == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a root of another type fails here with
      // ClassCastException.
      return new HeaderViewLocationBinding((ConstraintLayout) rootView, tvLocationCity,
          tvOpenLocation, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
