/*
 * Binds item_upload_pic, a ConstraintLayout with a CardView and two image views, to typed fields.
 * inflate creates the views, and bind finds each one by id in a set order. It builds the binding
 * only if all three are present and throws otherwise.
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

public final class ItemUploadPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The CardView with id card_add_pic; the typed lookup requires the layout to declare a CardView
   * or a subclass of it.
   */
  @NonNull
  public final CardView cardAddPic;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSelectFile;

  private ItemUploadPicBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardAddPic,
      @NonNull ImageView ivDelete, @NonNull ImageView ivSelectFile) {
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
  public static ItemUploadPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attach false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the root is added to parent
    // afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_upload_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadPicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id whose view was
    // null.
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

      // All three children are known non-null at this point, matching the NonNull fields.
      return new ItemUploadPicBinding((ConstraintLayout) rootView, cardAddPic, ivDelete,
          ivSelectFile);
    }
    // Turns the failed id into its resource name for the message, e.g. one ending in
    // ":id/iv_delete" when ivDelete was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
