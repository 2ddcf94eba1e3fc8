/*
 * Binds the banner_headset_product layout, a RelativeLayout root with the banner_headset_img
 * ImageView and the tv_description TextView. inflate builds the tree and defers to bind. bind
 * finds the image first and then the text, and builds the binding only if both exist. Otherwise it
 * throws NullPointerException naming whichever view was missing first.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class BannerHeadsetProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerHeadsetImg;

  @NonNull
  public final TextView tvDescription;

  private BannerHeadsetProductBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerHeadsetImg, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.bannerHeadsetImg = bannerHeadsetImg;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerHeadsetProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerHeadsetProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation. Only the attachToParent branch adds it, and that
    // branch needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_headset_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerHeadsetProductBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      ImageView bannerHeadsetImg = ViewBindings.findChildViewById(rootView, R.id.banner_headset_img);
      if (bannerHeadsetImg == null) {
        id = R.id.banner_headset_img;
        break missingId;
      }
      // This runs only after the image was found, so a layout missing both views reports
      // banner_headset_img.
      TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
      if (tvDescription == null) {
        id = R.id.tv_description;
        break missingId;
      }
      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new BannerHeadsetProductBinding((RelativeLayout) rootView, bannerHeadsetImg,
          tvDescription);
    }
    // Yields a name like package:id/tv_description for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
