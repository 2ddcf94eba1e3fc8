/*
 * Binds the item_jingang layout to typed fields for an ImageView, a plain View, a TextView and the
 * ConstraintLayout root. bind looks the three children up by id, first img, then red_circle, then
 * title. It uses the root itself as the reBac field without any lookup, so reBac and getRoot
 * return the same object.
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

public final class ItemJingangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ConstraintLayout reBac;

  /**
   * Declared as a plain View, so red_circle may be a view of any class; any view with that id is
   * accepted.
   */
  @NonNull
  public final View redCircle;

  @NonNull
  public final TextView title;

  private ItemJingangBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ConstraintLayout reBac, @NonNull View redCircle, @NonNull TextView title) {
    this.rootView = rootView;
    this.img = img;
    this.reBac = reBac;
    this.redCircle = redCircle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJingangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJingangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_jingang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJingangBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // reBac is the root itself rather than a child, so this step cannot fail and needs no id.
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout reBac = (ConstraintLayout) rootView;

      id = R.id.red_circle;
      View redCircle = ViewBindings.findChildViewById(rootView, id);
      if (redCircle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemJingangBinding((ConstraintLayout) rootView, img, reBac, redCircle, title);
    }
    // id is whichever of img, red_circle or title was assigned last, which is the one whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
