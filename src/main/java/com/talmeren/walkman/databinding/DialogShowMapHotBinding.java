/*
 * Gives typed access to the dialog_show_map_hot layout: a LinearLayout root holding a
 * WarpLinearLayout and three RelativeLayouts. inflate builds the tree and passes it to bind. bind
 * looks up the four children in a fixed order and either returns a complete binding or throws,
 * naming the first id it could not find.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.WarpLinearLayout;

public final class DialogShowMapHotBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WarpLinearLayout mapHotWarpView;

  @NonNull
  public final RelativeLayout reBottom;

  @NonNull
  public final RelativeLayout reHotTop;

  @NonNull
  public final RelativeLayout reTop;

  private DialogShowMapHotBinding(@NonNull LinearLayout rootView,
      @NonNull WarpLinearLayout mapHotWarpView, @NonNull RelativeLayout reBottom,
      @NonNull RelativeLayout reHotTop, @NonNull RelativeLayout reTop) {
    this.rootView = rootView;
    this.mapHotWarpView = mapHotWarpView;
    this.reBottom = reBottom;
    this.reHotTop = reHotTop;
    this.reTop = reTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowMapHotBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowMapHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching is done separately if
    // requested.
    View root = inflater.inflate(R.layout.dialog_show_map_hot, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowMapHotBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup exits this block to the exception below, with id left on the failed view.
    missingId: {
      id = R.id.map_hot_warp_view;
      // The implicit cast at this assignment throws ClassCastException if the view with this id is
      // not a WarpLinearLayout.
      WarpLinearLayout mapHotWarpView = ViewBindings.findChildViewById(rootView, id);
      if (mapHotWarpView == null) {
        break missingId;
      }

      id = R.id.re_bottom;
      RelativeLayout reBottom = ViewBindings.findChildViewById(rootView, id);
      if (reBottom == null) {
        break missingId;
      }

      id = R.id.re_hot_top;
      RelativeLayout reHotTop = ViewBindings.findChildViewById(rootView, id);
      if (reHotTop == null) {
        break missingId;
      }

      id = R.id.re_top;
      RelativeLayout reTop = ViewBindings.findChildViewById(rootView, id);
      if (reTop == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all four views are found; any other root type
      // throws ClassCastException.
      return new DialogShowMapHotBinding((LinearLayout) rootView, mapHotWarpView, reBottom,
          reHotTop, reTop);
    }
    // For example, with re_bottom missing, re_hot_top and re_top are never looked up, and the
    // message names re_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
