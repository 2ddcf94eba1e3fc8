/*
 * Binds the ai_aides_pop layout into final fields: a close image, two text entries and a PAGView
 * inside a RelativeLayout root. inflate builds the tree and hands its root to bind. bind resolves
 * the four children in declaration order and either constructs the binding or throws a
 * NullPointerException carrying the resource name of the first missing id. Holders read the fields
 * directly and use getRoot to place the popup.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

import org.libpag.PAGView;

public final class AiAidesPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aiDesClose;

  @NonNull
  public final TextView aiDesInteractiveMode;

  @NonNull
  public final PAGView aiDesPag;

  @NonNull
  public final TextView aiDesPlanning;

  private AiAidesPopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aiDesClose,
      @NonNull TextView aiDesInteractiveMode, @NonNull PAGView aiDesPag,
      @NonNull TextView aiDesPlanning) {
    this.rootView = rootView;
    this.aiDesClose = aiDesClose;
    this.aiDesInteractiveMode = aiDesInteractiveMode;
    this.aiDesPag = aiDesPag;
    this.aiDesPlanning = aiDesPlanning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container until a caller adds the view somewhere.
   */
  @NonNull
  public static AiAidesPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the view is added only after inflation,
   * through addView.
   */
  @NonNull
  public static AiAidesPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_aides_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiAidesPopBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // The lookups run close, interactive mode, pag and planning. Because break leaves the block at
    // once, only the first absent view is reported.
    missingId: {
      id = R.id.ai_des_close;
      ImageView aiDesClose = ViewBindings.findChildViewById(rootView, id);
      if (aiDesClose == null) {
        break missingId;
      }

      id = R.id.ai_des_interactive_mode;
      TextView aiDesInteractiveMode = ViewBindings.findChildViewById(rootView, id);
      if (aiDesInteractiveMode == null) {
        break missingId;
      }

      id = R.id.ai_des_pag;
      // findChildViewById returns a generic type. A view of some other class under this id
      // therefore fails with ClassCastException at this assignment, not through the null path.
      PAGView aiDesPag = ViewBindings.findChildViewById(rootView, id);
      if (aiDesPag == null) {
        break missingId;
      }

      id = R.id.ai_des_planning;
      TextView aiDesPlanning = ViewBindings.findChildViewById(rootView, id);
      if (aiDesPlanning == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout.
      return new AiAidesPopBinding((RelativeLayout) rootView, aiDesClose, aiDesInteractiveMode,
          aiDesPag, aiDesPlanning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
