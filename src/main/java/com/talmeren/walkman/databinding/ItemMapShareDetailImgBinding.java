/*
 * Binds the item_map_share_detail_img layout, a CardView holding a single ImageView, to typed
 * references. The inflate overloads create the view and pass it to bind, which requires a view
 * with the id item_share_detail_img under the root and fails with a NullPointerException if there
 * is none.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemMapShareDetailImgBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemShareDetailImg;

  private ItemMapShareDetailImgBinding(@NonNull CardView rootView,
      @NonNull ImageView itemShareDetailImg) {
    this.rootView = rootView;
    this.itemShareDetailImg = itemShareDetailImg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapShareDetailImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapShareDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself rather than the parent; it is
    // added to the parent afterwards only when asked.
    View root = inflater.inflate(R.layout.item_map_share_detail_img, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapShareDetailImgBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // With only one required view, a break can only mean that item_share_detail_img was not found,
    // so that is the name put into the exception.
    missingId: {
      id = R.id.item_share_detail_img;
      ImageView itemShareDetailImg = ViewBindings.findChildViewById(rootView, id);
      if (itemShareDetailImg == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a CardView; any other root type fails with
      // ClassCastException.
      return new ItemMapShareDetailImgBinding((CardView) rootView, itemShareDetailImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
