/*
 * Exposes the dialog_tour_guide layout as typed fields: a LinearLayout root with a close
 * ImageView, a RelativeLayout container, two TextViews and a PAGView. inflate builds the view tree
 * and forwards its root to bind. bind checks all five children by id before it constructs the
 * binding, so no field is ever null afterwards.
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

import org.libpag.PAGView;

public final class DialogTourGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout tourGuideBac;

  @NonNull
  public final TextView tvScenicNum;

  @NonNull
  public final TextView tvScenicaName;

  /**
   * Despite its tv prefix this field is a PAGView, not a TextView, so TextView calls do not apply
   * to it.
   */
  @NonNull
  public final PAGView tvTourGuide;

  private DialogTourGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RelativeLayout tourGuideBac, @NonNull TextView tvScenicNum,
      @NonNull TextView tvScenicaName, @NonNull PAGView tvTourGuide) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tourGuideBac = tourGuideBac;
    this.tvScenicNum = tvScenicNum;
    this.tvScenicaName = tvScenicaName;
    this.tvTourGuide = tvTourGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTourGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTourGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent is used only to give the root matching layout params.
    // Attaching is done below.
    View root = inflater.inflate(R.layout.dialog_tour_guide, parent, false);
    // Setting attachToParent with a null parent throws at addView. The short overload avoids this
    // by passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTourGuideBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // The views are checked in this order: iv_close, tour_guide_bac, tv_scenic_num,
      // tv_scenica_name, tv_tour_guide. The error names the first one not found.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tour_guide_bac;
      // tour_guide_bac is bound as a RelativeLayout. The layout must declare that id on a view of
      // that type, or the assignment throws ClassCastException.
      RelativeLayout tourGuideBac = ViewBindings.findChildViewById(rootView, id);
      if (tourGuideBac == null) {
        break missingId;
      }

      id = R.id.tv_scenic_num;
      TextView tvScenicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicNum == null) {
        break missingId;
      }

      id = R.id.tv_scenica_name;
      TextView tvScenicaName = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicaName == null) {
        break missingId;
      }

      id = R.id.tv_tour_guide;
      // The PAGView is bound only. Loading and playing its content is left to whoever holds the
      // binding.
      PAGView tvTourGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvTourGuide == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, matching the declared return type of
      // getRoot.
      return new DialogTourGuideBinding((LinearLayout) rootView, ivClose, tourGuideBac, tvScenicNum,
          tvScenicaName, tvTourGuide);
    }
    // Only the id of the first failing lookup survives to this point. Later views that are also
    // absent are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
