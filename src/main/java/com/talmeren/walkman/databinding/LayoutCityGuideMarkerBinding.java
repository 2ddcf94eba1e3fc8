/*
 * Binds layout_city_guide_marker, a ConstraintLayout root whose children are a plain View, an
 * ImageView and a CityLineCustomTextView. inflate builds the tree and passes it to bind. bind
 * resolves the three IDs and either returns a populated binding or throws naming the missing ID.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CityLineCustomTextView;

public final class LayoutCityGuideMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without their own cast.
   */
  @NonNull
  public final View imgBg;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final CityLineCustomTextView tvText;

  private LayoutCityGuideMarkerBinding(@NonNull ConstraintLayout rootView, @NonNull View imgBg,
      @NonNull ImageView ivImg, @NonNull CityLineCustomTextView tvText) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.ivImg = ivImg;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCityGuideMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCityGuideMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_city_guide_marker, parent, false);
    // When attachToParent is true, parent must be non-null. The view is then added with the layout
    // parameters generated for it during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCityGuideMarkerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.img_bg;
      View imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_text;
      CityLineCustomTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // A root that isn't a ConstraintLayout fails this cast with ClassCastException, even when
      // all three children were found.
      return new LayoutCityGuideMarkerBinding((ConstraintLayout) rootView, imgBg, ivImg, tvText);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name, in the form
    // package:id/tv_text, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
