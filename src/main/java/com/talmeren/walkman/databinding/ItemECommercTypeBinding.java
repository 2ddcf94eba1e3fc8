/*
 * Binds the category item layout, a RelativeLayout root holding a name TextView and a
 * RoundImageView, and exposes the root a second time as itemRoot. inflate builds the view and
 * passes it to bind, which checks both children before constructing the binding.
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
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class ItemECommercTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RoundImageView typeIm;

  private ItemECommercTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemRoot, @NonNull TextView tvName, @NonNull RoundImageView typeIm) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.tvName = tvName;
    this.typeIm = typeIm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemECommercTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemECommercTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_e_commerc_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemECommercTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // itemRoot is the root view itself, not a child lookup, so it and getRoot return the same
      // object. This cast runs before any id check, so a root of another type throws
      // ClassCastException first.
      RelativeLayout itemRoot = (RelativeLayout) rootView;

      // Only two ids are searched. If tv_name is absent, type_im is never looked up and the
      // message names tv_name.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.type_im;
      RoundImageView typeIm = ViewBindings.findChildViewById(rootView, id);
      if (typeIm == null) {
        break missingId;
      }

      return new ItemECommercTypeBinding((RelativeLayout) rootView, itemRoot, tvName, typeIm);
    }
    // Reached only through a break, with id holding the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
