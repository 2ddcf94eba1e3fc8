/*
 * Binds the single content TextView of the item_ai_ask_questions layout, whose root is a
 * RelativeLayout. Inflation in either form ends in bind. bind fails with a NullPointerException
 * naming the ID if the TextView is absent.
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

public final class ItemAiAskQuestionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAiAskContent;

  private ItemAiAskQuestionsBinding(@NonNull RelativeLayout rootView,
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
  public static ItemAiAskQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiAskQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params. Attaching is left to the next
    // step so that it can be skipped.
    View root = inflater.inflate(R.layout.item_ai_ask_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAskQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of the block, so the constructor only ever receives a found view.
    missingId: {
      id = R.id.tv_ai_ask_content;
      TextView tvAiAskContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAskContent == null) {
        break missingId;
      }

      return new ItemAiAskQuestionsBinding((RelativeLayout) rootView, tvAiAskContent);
    }
    // getResourceName turns the stored int ID into its resource name, such as the one for
    // tv_ai_ask_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
