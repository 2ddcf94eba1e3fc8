/*
 * Turns the marker_city_line layout into a binding with a RelativeLayout root, a TextView and a
 * CityLineCustomTextView. Both inflate paths funnel into bind, which looks up tv_number and then
 * tv_title. The private constructor runs only when both are found, so the two public fields are
 * never null on a built binding.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CityLineCustomTextView;

public final class MarkerCityLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNumber;

  /**
   * Declared as CityLineCustomTextView, so the generic lookup result is cast to that class; a view
   * of another class under this ID fails with ClassCastException in bind.
   */
  @NonNull
  public final CityLineCustomTextView tvTitle;

  private MarkerCityLineBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvNumber,
      @NonNull CityLineCustomTextView tvTitle) {
    this.rootView = rootView;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerCityLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerCityLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_city_line, parent, false);
    if (attachToParent) {
      // parent must be non-null here; this adds the root as parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerCityLineBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CityLineCustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MarkerCityLineBinding((RelativeLayout) rootView, tvNumber, tvTitle);
    }
    // If tv_number is found but tv_title is not, id is R.id.tv_title and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
