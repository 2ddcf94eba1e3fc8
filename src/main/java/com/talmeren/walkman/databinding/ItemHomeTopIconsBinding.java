/*
 * Binds item_home_top_icons, a ConstraintLayout root with an ImageView (img) and a TextView
 * (title). bind resolves them in layout order and reuses the root as reBac, so getRoot and reBac
 * return the same view.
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

public final class ItemHomeTopIconsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ConstraintLayout reBac;

  @NonNull
  public final TextView title;

  private ItemHomeTopIconsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ConstraintLayout reBac, @NonNull TextView title) {
    this.rootView = rootView;
    this.img = img;
    this.reBac = reBac;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTopIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTopIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only while attachToParent is false; otherwise addView on null throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_home_top_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTopIconsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // This root cast sits between the two lookups. If img is missing the method breaks out
      // before reaching it, so a wrong root type then reports the missing img id instead of
      // throwing ClassCastException. reBac itself can never be missing.
      ConstraintLayout reBac = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemHomeTopIconsBinding((ConstraintLayout) rootView, img, reBac, title);
    }
    // id is the one whose lookup just failed, either img or title, so the message points at
    // exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
