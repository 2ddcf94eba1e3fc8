/*
 * Wraps the dialog_sim layout so that its RelativeLayout root and three TextViews can be read as
 * fields instead of being looked up by id. Callers usually start at an inflate overload, which
 * inflates the layout and passes the root to bind; bind also accepts a root inflated elsewhere.
 * Because bind resolves every child before it builds the object, a returned instance never holds a
 * null view.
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

public final class DialogSimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aiCancel;

  @NonNull
  public final TextView aiStop;

  @NonNull
  public final TextView tvDes;

  private DialogSimBinding(@NonNull RelativeLayout rootView, @NonNull TextView aiCancel,
      @NonNull TextView aiStop, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.aiCancel = aiCancel;
    this.aiStop = aiStop;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attaching stays false, so the inflater can still build the root's
    // layout params from the parent, and the attaching is left to the step below.
    View root = inflater.inflate(R.layout.dialog_sim, parent, false);
    // With attachToParent true the caller must pass a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order. If ai_cancel is found but ai_stop is absent, id still
      // holds R.id.ai_stop when the break fires, and that is the name reported.
      id = R.id.ai_cancel;
      TextView aiCancel = ViewBindings.findChildViewById(rootView, id);
      if (aiCancel == null) {
        break missingId;
      }

      id = R.id.ai_stop;
      TextView aiStop = ViewBindings.findChildViewById(rootView, id);
      if (aiStop == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DialogSimBinding((RelativeLayout) rootView, aiCancel, aiStop, tvDes);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
