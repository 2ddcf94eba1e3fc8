/*
 * Binds the type option item of a dialog to typed fields: a RoundImageView, an ImageView, two text
 * views, and the RelativeLayout root, which is exposed both through getRoot and as itemRoot.
 * inflate creates the view tree and forwards it to bind. bind resolves the children in a fixed
 * order and either builds the binding or throws with the first missing id, so callers never see
 * null fields.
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
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class ItemECommercDialogTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView imBac;

  @NonNull
  public final ImageView imFull;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout itemRoot;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvType;

  private ItemECommercDialogTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView imBac, @NonNull ImageView imFull,
      @NonNull RelativeLayout itemRoot, @NonNull TextView tvPrice, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imBac = imBac;
    this.imFull = imFull;
    this.itemRoot = itemRoot;
    this.tvPrice = tvPrice;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemECommercDialogTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemECommercDialogTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_e_commerc_dialog_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemECommercDialogTypeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.im_bac;
      // The assignment's type drives the generic lookup, so a view with this id but of another
      // class throws ClassCastException rather than taking the break.
      RoundImageView imBac = ViewBindings.findChildViewById(rootView, id);
      if (imBac == null) {
        break missingId;
      }

      id = R.id.im_full;
      ImageView imFull = ViewBindings.findChildViewById(rootView, id);
      if (imFull == null) {
        break missingId;
      }

      RelativeLayout itemRoot = (RelativeLayout) rootView;

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemECommercDialogTypeBinding((RelativeLayout) rootView, imBac, imFull, itemRoot,
          tvPrice, tvType);
    }
    // Uses the id left from the failed step: if tv_price is absent, the exception names tv_price
    // and tv_type is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
