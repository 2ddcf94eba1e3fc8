/*
 * Binds the banner_item layout, a CardView root holding the banner_image ImageView. bind looks up
 * the image first and only then casts the root, storing that CardView as both rootView and the
 * public group field. A missing image ends in a NullPointerException that names its resource.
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

public final class BannerItemBinding implements ViewBinding {
  @NonNull
  private final androidx.cardview.widget.CardView rootView;

  @NonNull
  public final ImageView bannerImage;

  /**
   * This is the same object that getRoot returns, since bind passes the one cast root for both.
   */
  @NonNull
  public final androidx.cardview.widget.CardView group;

  private BannerItemBinding(@NonNull androidx.cardview.widget.CardView rootView,
      @NonNull ImageView bannerImage, @NonNull androidx.cardview.widget.CardView group) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.group = group;
  }

  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // The image is looked up before the cast, so a missing image is reported even when the root
      // is also the wrong type.
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, R.id.banner_image);
      if (bannerImage == null) {
        id = R.id.banner_image;
        break missingId;
      }
      // Throws ClassCastException if the root is not a CardView.
      androidx.cardview.widget.CardView group = (androidx.cardview.widget.CardView) rootView;

      return new BannerItemBinding((androidx.cardview.widget.CardView) rootView, bannerImage, group);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
