/*
 * Binds the item_me_top_icons layout, rooted in a ConstraintLayout, to an ImageView, a TextView
 * and a plain View. Both inflate paths end in bind, which finds the three children in order and
 * constructs the object only if all are present.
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

public final class ItemMeTopIconsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imMeIcon;

  @NonNull
  public final TextView tvMeTitle;

  /**
   * Declared as View, so whatever widget carries the view_tip id satisfies the lookup.
   */
  @NonNull
  public final View viewTip;

  /**
   * Private; bind is the only caller, after every lookup has returned a view.
   */
  private ItemMeTopIconsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imMeIcon,
      @NonNull TextView tvMeTitle, @NonNull View viewTip) {
    this.rootView = rootView;
    this.imMeIcon = imMeIcon;
    this.tvMeTitle = tvMeTitle;
    this.viewTip = viewTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeTopIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeTopIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than the parent depends on attachToRoot being false here.
    View root = inflater.inflate(R.layout.item_me_top_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeTopIconsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If im_me_icon is found but tv_me_title is not, the block is left with id set to tv_me_title,
    // and that name goes into the exception.
    missingId: {
      id = R.id.im_me_icon;
      ImageView imMeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imMeIcon == null) {
        break missingId;
      }

      id = R.id.tv_me_title;
      TextView tvMeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTitle == null) {
        break missingId;
      }

      id = R.id.view_tip;
      // view_tip is the same id constant that ItemMeIconBinding uses; the search covers only the
      // views under this rootView, so a view with that id in another layout is not found.
      View viewTip = ViewBindings.findChildViewById(rootView, id);
      if (viewTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root given to bind is a ConstraintLayout.
      return new ItemMeTopIconsBinding((ConstraintLayout) rootView, imMeIcon, tvMeTitle, viewTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
