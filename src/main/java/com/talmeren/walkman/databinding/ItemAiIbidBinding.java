/*
 * Holds the views of one interpreted-sentence row so callers can fill the time, input, translation
 * and line views without searching by id. Both inflate methods build the view tree and pass it to
 * bind, which looks up each child and builds an instance only when all four are present.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * Binding for R.layout.item_ai_ibid: one interpreted sentence, its translation and the time.
 */
public final class ItemAiIbidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aiIbidItemTime;

  @NonNull
  public final TextView aiIbidItemInput;

  @NonNull
  public final TextView aiIbidItemTranslation;

  @NonNull
  public final View aiIbidItemLine;

  private ItemAiIbidBinding(@NonNull LinearLayout rootView, @NonNull TextView aiIbidItemTime, @NonNull TextView aiIbidItemInput, @NonNull TextView aiIbidItemTranslation, @NonNull View aiIbidItemLine) {
    this.rootView = rootView;
    this.aiIbidItemTime = aiIbidItemTime;
    this.aiIbidItemInput = aiIbidItemInput;
    this.aiIbidItemTranslation = aiIbidItemTranslation;
    this.aiIbidItemLine = aiIbidItemLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiIbidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiIbidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater returns the inflated root rather than
    // the parent. The parent still supplies layout parameters, and the view is added by hand
    // below.
    View root = inflater.inflate(R.layout.item_ai_ibid, parent, false);
    // If attachToParent is true and parent is null, addView is called on null and fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiIbidBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view in this order.
    missingId: {
      id = R.id.ai_ibid_item_time;
      TextView aiIbidItemTime = ViewBindings.findChildViewById(rootView, id);
      if (aiIbidItemTime == null) {
        break missingId;
      }

      id = R.id.ai_ibid_item_input;
      TextView aiIbidItemInput = ViewBindings.findChildViewById(rootView, id);
      if (aiIbidItemInput == null) {
        break missingId;
      }

      id = R.id.ai_ibid_item_translation;
      TextView aiIbidItemTranslation = ViewBindings.findChildViewById(rootView, id);
      if (aiIbidItemTranslation == null) {
        break missingId;
      }

      id = R.id.ai_ibid_item_line;
      View aiIbidItemLine = ViewBindings.findChildViewById(rootView, id);
      if (aiIbidItemLine == null) {
        break missingId;
      }

      return new ItemAiIbidBinding((LinearLayout) rootView, aiIbidItemTime, aiIbidItemInput, aiIbidItemTranslation, aiIbidItemLine);
    }
    // For example, if the time and input views are found but the translation is not, id holds
    // R.id.ai_ibid_item_translation and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
