/*
 * Wraps the item_speed_city_ai_label layout, whose root is a single TextView. The inflate
 * overloads hand that view to bind, which uses it both as the root and as the tvAiLabel field, so
 * no lookups by id are made.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talmeren.walkman.R;

public final class ItemSpeedCityAiLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the root view itself, not to a child of it.
   */
  @NonNull
  public final TextView tvAiLabel;

  private ItemSpeedCityAiLabelBinding(@NonNull TextView rootView, @NonNull TextView tvAiLabel) {
    this.rootView = rootView;
    this.tvAiLabel = tvAiLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeedCityAiLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the label gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeedCityAiLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the TextView is returned; when attachToParent is true parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_speed_city_ai_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeedCityAiLabelBinding bind(@NonNull View rootView) {
    // Rejects a null root early with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a TextView.
    TextView tvAiLabel = (TextView) rootView;

    return new ItemSpeedCityAiLabelBinding((TextView) rootView, tvAiLabel);
  }
}
