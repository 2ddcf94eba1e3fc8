/*
 * Inflates or wraps the ai_translation_pop layout, keeping its FrameLayout root and the
 * list_ai_translation RecyclerView. inflate delegates to bind, which finds the list and casts the
 * root to FrameLayout, or throws NullPointerException carrying the missing resource name.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class AiTranslationPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listAiTranslation;

  private AiTranslationPopBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listAiTranslation) {
    this.rootView = rootView;
    this.listAiTranslation = listAiTranslation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiTranslationPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiTranslationPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_translation_pop, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiTranslationPopBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      RecyclerView listAiTranslation = ViewBindings.findChildViewById(rootView, R.id.list_ai_translation);
      if (listAiTranslation == null) {
        id = R.id.list_ai_translation;
        break missingId;
      }
      // The cast throws ClassCastException if the root view is not a FrameLayout.
      return new AiTranslationPopBinding((FrameLayout) rootView, listAiTranslation);
    }
    // getResourceName turns the int ID into a readable name of the form
    // package:id/list_ai_translation for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
