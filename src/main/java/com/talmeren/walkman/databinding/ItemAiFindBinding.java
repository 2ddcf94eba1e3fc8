/*
 * Binds the two children of the item_ai_find layout, a divider held as a plain View and a
 * TextView, under a RelativeLayout root. Both inflate methods inflate and then call bind. bind
 * resolves ai_find_line and then tv_ai_find, and throws on the first one that is missing.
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

public final class ItemAiFindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View aiFindLine;

  @NonNull
  public final TextView tvAiFind;

  private ItemAiFindBinding(@NonNull RelativeLayout rootView, @NonNull View aiFindLine,
      @NonNull TextView tvAiFind) {
    this.rootView = rootView;
    this.aiFindLine = aiFindLine;
    this.tvAiFind = tvAiFind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if supplied, shapes the root's layout params. It must not be null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_ai_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiFindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ai_find_line;
      // Typed as plain View, so any widget with this ID satisfies the lookup.
      View aiFindLine = ViewBindings.findChildViewById(rootView, id);
      if (aiFindLine == null) {
        break missingId;
      }

      id = R.id.tv_ai_find;
      TextView tvAiFind = ViewBindings.findChildViewById(rootView, id);
      if (tvAiFind == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemAiFindBinding((RelativeLayout) rootView, aiFindLine, tvAiFind);
    }
    // id names the failed lookup. If only tv_ai_find is absent, id was reassigned before its
    // check, so the message names tv_ai_find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
