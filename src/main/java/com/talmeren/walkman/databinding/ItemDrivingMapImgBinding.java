/*
 * Wraps the item_driving_map_img layout: a CardView root containing an ImageView with id im_be.
 * inflate builds the tree and passes it to bind, which resolves that child or throws an exception
 * naming the id if it is missing.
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

public final class ItemDrivingMapImgBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imBe;

  private ItemDrivingMapImgBinding(@NonNull CardView rootView, @NonNull ImageView imBe) {
    this.rootView = rootView;
    this.imBe = imBe;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrivingMapImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrivingMapImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_driving_map_img, parent, false);
    // Attaching is a separate step, so parent can supply layout params even when the view is not
    // added. A null parent combined with true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrivingMapImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.im_be;
      ImageView imBe = ViewBindings.findChildViewById(rootView, id);
      if (imBe == null) {
        break missingId;
      }

      // The root is cast to CardView, so a wrong root type fails here even after the child was
      // found.
      return new ItemDrivingMapImgBinding((CardView) rootView, imBe);
    }
    // Turns the failing id into its resource name, one ending in id/im_be, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
