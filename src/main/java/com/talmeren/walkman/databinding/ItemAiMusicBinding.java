/*
 * Holds the views of one AI music card so callers can set its images, label, title and time texts
 * and reach the PAGView without id lookups. inflate creates the tree and hands the root to bind,
 * which resolves eight children in a fixed order, from the card and top container down to the time
 * text. Binding is all or nothing: the first missing child ends it with an exception naming that
 * id, so no instance exists with a null field.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

import org.libpag.PAGView;

/**
 * Binding for R.layout.item_ai_music: one AI music card with its cover, label, play state, name and length.
 */
public final class ItemAiMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout reTopBac;

  @NonNull
  public final ImageView aiMusicBac;

  @NonNull
  public final ImageView aiMusicControl;

  @NonNull
  public final PAGView aiMusicPag;

  @NonNull
  public final TextView aiMusicLabel;

  @NonNull
  public final TextView aiMusicTitle;

  @NonNull
  public final TextView aiMusicTime;

  private ItemAiMusicBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView, @NonNull RelativeLayout reTopBac, @NonNull ImageView aiMusicBac, @NonNull ImageView aiMusicControl, @NonNull PAGView aiMusicPag, @NonNull TextView aiMusicLabel, @NonNull TextView aiMusicTitle, @NonNull TextView aiMusicTime) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.reTopBac = reTopBac;
    this.aiMusicBac = aiMusicBac;
    this.aiMusicControl = aiMusicControl;
    this.aiMusicPag = aiMusicPag;
    this.aiMusicLabel = aiMusicLabel;
    this.aiMusicTitle = aiMusicTitle;
    this.aiMusicTime = aiMusicTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate for layout parameters, but attachment is done separately, so
    // bind always receives the card's own root.
    View root = inflater.inflate(R.layout.item_ai_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      // Nesting depth does not matter here, because the lookup searches the whole subtree of each
      // of the root's children.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.re_top_bac;
      RelativeLayout reTopBac = ViewBindings.findChildViewById(rootView, id);
      if (reTopBac == null) {
        break missingId;
      }

      id = R.id.ai_music_bac;
      ImageView aiMusicBac = ViewBindings.findChildViewById(rootView, id);
      if (aiMusicBac == null) {
        break missingId;
      }

      id = R.id.ai_music_control;
      ImageView aiMusicControl = ViewBindings.findChildViewById(rootView, id);
      if (aiMusicControl == null) {
        break missingId;
      }

      // The lookup result is cast to PAGView on assignment. An element of another type at this id
      // throws ClassCastException instead of taking the break.
      id = R.id.ai_music_pag;
      PAGView aiMusicPag = ViewBindings.findChildViewById(rootView, id);
      if (aiMusicPag == null) {
        break missingId;
      }

      id = R.id.ai_music_label;
      TextView aiMusicLabel = ViewBindings.findChildViewById(rootView, id);
      if (aiMusicLabel == null) {
        break missingId;
      }

      id = R.id.ai_music_title;
      TextView aiMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiMusicTitle == null) {
        break missingId;
      }

      id = R.id.ai_music_time;
      TextView aiMusicTime = ViewBindings.findChildViewById(rootView, id);
      if (aiMusicTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and the card and everything found above sit beneath it.
      return new ItemAiMusicBinding((LinearLayout) rootView, cardView, reTopBac, aiMusicBac, aiMusicControl, aiMusicPag, aiMusicLabel, aiMusicTitle, aiMusicTime);
    }
    // For example, if only ai_music_time is absent, seven lookups pass and id ends as
    // R.id.ai_music_time. getResourceName then turns it into a package:id/ai_music_time name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
