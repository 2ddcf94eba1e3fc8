/*
 * Binds the tab audio view layout: a RelativeLayout root with five ImageViews, two
 * RelativeLayouts, a LinearLayout and a TextView, nine children in all. Callers either inflate it,
 * optionally attaching it to a parent, or bind an existing tree. Both paths end in bind, which
 * resolves every child by id and only then builds the binding. A layout lacking any of the nine
 * ids makes bind throw instead of returning a partial binding.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class CityGuideTabAudioViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Pairs such as imLeftBac and imLeftBac2 are separate lookups with different ids, so each must
   * exist on its own.
   */
  @NonNull
  public final ImageView imLeftBac;

  @NonNull
  public final ImageView imLeftBac2;

  @NonNull
  public final ImageView imRightBac;

  @NonNull
  public final ImageView imRightBac2;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RelativeLayout leftBac;

  @NonNull
  public final RelativeLayout rightBac;

  @NonNull
  public final LinearLayout tabViewBac;

  @NonNull
  public final TextView tvText;

  private CityGuideTabAudioViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imLeftBac, @NonNull ImageView imLeftBac2, @NonNull ImageView imRightBac,
      @NonNull ImageView imRightBac2, @NonNull ImageView ivImg, @NonNull RelativeLayout leftBac,
      @NonNull RelativeLayout rightBac, @NonNull LinearLayout tabViewBac,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.imLeftBac = imLeftBac;
    this.imLeftBac2 = imLeftBac2;
    this.imRightBac = imRightBac;
    this.imRightBac2 = imRightBac2;
    this.ivImg = ivImg;
    this.leftBac = leftBac;
    this.rightBac = rightBac;
    this.tabViewBac = tabViewBac;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityGuideTabAudioViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated tree without a parent; it shows only once the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityGuideTabAudioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.city_guide_tab_audio_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityGuideTabAudioViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups follow this order: left images, right images, image, the two side layouts, tab
    // background, text. If imRightBac is missing, the first two succeed, id is set to
    // R.id.im_right_bac, and the break skips the rest.
    missingId: {
      id = R.id.im_left_bac;
      ImageView imLeftBac = ViewBindings.findChildViewById(rootView, id);
      if (imLeftBac == null) {
        break missingId;
      }

      id = R.id.im_left_bac2;
      ImageView imLeftBac2 = ViewBindings.findChildViewById(rootView, id);
      if (imLeftBac2 == null) {
        break missingId;
      }

      id = R.id.im_right_bac;
      ImageView imRightBac = ViewBindings.findChildViewById(rootView, id);
      if (imRightBac == null) {
        break missingId;
      }

      id = R.id.im_right_bac2;
      ImageView imRightBac2 = ViewBindings.findChildViewById(rootView, id);
      if (imRightBac2 == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.left_bac;
      RelativeLayout leftBac = ViewBindings.findChildViewById(rootView, id);
      if (leftBac == null) {
        break missingId;
      }

      id = R.id.right_bac;
      RelativeLayout rightBac = ViewBindings.findChildViewById(rootView, id);
      if (rightBac == null) {
        break missingId;
      }

      id = R.id.tab_view_bac;
      LinearLayout tabViewBac = ViewBindings.findChildViewById(rootView, id);
      if (tabViewBac == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout; binding some other view throws ClassCastException
      // here, after all the children were found.
      return new CityGuideTabAudioViewBinding((RelativeLayout) rootView, imLeftBac, imLeftBac2,
          imRightBac, imRightBac2, ivImg, leftBac, rightBac, tabViewBac, tvText);
    }
    // The message is built from the id's resource name, and the thrown type is
    // NullPointerException even though the cause is a missing view, so callers that catch by type
    // must catch that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
