/*
 * Inflates item_transit_route_content and binds an ImageView and two TextViews under a
 * RelativeLayout root. bind resolves im_step_type, step_content and tv_time in that order and
 * builds the binding only if all three exist. Otherwise it throws a NullPointerException naming
 * the first one not found.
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

public final class ItemTransitRouteContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imStepType;

  @NonNull
  public final TextView stepContent;

  @NonNull
  public final TextView tvTime;

  private ItemTransitRouteContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imStepType, @NonNull TextView stepContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imStepType = imStepType;
    this.stepContent = stepContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached binding: with no parent, the root's layout_* attributes cannot be resolved
   * against a container, and the caller adds getRoot itself.
   */
  @NonNull
  public static ItemTransitRouteContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransitRouteContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. If attachToParent is true, addView below does it, and a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_transit_route_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransitRouteContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception below can name the missing view.
    int id;
    // Any break leaves this block for the throw below; only success on all three lookups returns.
    missingId: {
      id = R.id.im_step_type;
      ImageView imStepType = ViewBindings.findChildViewById(rootView, id);
      if (imStepType == null) {
        break missingId;
      }

      id = R.id.step_content;
      TextView stepContent = ViewBindings.findChildViewById(rootView, id);
      if (stepContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root runs last and throws ClassCastException for any other
      // root class.
      return new ItemTransitRouteContentBinding((RelativeLayout) rootView, imStepType, stepContent,
          tvTime);
    }
    // id is the failing lookup's id. With im_step_type present and step_content absent, the
    // message names step_content even if tv_time is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
