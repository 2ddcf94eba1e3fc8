/*
 * Binds the activity_logoff_account_success layout, rooted in a LinearLayout, to three TextViews
 * and a nested binding for the view with id toolbar. bind finds the plain views directly and hands
 * the toolbar view to LayoutToolbarBinding.bind, so that view's children are reached through the
 * toolbar field's own fields. Any missing id in this layout ends bind with a NullPointerException
 * naming it.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityLogoffAccountSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelLogoff;

  @NonNull
  public final TextView cancelView;

  /**
   * A nested binding rather than a View; the toolbar view itself is reached through the binding's
   * getRoot.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final TextView tvDesc;

  private ActivityLogoffAccountSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelLogoff, @NonNull TextView cancelView,
      @NonNull LayoutToolbarBinding toolbar, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.cancelLogoff = cancelLogoff;
    this.cancelView = cancelView;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffAccountSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is this layout's top view. It is added to parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_logoff_account_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffAccountSuccessBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id in "id".
    int id;
    missingId: {
      id = R.id.cancel_logoff;
      TextView cancelLogoff = ViewBindings.findChildViewById(rootView, id);
      if (cancelLogoff == null) {
        break missingId;
      }

      id = R.id.cancel_view;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs as soon as the toolbar view is found and before tv_desc is checked,
      // so it executes even when this method then fails on tv_desc.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ActivityLogoffAccountSuccessBinding((LinearLayout) rootView, cancelLogoff,
          cancelView, binding_toolbar, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
