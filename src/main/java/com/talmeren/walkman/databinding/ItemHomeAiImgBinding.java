/*
 * Binds item_home_ai_img, a RelativeLayout root that holds a RoundImageView from the app's own
 * widget package and a nested RelativeLayout. The inflate overloads inflate the layout detached,
 * optionally add it to the parent, and call bind. bind looks up ai_img and then ai_img_loading,
 * and aborts at the first missing ID with a NullPointerException naming it.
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

public final class ItemHomeAiImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findChildViewById casts to this declared type. If the element with ai_img is not a
   * RoundImageView, bind throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final RoundImageView aiImg;

  @NonNull
  public final RelativeLayout aiImgLoading;

  private ItemHomeAiImgBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView aiImg,
      @NonNull RelativeLayout aiImgLoading) {
    this.rootView = rootView;
    this.aiImg = aiImg;
    this.aiImgLoading = aiImgLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAiImgBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAiImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the item root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.item_home_ai_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAiImgBinding bind(@NonNull View rootView) {
    // The last ID assigned before a break is the one reported as missing.
    int id;
    missingId: {
      id = R.id.ai_img;
      RoundImageView aiImg = ViewBindings.findChildViewById(rootView, id);
      if (aiImg == null) {
        break missingId;
      }

      id = R.id.ai_img_loading;
      RelativeLayout aiImgLoading = ViewBindings.findChildViewById(rootView, id);
      if (aiImgLoading == null) {
        break missingId;
      }

      // This is reached only when both lookups returned non-null views.
      return new ItemHomeAiImgBinding((RelativeLayout) rootView, aiImg, aiImgLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
