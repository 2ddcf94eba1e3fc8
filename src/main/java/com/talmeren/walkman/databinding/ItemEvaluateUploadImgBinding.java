/*
 * Binds the upload-image grid item, a ConstraintLayout root with a card, a delete icon and a
 * file-select image, to typed fields. inflate builds the layout and defers to bind, which resolves
 * the three children in order. If one is missing, bind throws with the first missing id before any
 * binding is built.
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

public final class ItemEvaluateUploadImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardAddPic;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSelectFile;

  private ItemEvaluateUploadImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardAddPic, @NonNull ImageView ivDelete, @NonNull ImageView ivSelectFile) {
    this.rootView = rootView;
    this.cardAddPic = cardAddPic;
    this.ivDelete = ivDelete;
    this.ivSelectFile = ivSelectFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateUploadImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateUploadImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true, the root is added to parent here,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_evaluate_upload_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateUploadImgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the lookup in progress, so a break out of this block leaves the id of the absent
    // child. If card_add_pic is missing, iv_delete and iv_select_file are not searched.
    missingId: {
      id = R.id.card_add_pic;
      CardView cardAddPic = ViewBindings.findChildViewById(rootView, id);
      if (cardAddPic == null) {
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

      // The ConstraintLayout cast is unchecked until this point, so a root of a different class
      // fails here with ClassCastException.
      return new ItemEvaluateUploadImgBinding((ConstraintLayout) rootView, cardAddPic, ivDelete,
          ivSelectFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
