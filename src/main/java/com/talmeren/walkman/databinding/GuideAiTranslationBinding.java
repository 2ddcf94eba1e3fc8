/*
 * Wraps the guide_ai_translation layout, a FrameLayout with three required text views:
 * tv_ai_translation_en, tv_ai_translation_ja and tv_ai_translation_ko. The inflate overloads
 * create the view tree and delegate to bind. bind finds the three views in that order under the
 * root and returns a holder whose public final fields point at them. If any view is absent, bind
 * stops at the first gap and throws a NullPointerException that names the missing resource, so a
 * partly built holder is never returned.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class GuideAiTranslationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAiTranslationEn;

  @NonNull
  public final TextView tvAiTranslationJa;

  @NonNull
  public final TextView tvAiTranslationKo;

  private GuideAiTranslationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvAiTranslationEn, @NonNull TextView tvAiTranslationJa,
      @NonNull TextView tvAiTranslationKo) {
    this.rootView = rootView;
    this.tvAiTranslationEn = tvAiTranslationEn;
    this.tvAiTranslationJa = tvAiTranslationJa;
    this.tvAiTranslationKo = tvAiTranslationKo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideAiTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root is not attached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideAiTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. It is added to the parent in the
    // next step when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.guide_ai_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideAiTranslationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks it up and breaks on null, so the exit always knows which id failed.
    // For example, with only the _ko view missing, the first two lookups succeed and the message
    // names tv_ai_translation_ko.
    missingId: {
      id = R.id.tv_ai_translation_en;
      TextView tvAiTranslationEn = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTranslationEn == null) {
        break missingId;
      }

      id = R.id.tv_ai_translation_ja;
      TextView tvAiTranslationJa = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTranslationJa == null) {
        break missingId;
      }

      id = R.id.tv_ai_translation_ko;
      TextView tvAiTranslationKo = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTranslationKo == null) {
        break missingId;
      }

      // Reached only after all three views are found; the cast requires a FrameLayout root.
      return new GuideAiTranslationBinding((FrameLayout) rootView, tvAiTranslationEn,
          tvAiTranslationJa, tvAiTranslationKo);
    }
    // getResourceName gives a readable name in place of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
