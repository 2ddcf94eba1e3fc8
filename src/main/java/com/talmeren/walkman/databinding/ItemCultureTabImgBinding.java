/*
 * Wraps the item_culture_tab_img layout: a RelativeLayout root holding one RoundImageView with id
 * im_bac. inflate builds the view tree and passes it to bind, which looks up that child and throws
 * if it is absent.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class ItemCultureTabImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView imBac;

  private ItemCultureTabImgBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView imBac) {
    this.rootView = rootView;
    this.imBac = imBac;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCultureTabImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCultureTabImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching happens in the next step when requested,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_culture_tab_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCultureTabImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.im_bac;
      // A null result means no view under the root has this id, and it sends control to the throw
      // after the block.
      RoundImageView imBac = ViewBindings.findChildViewById(rootView, id);
      if (imBac == null) {
        break missingId;
      }

      return new ItemCultureTabImgBinding((RelativeLayout) rootView, imBac);
    }
    // id still holds the id that failed, so the exception names the missing view's resource, for
    // example a name ending in id/im_bac.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
