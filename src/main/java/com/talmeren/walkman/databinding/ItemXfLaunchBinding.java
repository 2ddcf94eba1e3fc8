/*
 * Holds typed references to the views of the item_xf_launch layout: a LinearLayout root with a
 * TextView and an ImageView. Either inflate overload creates the view tree and hands its root to
 * bind, which resolves both child IDs and builds the instance. bind can also be called directly on
 * a root that is already inflated.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemXfLaunchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView xfLaunch;

  @NonNull
  public final ImageView xfLaunchIm;

  private ItemXfLaunchBinding(@NonNull LinearLayout rootView, @NonNull TextView xfLaunch,
      @NonNull ImageView xfLaunchIm) {
    this.rootView = rootView;
    this.xfLaunch = xfLaunch;
    this.xfLaunchIm = xfLaunchIm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXfLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXfLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the inflated LinearLayout rather than the parent,
    // which bind needs for its cast. The parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_xf_launch, parent, false);
    // Attaching is done by hand afterwards, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXfLaunchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.xf_launch;
      TextView xfLaunch = ViewBindings.findChildViewById(rootView, id);
      if (xfLaunch == null) {
        break missingId;
      }

      id = R.id.xf_launch_im;
      ImageView xfLaunchIm = ViewBindings.findChildViewById(rootView, id);
      if (xfLaunchIm == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemXfLaunchBinding((LinearLayout) rootView, xfLaunch, xfLaunchIm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
