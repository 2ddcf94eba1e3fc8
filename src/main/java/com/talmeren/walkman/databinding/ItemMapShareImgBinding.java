/*
 * Binds the item_map_share_img layout, rooted in a ConstraintLayout, to a CardView and three
 * ImageViews inside it. Either inflate method produces the view and hands it to bind, which finds
 * the four children in a fixed order and builds the object only when all four are present.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemMapShareImgBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as a ConstraintLayout, so callers can use that class's
   * methods without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardAddPic;

  @NonNull
  public final ImageView imAdd;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSelectFile;

  private ItemMapShareImgBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardAddPic,
      @NonNull ImageView imAdd, @NonNull ImageView ivDelete, @NonNull ImageView ivSelectFile) {
    this.rootView = rootView;
    this.cardAddPic = cardAddPic;
    this.imAdd = imAdd;
    this.ivDelete = ivDelete;
    this.ivSelectFile = ivSelectFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapShareImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapShareImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, reaches bind; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_map_share_img, parent, false);
    // A true attachToParent with a null parent fails in addView, so callers that attach must
    // supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapShareImgBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order card_add_pic, im_add, iv_delete, iv_select_file, and the first one
    // that fails is reported. For example, if iv_delete and iv_select_file are both absent, the
    // first two lookups succeed, the third breaks out, and the exception names iv_delete.
    missingId: {
      id = R.id.card_add_pic;
      CardView cardAddPic = ViewBindings.findChildViewById(rootView, id);
      if (cardAddPic == null) {
        break missingId;
      }

      id = R.id.im_add;
      ImageView imAdd = ViewBindings.findChildViewById(rootView, id);
      if (imAdd == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_select_file;
      ImageView ivSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectFile == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ItemMapShareImgBinding((ConstraintLayout) rootView, cardAddPic, imAdd, ivDelete,
          ivSelectFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
