/*
 * Binds the review picture item layout, a ConstraintLayout holding a CardView and two ImageViews,
 * to typed fields. inflate creates the views and delegates to bind. bind checks the three children
 * in order and constructs the binding only if all are present; otherwise it throws with the
 * resource name of the first missing id.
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

public final class ItemECommercReviewedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardAddPic;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSelectFile;

  private ItemECommercReviewedBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemECommercReviewedBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields an unattached item that the caller must place in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemECommercReviewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the item root. The optional addView
    // then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_e_commerc_reviewed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemECommercReviewedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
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

      // If only iv_select_file is absent, the two earlier lookups succeed and the throw below
      // names iv_select_file.
      return new ItemECommercReviewedBinding((ConstraintLayout) rootView, cardAddPic, ivDelete,
          ivSelectFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
