/*
 * Wraps the item_speed_city_ai_chat_guess layout, whose root is itself a TextView with no children
 * to look up. inflate produces that view and bind casts it, so the root and the public text field
 * are one and the same object.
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

public final class ItemSpeedCityAiChatGuessBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView; setting text on this field changes the root view.
   */
  @NonNull
  public final TextView tvSpeedCityAiGuessStr;

  private ItemSpeedCityAiChatGuessBinding(@NonNull TextView rootView,
      @NonNull TextView tvSpeedCityAiGuessStr) {
    this.rootView = rootView;
    this.tvSpeedCityAiGuessStr = tvSpeedCityAiGuessStr;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeedCityAiChatGuessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeedCityAiChatGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the TextView itself; attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_speed_city_ai_chat_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeedCityAiChatGuessBinding bind(@NonNull View rootView) {
    // A null root fails at once with a NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView; any other view type throws ClassCastException here.
    TextView tvSpeedCityAiGuessStr = (TextView) rootView;

    return new ItemSpeedCityAiChatGuessBinding((TextView) rootView, tvSpeedCityAiGuessStr);
  }
}
