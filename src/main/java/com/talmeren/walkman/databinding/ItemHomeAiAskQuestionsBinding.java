/*
 * Wraps item_home_ai_ask_questions, a RelativeLayout root holding one TextView that is exposed as
 * tvAiAskContent. bind checks that single ID and either builds the binding or throws a
 * NullPointerException that carries the ID's resource name. The inflate overloads only add
 * inflation and optional attachment in front of bind.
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

public final class ItemHomeAiAskQuestionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAiAskContent;

  private ItemHomeAiAskQuestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAiAskContent) {
    this.rootView = rootView;
    this.tvAiAskContent = tvAiAskContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAiAskQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so its XML width and
    // height are ignored until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAiAskQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached by addView afterwards, so bind always receives
    // the RelativeLayout root rather than the parent.
    View root = inflater.inflate(R.layout.item_home_ai_ask_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAiAskQuestionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_ai_ask_content;
      // This returns null if no descendant has the ID, which sends control to the exception below.
      TextView tvAiAskContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAskContent == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new ItemHomeAiAskQuestionsBinding((RelativeLayout) rootView, tvAiAskContent);
    }
    // This is reached only through the break, with id still holding tv_ai_ask_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
