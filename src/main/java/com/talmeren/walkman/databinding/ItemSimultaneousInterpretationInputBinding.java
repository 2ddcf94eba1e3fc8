/*
 * Binds the item_simultaneous_interpretation_input layout, a RelativeLayout root with two text
 * views, to typed fields. bind takes the root by cast and looks up the two text views by id. It
 * returns a binding only when both are found and otherwise throws naming the missing id.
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

public final class ItemSimultaneousInterpretationInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the private rootView; the root carries the ai_sim_root role.
   */
  @NonNull
  public final RelativeLayout aiSimRoot;

  @NonNull
  public final TextView aiSimTranslation;

  @NonNull
  public final TextView tvAiSimMeContent;

  private ItemSimultaneousInterpretationInputBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout aiSimRoot, @NonNull TextView aiSimTranslation,
      @NonNull TextView tvAiSimMeContent) {
    this.rootView = rootView;
    this.aiSimRoot = aiSimRoot;
    this.aiSimTranslation = aiSimTranslation;
    this.tvAiSimMeContent = tvAiSimMeContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimultaneousInterpretationInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimultaneousInterpretationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the RelativeLayout itself; attaching is left to the next lines.
    View root = inflater.inflate(R.layout.item_simultaneous_interpretation_input, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimultaneousInterpretationInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first, before id is assigned; this is allowed because no break can happen
      // until a lookup has set id. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout aiSimRoot = (RelativeLayout) rootView;

      id = R.id.ai_sim_translation;
      // findChildViewById looks only below the root, so a root that itself has this id does not
      // satisfy the lookup.
      TextView aiSimTranslation = ViewBindings.findChildViewById(rootView, id);
      if (aiSimTranslation == null) {
        break missingId;
      }

      id = R.id.tv_ai_sim_me_content;
      TextView tvAiSimMeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSimMeContent == null) {
        break missingId;
      }

      return new ItemSimultaneousInterpretationInputBinding((RelativeLayout) rootView, aiSimRoot,
          aiSimTranslation, tvAiSimMeContent);
    }
    // id is R.id.ai_sim_translation or R.id.tv_ai_sim_me_content, whichever lookup returned null
    // first, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
