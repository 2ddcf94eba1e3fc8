/*
 * Wraps the item_speed_city_chat_type_two layout: a RelativeLayout root holding a RecyclerView and
 * an AppFontTextView title. The inflate overloads hand the inflated root to bind, which finds both
 * children by id. bind builds the holder only if both are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.textview.AppFontTextView;

public final class ItemSpeedCityChatTypeTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only found here: no adapter or layout manager is set, so the caller must supply both before
   * the list shows any items.
   */
  @NonNull
  public final RecyclerView aiGuessList;

  @NonNull
  public final AppFontTextView tvAiGuessTitle;

  private ItemSpeedCityChatTypeTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView aiGuessList, @NonNull AppFontTextView tvAiGuessTitle) {
    this.rootView = rootView;
    this.aiGuessList = aiGuessList;
    this.tvAiGuessTitle = tvAiGuessTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeedCityChatTypeTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeedCityChatTypeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the item root; if attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_speed_city_chat_type_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeedCityChatTypeTwoBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    // The list is looked up before the title, so if both are missing, id holds ai_guess_list and
    // the error names only that.
    missingId: {
      id = R.id.ai_guess_list;
      RecyclerView aiGuessList = ViewBindings.findChildViewById(rootView, id);
      if (aiGuessList == null) {
        break missingId;
      }

      id = R.id.tv_ai_guess_title;
      AppFontTextView tvAiGuessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiGuessTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemSpeedCityChatTypeTwoBinding((RelativeLayout) rootView, aiGuessList,
          tvAiGuessTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
