/*
 * Binds the marker_internal layout: a RelativeLayout root with seven required children, among them
 * a CircleImageView, three ImageViews, two RelativeLayouts and a CustomView. inflate builds the
 * tree and hands it to bind, which finds the children one by one. The private constructor is
 * called only after all seven lookups succeed. If any lookup fails, the later ones are skipped and
 * a NullPointerException reports that child's resource name, so a missing child shows up at bind
 * time rather than as a null field later.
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
import com.talmeren.walkman.lding.widget.CircleImageView;
import com.talmeren.walkman.lding.widget.CustomView;

public final class MarkerInternalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imBac;

  @NonNull
  public final ImageView imBdk;

  @NonNull
  public final ImageView imStatue;

  @NonNull
  public final ImageView innerAudition;

  @NonNull
  public final RelativeLayout innerPlay;

  @NonNull
  public final RelativeLayout reView;

  /**
   * Typed as CustomView; bind fails with ClassCastException if the view under
   * R.id.tv_small_context has another class.
   */
  @NonNull
  public final CustomView tvSmallContext;

  private MarkerInternalBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imBac, @NonNull ImageView imBdk, @NonNull ImageView imStatue,
      @NonNull ImageView innerAudition, @NonNull RelativeLayout innerPlay,
      @NonNull RelativeLayout reView, @NonNull CustomView tvSmallContext) {
    this.rootView = rootView;
    this.imBac = imBac;
    this.imBdk = imBdk;
    this.imStatue = imStatue;
    this.innerAudition = innerAudition;
    this.innerPlay = innerPlay;
    this.reView = reView;
    this.tvSmallContext = tvSmallContext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerInternalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerInternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent while still
    // returning this layout's root for bind.
    View root = inflater.inflate(R.layout.marker_internal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerInternalBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.im_bac;
      CircleImageView imBac = ViewBindings.findChildViewById(rootView, id);
      if (imBac == null) {
        break missingId;
      }

      id = R.id.im_bdk;
      ImageView imBdk = ViewBindings.findChildViewById(rootView, id);
      if (imBdk == null) {
        break missingId;
      }

      id = R.id.im_statue;
      ImageView imStatue = ViewBindings.findChildViewById(rootView, id);
      if (imStatue == null) {
        break missingId;
      }

      id = R.id.inner_audition;
      ImageView innerAudition = ViewBindings.findChildViewById(rootView, id);
      if (innerAudition == null) {
        break missingId;
      }

      id = R.id.inner_play;
      RelativeLayout innerPlay = ViewBindings.findChildViewById(rootView, id);
      if (innerPlay == null) {
        break missingId;
      }

      id = R.id.re_view;
      RelativeLayout reView = ViewBindings.findChildViewById(rootView, id);
      if (reView == null) {
        break missingId;
      }

      id = R.id.tv_small_context;
      CustomView tvSmallContext = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallContext == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Several share the types ImageView
      // and RelativeLayout, so a swap would still compile and bind the wrong views.
      return new MarkerInternalBinding((RelativeLayout) rootView, imBac, imBdk, imStatue,
          innerAudition, innerPlay, reView, tvSmallContext);
    }
    // For example, if im_bac, im_bdk and im_statue are found but inner_audition is not, id is
    // R.id.inner_audition and the remaining three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
