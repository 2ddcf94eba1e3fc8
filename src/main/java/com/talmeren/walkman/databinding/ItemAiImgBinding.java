/*
 * Holds the views of the picture row: the main image, four further images and a PAGView, all under
 * a RelativeLayout root. inflate creates the tree, and bind collects the six children by id in a
 * fixed order, so callers can reach each of them directly through the public fields: first the
 * image, then the four numbered images, then the animation.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

import org.libpag.PAGView;

/**
 * Binding for R.layout.item_ai_img: the picture the user sent, with the corner marks and the scanning animation shown while it is read.
 */
public final class ItemAiImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aiImg;

  @NonNull
  public final ImageView aiImg1;

  @NonNull
  public final ImageView aiImg2;

  @NonNull
  public final ImageView aiImg3;

  @NonNull
  public final ImageView aiImg4;

  @NonNull
  public final PAGView aiLineAnim;

  private ItemAiImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aiImg, @NonNull ImageView aiImg1, @NonNull ImageView aiImg2, @NonNull ImageView aiImg3, @NonNull ImageView aiImg4, @NonNull PAGView aiLineAnim) {
    this.rootView = rootView;
    this.aiImg = aiImg;
    this.aiImg1 = aiImg1;
    this.aiImg2 = aiImg2;
    this.aiImg3 = aiImg3;
    this.aiImg4 = aiImg4;
    this.aiLineAnim = aiLineAnim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from the inflater. Use the
    // three-argument form when the row goes into a parent, so that the size attributes in the XML
    // are kept.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ai_img;
      // findChildViewById looks only below the root, so an id placed on the root element itself
      // would not be found here.
      ImageView aiImg = ViewBindings.findChildViewById(rootView, id);
      if (aiImg == null) {
        break missingId;
      }

      id = R.id.ai_img1;
      ImageView aiImg1 = ViewBindings.findChildViewById(rootView, id);
      if (aiImg1 == null) {
        break missingId;
      }

      id = R.id.ai_img2;
      ImageView aiImg2 = ViewBindings.findChildViewById(rootView, id);
      if (aiImg2 == null) {
        break missingId;
      }

      id = R.id.ai_img3;
      ImageView aiImg3 = ViewBindings.findChildViewById(rootView, id);
      if (aiImg3 == null) {
        break missingId;
      }

      id = R.id.ai_img4;
      ImageView aiImg4 = ViewBindings.findChildViewById(rootView, id);
      if (aiImg4 == null) {
        break missingId;
      }

      id = R.id.ai_line_anim;
      // The animation view is checked last, so if it and an image are both missing, the image's id
      // is the one reported.
      PAGView aiLineAnim = ViewBindings.findChildViewById(rootView, id);
      if (aiLineAnim == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast expects a RelativeLayout root and
      // throws ClassCastException for any other type.
      return new ItemAiImgBinding((RelativeLayout) rootView, aiImg, aiImg1, aiImg2, aiImg3, aiImg4, aiLineAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
