/*
 * Binds the service item layout, a RelativeLayout root with an ImageView and a TextView, to typed
 * fields. inflate builds the tree and passes it to bind, which resolves both children and either
 * constructs the binding or throws, naming the missing id.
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

public final class ItemECommercServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemIm;

  @NonNull
  public final TextView tvName;

  private ItemECommercServiceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemIm,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemIm = itemIm;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemECommercServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemECommercServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the result is the item root. When attachToParent is
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_e_commerc_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemECommercServiceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_im;
      ImageView itemIm = ViewBindings.findChildViewById(rootView, id);
      if (itemIm == null) {
        break missingId;
      }

      // Reached only after item_im is found, so when both views are missing the error reports
      // item_im.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast is unchecked and throws ClassCastException for any other root class.
      return new ItemECommercServiceBinding((RelativeLayout) rootView, itemIm, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
