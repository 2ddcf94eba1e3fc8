/*
 * Wraps the item_ai_chat_guess layout, whose root is a lone TextView. tvAiGuessStr and getRoot
 * return the same object. bind looks up no child IDs; it only checks for null and casts the root.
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

public final class ItemAiChatGuessBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAiGuessStr;

  private ItemAiChatGuessBinding(@NonNull TextView rootView, @NonNull TextView tvAiGuessStr) {
    this.rootView = rootView;
    this.tvAiGuessStr = tvAiGuessStr;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatGuessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_chat_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatGuessBinding bind(@NonNull View rootView) {
    // No ID lookup can fail here, so the null check is the only guard, and it reports the
    // parameter name instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the bound view. A root of any other type throws ClassCastException.
    TextView tvAiGuessStr = (TextView) rootView;

    return new ItemAiChatGuessBinding((TextView) rootView, tvAiGuessStr);
  }
}
