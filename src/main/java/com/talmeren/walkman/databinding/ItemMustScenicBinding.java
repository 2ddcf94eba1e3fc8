/*
 * Inflates item_must_scenic, or wraps an existing view of it, with a CardView as root and typed
 * references to two ImageViews and a name label. bind finds the three children by id in order and
 * throws, naming the first one that is absent.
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

public final class ItemMustScenicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView mustScenicImg;

  @NonNull
  public final TextView mustScenicName;

  @NonNull
  public final ImageView mustScenicSel;

  private ItemMustScenicBinding(@NonNull CardView rootView, @NonNull ImageView mustScenicImg,
      @NonNull TextView mustScenicName, @NonNull ImageView mustScenicSel) {
    this.rootView = rootView;
    this.mustScenicImg = mustScenicImg;
    this.mustScenicName = mustScenicName;
    this.mustScenicSel = mustScenicSel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMustScenicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build the card's layout params, and addView attaches the card
   * afterwards, so bind gets the card itself. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ItemMustScenicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_must_scenic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMustScenicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If must_scenic_img is found but must_scenic_name is not, id holds R.id.must_scenic_name at
    // the break, and that name is what the exception reports.
    missingId: {
      id = R.id.must_scenic_img;
      ImageView mustScenicImg = ViewBindings.findChildViewById(rootView, id);
      if (mustScenicImg == null) {
        break missingId;
      }

      id = R.id.must_scenic_name;
      TextView mustScenicName = ViewBindings.findChildViewById(rootView, id);
      if (mustScenicName == null) {
        break missingId;
      }

      id = R.id.must_scenic_sel;
      ImageView mustScenicSel = ViewBindings.findChildViewById(rootView, id);
      if (mustScenicSel == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CardView, which is the type getRoot() returns.
      return new ItemMustScenicBinding((CardView) rootView, mustScenicImg, mustScenicName,
          mustScenicSel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
