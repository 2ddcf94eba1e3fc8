/*
 * Maps the item_poet layout's root and four required children to typed fields, so callers reach
 * the images and label without their own id lookups. Both inflate overloads inflate the layout and
 * pass the new view to bind. bind finds each child, throws if one is absent, and only then
 * constructs the binding. It also works on a view inflated elsewhere.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemPoetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imNewData;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPoet;

  @NonNull
  public final TextView tvPoet;

  private ItemPoetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imNewData,
      @NonNull ImageView ivBg, @NonNull ImageView ivPoet, @NonNull TextView tvPoet) {
    this.rootView = rootView;
    this.imNewData = imNewData;
    this.ivBg = ivBg;
    this.ivPoet = ivPoet;
    this.tvPoet = tvPoet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_poet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoetBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing child can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set, so the first absent child in order is
    // reported: if iv_bg is missing, iv_poet and tv_poet are never searched.
    missingId: {
      id = R.id.im_new_data;
      ImageView imNewData = ViewBindings.findChildViewById(rootView, id);
      if (imNewData == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_poet;
      ImageView ivPoet = ViewBindings.findChildViewById(rootView, id);
      if (ivPoet == null) {
        break missingId;
      }

      id = R.id.tv_poet;
      TextView tvPoet = ViewBindings.findChildViewById(rootView, id);
      if (tvPoet == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ItemPoetBinding((ConstraintLayout) rootView, imNewData, ivBg, ivPoet, tvPoet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
