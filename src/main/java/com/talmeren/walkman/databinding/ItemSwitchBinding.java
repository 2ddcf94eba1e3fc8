/*
 * Inflates item_switch and binds an ImageView and a TextView beneath a RelativeLayout root that
 * also serves as reView. bind looks up im_switch, then tv_switch, and builds the binding only if
 * both are found; otherwise it throws a NullPointerException naming the absent id.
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

public final class ItemSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imSwitch;

  /**
   * Aliases the root view; bind fills it by cast, not by id lookup.
   */
  @NonNull
  public final RelativeLayout reView;

  @NonNull
  public final TextView tvSwitch;

  private ItemSwitchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imSwitch,
      @NonNull RelativeLayout reView, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.imSwitch = imSwitch;
    this.reView = reView;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; with attachToParent true the view is added below,
    // and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.im_switch;
      ImageView imSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imSwitch == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a root of the wrong class throws
      // ClassCastException only after im_switch was found, and never when im_switch is absent.
      RelativeLayout reView = (RelativeLayout) rootView;

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      return new ItemSwitchBinding((RelativeLayout) rootView, imSwitch, reView, tvSwitch);
    }
    // If both children are missing, the message names im_switch, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
