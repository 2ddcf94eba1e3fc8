/*
 * Holds the views of the item_simultaneous_interpretation_translation layout: a RelativeLayout
 * root, two TextViews and a LinearLayout, found by id. Both inflate overloads end in bind, which
 * looks up each child and builds the holder only if all three exist; otherwise it throws naming
 * the first missing id. Callers read the public fields directly, and getRoot returns the same root
 * that bind received.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemSimultaneousInterpretationTranslationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aiSimTranslationFrom;

  @NonNull
  public final LinearLayout linSimFrom;

  @NonNull
  public final TextView tvAiSimRespondContent;

  private ItemSimultaneousInterpretationTranslationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aiSimTranslationFrom, @NonNull LinearLayout linSimFrom,
      @NonNull TextView tvAiSimRespondContent) {
    this.rootView = rootView;
    this.aiSimTranslationFrom = aiSimTranslationFrom;
    this.linSimFrom = linSimFrom;
    this.tvAiSimRespondContent = tvAiSimRespondContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflated root gets no layout parameters from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ItemSimultaneousInterpretationTranslationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so the returned view is the item's own root rather than
   * parent, then attaches it by addView if asked; parent must be non-null whenever attachToParent
   * is true, or addView throws.
   */
  @NonNull
  public static ItemSimultaneousInterpretationTranslationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simultaneous_interpretation_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the fixed order below, so if lin_sim_from and tv_ai_sim_respond_content are
   * both absent, id still holds lin_sim_from when the block is left and only that one is reported.
   */
  @NonNull
  public static ItemSimultaneousInterpretationTranslationBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ai_sim_translation_from;
      TextView aiSimTranslationFrom = ViewBindings.findChildViewById(rootView, id);
      if (aiSimTranslationFrom == null) {
        break missingId;
      }

      id = R.id.lin_sim_from;
      LinearLayout linSimFrom = ViewBindings.findChildViewById(rootView, id);
      if (linSimFrom == null) {
        break missingId;
      }

      id = R.id.tv_ai_sim_respond_content;
      TextView tvAiSimRespondContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSimRespondContent == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new ItemSimultaneousInterpretationTranslationBinding((RelativeLayout) rootView,
          aiSimTranslationFrom, linSimFrom, tvAiSimRespondContent);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
