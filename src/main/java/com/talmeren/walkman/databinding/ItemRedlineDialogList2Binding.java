/*
 * Binds item_redline_dialog_list2, whose root is a CardView holding a background image, a status
 * image and a title. bind reads the root itself as cardView and finds the other three views by id,
 * throwing an error that names the first id not found; inflate creates the view and hands it to
 * bind. Its fields match those of ItemRedlineDialogListBinding, but the two read different layout
 * resources.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemRedlineDialogList2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because bind casts the root rather than looking up a child.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imBac;

  @NonNull
  public final ImageView imStatue;

  @NonNull
  public final TextView tvTitle;

  private ItemRedlineDialogList2Binding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView imBac, @NonNull ImageView imStatue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imBac = imBac;
    this.imStatue = imStatue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedlineDialogList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedlineDialogList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the returned view is the card itself; when attachToParent
    // is true it is added afterwards to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_redline_dialog_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedlineDialogList2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no lookup and cannot be missing, so it is cast before the checked lookups;
      // a root that is not a CardView throws ClassCastException here rather than the missing-id
      // error.
      CardView cardView = (CardView) rootView;

      id = R.id.im_bac;
      ImageView imBac = ViewBindings.findChildViewById(rootView, id);
      if (imBac == null) {
        break missingId;
      }

      id = R.id.im_statue;
      ImageView imStatue = ViewBindings.findChildViewById(rootView, id);
      if (imStatue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRedlineDialogList2Binding((CardView) rootView, cardView, imBac, imStatue,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
