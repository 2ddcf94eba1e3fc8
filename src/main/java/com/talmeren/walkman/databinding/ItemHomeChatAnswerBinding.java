/*
 * Binds item_home_chat_answer, the AI answer item, whose RelativeLayout root holds a RecyclerView
 * and a TextView. bind looks up the list and then the title, and throws a NullPointerException
 * naming the first missing ID. The reRoot field is filled without an ID lookup, so the root itself
 * is its value. The inflate overloads inflate the layout detached, optionally add it to the
 * parent, and then call bind.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * AI回答
 */
public final class ItemHomeChatAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView aiGuessList;

  /**
   * Properties or listeners set on reRoot apply to the whole item, because it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final TextView tvAiGuessTitle;

  private ItemHomeChatAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView aiGuessList, @NonNull RelativeLayout reRoot,
      @NonNull TextView tvAiGuessTitle) {
    this.rootView = rootView;
    this.aiGuessList = aiGuessList;
    this.reRoot = reRoot;
    this.tvAiGuessTitle = tvAiGuessTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeChatAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are ignored until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeChatAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind receives the item root; otherwise the cast to
    // RelativeLayout would apply to the parent.
    View root = inflater.inflate(R.layout.item_home_chat_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeChatAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ai_guess_list;
      // A null result here skips the title lookup and reports ai_guess_list as missing.
      RecyclerView aiGuessList = ViewBindings.findChildViewById(rootView, id);
      if (aiGuessList == null) {
        break missingId;
      }

      // The root layout itself is the reRoot view
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.tv_ai_guess_title;
      TextView tvAiGuessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiGuessTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as reRoot.
      return new ItemHomeChatAnswerBinding((RelativeLayout) rootView, aiGuessList, reRoot,
          tvAiGuessTitle);
    }
    // Only the two looked-up IDs can reach this point; reRoot can never be reported as missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
