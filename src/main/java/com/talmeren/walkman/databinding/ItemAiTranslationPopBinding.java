/*
 * Wraps an inflated item_ai_translation_pop layout and exposes its one TextView as a field.
 * Callers either inflate through this class or hand an existing root to bind, which fails fast
 * when the text view is absent.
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
 * Binding for R.layout.item_ai_translation_pop: one language of the translation menu.
 */
public final class ItemAiTranslationPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAiLaunch;

  private ItemAiTranslationPopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAiLaunch) {
    this.rootView = rootView;
    this.tvAiLaunch = tvAiLaunch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTranslationPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the caller must
    // attach it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTranslationPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflating detached and then calling addView gives one path for both flag values;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_ai_translation_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTranslationPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // When the lookup fails, this assignment lets the code after the block report which ID was
      // missing.
      id = R.id.tv_ai_launch;
      TextView tvAiLaunch = ViewBindings.findChildViewById(rootView, id);
      if (tvAiLaunch == null) {
        break missingId;
      }

      return new ItemAiTranslationPopBinding((LinearLayout) rootView, tvAiLaunch);
    }
    // getResourceName gives the full package:type/name form, so the message points to the exact
    // ID; it throws Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
