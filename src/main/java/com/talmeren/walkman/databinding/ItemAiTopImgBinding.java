/*
 * Wraps an inflated item_ai_top_img layout so callers reach its single ImageView through a typed
 * field instead of repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind, which checks that the image exists and pairs it with the LinearLayout root.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * Binding for R.layout.item_ai_top_img: one picture of the headset product list header.
 */
public final class ItemAiTopImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imTopListImg;

  /**
   * Private so that every instance comes from bind, which has already confirmed both views are
   * non-null.
   */
  private ItemAiTopImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView imTopListImg) {
    this.rootView = rootView;
    this.imTopListImg = imTopListImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTopImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTopImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params. Attaching is done separately
    // below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_top_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTopImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.im_top_list_img;
      ImageView imTopListImg = ViewBindings.findChildViewById(rootView, id);
      if (imTopListImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemAiTopImgBinding((LinearLayout) rootView, imTopListImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
