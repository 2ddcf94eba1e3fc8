/*
 * Wraps an inflated item_vip_equity_more tree, a LinearLayout holding an image and a title, and
 * hands the root to bind, which either returns both children or throws naming the first one that
 * is absent.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemVipEquityMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Image child under R.id.more_img, assigned once by bind.
   */
  @NonNull
  public final ImageView moreImg;

  @NonNull
  public final TextView moreTitle;

  private ItemVipEquityMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView moreImg,
      @NonNull TextView moreTitle) {
    this.rootView = rootView;
    this.moreImg = moreImg;
    this.moreTitle = moreTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipEquityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipEquityMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_equity_more, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipEquityMoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one reported if it is missing.
    int id;
    // Example: if more_img exists but more_title does not, id is R.id.more_title when the block is
    // left, so that name appears in the exception.
    missingId: {
      id = R.id.more_img;
      ImageView moreImg = ViewBindings.findChildViewById(rootView, id);
      if (moreImg == null) {
        break missingId;
      }

      id = R.id.more_title;
      TextView moreTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreTitle == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout root has another type.
      return new ItemVipEquityMoreBinding((LinearLayout) rootView, moreImg, moreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
