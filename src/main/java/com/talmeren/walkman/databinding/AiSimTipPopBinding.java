/*
 * Inflates or wraps the ai_sim_tip_pop layout and holds typed references to its RelativeLayout
 * root and its re_view child. Both inflate overloads end in bind. bind looks up the child and
 * casts the root, and it throws NullPointerException naming the resource when the child is absent.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.sharpview.SharpRelativeLayout;

public final class AiSimTipPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SharpRelativeLayout reView;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * neither argument is null.
   */
  private AiSimTipPopBinding(@NonNull RelativeLayout rootView,
      @NonNull SharpRelativeLayout reView) {
    this.rootView = rootView;
    this.reView = reView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiSimTipPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiSimTipPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout params without
    // attaching the view. Attaching happens once, below, and only when asked.
    View root = inflater.inflate(R.layout.ai_sim_tip_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiSimTipPopBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      SharpRelativeLayout reView = ViewBindings.findChildViewById(rootView, R.id.re_view);
      if (reView == null) {
        id = R.id.re_view;
        break missingId;
      }
      return new AiSimTipPopBinding((RelativeLayout) rootView, reView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
