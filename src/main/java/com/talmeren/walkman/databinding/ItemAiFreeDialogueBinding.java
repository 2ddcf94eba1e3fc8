/*
 * Binds the views of the item_ai_free_dialogue layout: a LinearLayout background, a divider View,
 * the text and translation TextViews, and a PAGView from libpag. Callers inflate through either
 * inflate method or pass a root to bind. bind looks up the five children in order, throwing on the
 * first absent one. It then exposes the root twice, through getRoot and through reRootAiItem.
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

import org.libpag.PAGView;

public final class ItemAiFreeDialogueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout freeDialogueItemBac;

  @NonNull
  public final View freeDialogueItemLine;

  @NonNull
  public final TextView freeDialogueItemText;

  @NonNull
  public final TextView freeDialogueItemTranslationText;

  /**
   * The animation view comes from the libpag library, so the layout must declare a PAGView under
   * this ID.
   */
  @NonNull
  public final PAGView freeDialoguePlay;

  /**
   * The same object as rootView, reached through a public field.
   */
  @NonNull
  public final RelativeLayout reRootAiItem;

  private ItemAiFreeDialogueBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout freeDialogueItemBac, @NonNull View freeDialogueItemLine,
      @NonNull TextView freeDialogueItemText, @NonNull TextView freeDialogueItemTranslationText,
      @NonNull PAGView freeDialoguePlay, @NonNull RelativeLayout reRootAiItem) {
    this.rootView = rootView;
    this.freeDialogueItemBac = freeDialogueItemBac;
    this.freeDialogueItemLine = freeDialogueItemLine;
    this.freeDialogueItemText = freeDialogueItemText;
    this.freeDialogueItemTranslationText = freeDialogueItemTranslationText;
    this.freeDialoguePlay = freeDialoguePlay;
    this.reRootAiItem = reRootAiItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiFreeDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiFreeDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root params that fit it. When
    // attaching is requested, the parent must not be null.
    View root = inflater.inflate(R.layout.item_ai_free_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiFreeDialogueBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so the break leaves id naming the view that was not
    // found. The constructor below is reached only when all five were found.
    missingId: {
      id = R.id.free_dialogue_item_bac;
      LinearLayout freeDialogueItemBac = ViewBindings.findChildViewById(rootView, id);
      if (freeDialogueItemBac == null) {
        break missingId;
      }

      id = R.id.free_dialogue_item_line;
      // Declared as plain View, so any widget carrying this ID passes the lookup.
      View freeDialogueItemLine = ViewBindings.findChildViewById(rootView, id);
      if (freeDialogueItemLine == null) {
        break missingId;
      }

      id = R.id.free_dialogue_item_text;
      TextView freeDialogueItemText = ViewBindings.findChildViewById(rootView, id);
      if (freeDialogueItemText == null) {
        break missingId;
      }

      id = R.id.free_dialogue_item_translation_text;
      TextView freeDialogueItemTranslationText = ViewBindings.findChildViewById(rootView, id);
      if (freeDialogueItemTranslationText == null) {
        break missingId;
      }

      id = R.id.free_dialogue_play;
      PAGView freeDialoguePlay = ViewBindings.findChildViewById(rootView, id);
      if (freeDialoguePlay == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because the lookup searches only the root's
      // children. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout reRootAiItem = (RelativeLayout) rootView;

      return new ItemAiFreeDialogueBinding((RelativeLayout) rootView, freeDialogueItemBac,
          freeDialogueItemLine, freeDialogueItemText, freeDialogueItemTranslationText,
          freeDialoguePlay, reRootAiItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
