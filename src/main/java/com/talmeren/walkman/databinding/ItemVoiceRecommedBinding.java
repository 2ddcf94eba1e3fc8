/*
 * Wraps an inflated item_voice_recommed tree, a RelativeLayout with one text child, which bind
 * requires and returns in a new binding.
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

public final class ItemVoiceRecommedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Text child under R.id.tv_recommed, assigned once in bind.
   */
  @NonNull
  public final TextView tvRecommed;

  private ItemVoiceRecommedBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvRecommed) {
    this.rootView = rootView;
    this.tvRecommed = tvRecommed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceRecommedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceRecommedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_voice_recommed, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceRecommedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one reported if it is missing.
    int id;
    // With a single lookup, the only ID this block can report is tv_recommed.
    missingId: {
      id = R.id.tv_recommed;
      TextView tvRecommed = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommed == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemVoiceRecommedBinding((RelativeLayout) rootView, tvRecommed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
