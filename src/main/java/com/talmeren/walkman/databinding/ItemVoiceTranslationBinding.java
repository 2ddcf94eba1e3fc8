/*
 * Wraps an inflated item_voice_translation tree: a CardView holding a plain View, two text views
 * and a PAGView from the libpag library. bind checks the four children in order and builds the
 * binding only if each one is found; otherwise it throws naming the first one that is absent.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

import org.libpag.PAGView;

public final class ItemVoiceTranslationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Held as a plain View, so any view class under voice_translation_item_line is accepted.
   */
  @NonNull
  public final View voiceTranslationItemLine;

  @NonNull
  public final TextView voiceTranslationItemText;

  @NonNull
  public final TextView voiceTranslationItemTranslationText;

  /**
   * A PAGView from org.libpag, so the view under voice_translation_play must be of that class or
   * bind throws ClassCastException.
   */
  @NonNull
  public final PAGView voiceTranslationPlay;

  private ItemVoiceTranslationBinding(@NonNull CardView rootView,
      @NonNull View voiceTranslationItemLine, @NonNull TextView voiceTranslationItemText,
      @NonNull TextView voiceTranslationItemTranslationText,
      @NonNull PAGView voiceTranslationPlay) {
    this.rootView = rootView;
    this.voiceTranslationItemLine = voiceTranslationItemLine;
    this.voiceTranslationItemText = voiceTranslationItemText;
    this.voiceTranslationItemTranslationText = voiceTranslationItemTranslationText;
    this.voiceTranslationPlay = voiceTranslationPlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the CardView for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflated CardView, not the parent, is returned to bind. The addView
    // below attaches it when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_voice_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceTranslationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one reported if it is missing.
    int id;
    // Example: if only voice_translation_play is absent, the three earlier lookups succeed and id
    // ends as voice_translation_play, so that name is put in the exception.
    missingId: {
      id = R.id.voice_translation_item_line;
      View voiceTranslationItemLine = ViewBindings.findChildViewById(rootView, id);
      if (voiceTranslationItemLine == null) {
        break missingId;
      }

      id = R.id.voice_translation_item_text;
      TextView voiceTranslationItemText = ViewBindings.findChildViewById(rootView, id);
      if (voiceTranslationItemText == null) {
        break missingId;
      }

      id = R.id.voice_translation_item_translation_text;
      TextView voiceTranslationItemTranslationText = ViewBindings.findChildViewById(rootView, id);
      if (voiceTranslationItemTranslationText == null) {
        break missingId;
      }

      id = R.id.voice_translation_play;
      PAGView voiceTranslationPlay = ViewBindings.findChildViewById(rootView, id);
      if (voiceTranslationPlay == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if the layout root is another type.
      return new ItemVoiceTranslationBinding((CardView) rootView, voiceTranslationItemLine,
          voiceTranslationItemText, voiceTranslationItemTranslationText, voiceTranslationPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
