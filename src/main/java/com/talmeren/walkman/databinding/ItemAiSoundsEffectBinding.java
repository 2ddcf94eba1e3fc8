/*
 * Holds the views of one sound-effect row so callers can set the title and content texts and reach
 * the audition RelativeLayout, the audition text, the PAGView, the aiEffectSel image and the
 * aiEffectOk text by field. inflate creates the tree, and bind resolves seven ids in a fixed
 * order, from the audition container to aiEffectOk. The first missing id stops binding with an
 * exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

import org.libpag.PAGView;

/**
 * Binding for R.layout.item_ai_sounds_effect: one sound effect with its audition button, description and use button.
 */
public final class ItemAiSoundsEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout reEffectAudition;

  @NonNull
  public final TextView aiEffectAudition;

  @NonNull
  public final PAGView aiEffectPag;

  @NonNull
  public final TextView aiEffectTitle;

  @NonNull
  public final TextView aiEffectContent;

  @NonNull
  public final ImageView aiEffectSel;

  @NonNull
  public final TextView aiEffectOk;

  /**
   * Seven views of four types are passed by position. The four TextView arguments share a type, so
   * reordering them would still compile but bind the wrong fields.
   */
  private ItemAiSoundsEffectBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout reEffectAudition, @NonNull TextView aiEffectAudition, @NonNull PAGView aiEffectPag, @NonNull TextView aiEffectTitle, @NonNull TextView aiEffectContent, @NonNull ImageView aiEffectSel, @NonNull TextView aiEffectOk) {
    this.rootView = rootView;
    this.reEffectAudition = reEffectAudition;
    this.aiEffectAudition = aiEffectAudition;
    this.aiEffectPag = aiEffectPag;
    this.aiEffectTitle = aiEffectTitle;
    this.aiEffectContent = aiEffectContent;
    this.aiEffectSel = aiEffectSel;
    this.aiEffectOk = aiEffectOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiSoundsEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent, so its layout_ attributes from the XML are not converted to layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiSoundsEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_sounds_effect, parent, false);
    // If attachToParent is true and parent is null, this addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiSoundsEffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.re_effect_audition;
      RelativeLayout reEffectAudition = ViewBindings.findChildViewById(rootView, id);
      if (reEffectAudition == null) {
        break missingId;
      }

      // The audition text is searched from the root, not from reEffectAudition, so it is found
      // wherever it sits under the root.
      id = R.id.ai_effect_audition;
      TextView aiEffectAudition = ViewBindings.findChildViewById(rootView, id);
      if (aiEffectAudition == null) {
        break missingId;
      }

      // The result is cast to PAGView on assignment. A view of another class at this id throws
      // ClassCastException rather than being reported as missing.
      id = R.id.ai_effect_pag;
      PAGView aiEffectPag = ViewBindings.findChildViewById(rootView, id);
      if (aiEffectPag == null) {
        break missingId;
      }

      id = R.id.ai_effect_title;
      TextView aiEffectTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiEffectTitle == null) {
        break missingId;
      }

      id = R.id.ai_effect_content;
      TextView aiEffectContent = ViewBindings.findChildViewById(rootView, id);
      if (aiEffectContent == null) {
        break missingId;
      }

      id = R.id.ai_effect_sel;
      ImageView aiEffectSel = ViewBindings.findChildViewById(rootView, id);
      if (aiEffectSel == null) {
        break missingId;
      }

      id = R.id.ai_effect_ok;
      TextView aiEffectOk = ViewBindings.findChildViewById(rootView, id);
      if (aiEffectOk == null) {
        break missingId;
      }

      // Reached only once all seven lookups succeed. The root cast requires a LinearLayout.
      return new ItemAiSoundsEffectBinding((LinearLayout) rootView, reEffectAudition, aiEffectAudition, aiEffectPag, aiEffectTitle, aiEffectContent, aiEffectSel, aiEffectOk);
    }
    // For example, if ai_effect_ok alone is absent, six lookups pass, id is R.id.ai_effect_ok, and
    // the message ends with its package:id/ai_effect_ok resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
