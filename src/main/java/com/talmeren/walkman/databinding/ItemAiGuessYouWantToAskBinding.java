/*
 * Keeps typed references to the layout's root LinearLayout, its title TextView and its
 * RecyclerView, all found by id in bind. Both inflate overloads end in bind, so a layout lacking
 * either view fails at inflation time with an exception naming the missing id.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * Binding for R.layout.item_ai_guess_you_want_to_ask: a title over the suggested questions.
 */
public final class ItemAiGuessYouWantToAskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAiGuessTitle;

  @NonNull
  public final RecyclerView aiGuessList;

  /**
   * Private, so every instance comes from bind after both views have been found.
   */
  private ItemAiGuessYouWantToAskBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAiGuessTitle, @NonNull RecyclerView aiGuessList) {
    this.rootView = rootView;
    this.tvAiGuessTitle = tvAiGuessTitle;
    this.aiGuessList = aiGuessList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiGuessYouWantToAskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiGuessYouWantToAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so that the parent still supplies its layout
    // params, and is then added by hand. When attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.item_ai_guess_you_want_to_ask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiGuessYouWantToAskBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the view that was not found, so the exception below names that
    // one.
    missingId: {
      id = R.id.tv_ai_guess_title;
      TextView tvAiGuessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiGuessTitle == null) {
        break missingId;
      }

      id = R.id.ai_guess_list;
      RecyclerView aiGuessList = ViewBindings.findChildViewById(rootView, id);
      if (aiGuessList == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a LinearLayout.
      return new ItemAiGuessYouWantToAskBinding((LinearLayout) rootView, tvAiGuessTitle, aiGuessList);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
