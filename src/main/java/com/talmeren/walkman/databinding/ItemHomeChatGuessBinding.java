/*
 * Binds item_home_chat_guess, a RelativeLayout root holding one TextView exposed as tvAiGuessStr.
 * bind looks up that ID and either builds the binding or throws a NullPointerException naming it.
 * The inflate overloads inflate the layout detached, optionally add it to the parent, and call
 * bind.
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

public final class ItemHomeChatGuessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAiGuessStr;

  private ItemHomeChatGuessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAiGuessStr) {
    this.rootView = rootView;
    this.tvAiGuessStr = tvAiGuessStr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeChatGuessBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no layout params until a parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeChatGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item root that bind casts, not the
    // parent.
    View root = inflater.inflate(R.layout.item_home_chat_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeChatGuessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_ai_guess_str;
      // This is null when no descendant of the root has tv_ai_guess_str.
      TextView tvAiGuessStr = ViewBindings.findChildViewById(rootView, id);
      if (tvAiGuessStr == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout as the layout's top element.
      return new ItemHomeChatGuessBinding((RelativeLayout) rootView, tvAiGuessStr);
    }
    // This is reached only through the break, and the message ends in id/tv_ai_guess_str.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
