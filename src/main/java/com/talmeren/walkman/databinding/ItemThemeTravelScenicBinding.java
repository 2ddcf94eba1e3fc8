/*
 * Inflates item_theme_travel_scenic and binds three children, a RoundImageView and two TextViews,
 * under a RelativeLayout root. bind checks scenic_im, scenic_name and theme_travel_scenic_label in
 * that order. It constructs the binding only when all three resolve; otherwise it throws a
 * NullPointerException naming the first unresolved id.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class ItemThemeTravelScenicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as the project's RoundImageView; bind's assignment throws ClassCastException if
   * scenic_im resolves to another view class.
   */
  @NonNull
  public final RoundImageView scenicIm;

  @NonNull
  public final TextView scenicName;

  @NonNull
  public final TextView themeTravelScenicLabel;

  private ItemThemeTravelScenicBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView scenicIm, @NonNull TextView scenicName,
      @NonNull TextView themeTravelScenicLabel) {
    this.rootView = rootView;
    this.scenicIm = scenicIm;
    this.scenicName = scenicName;
    this.themeTravelScenicLabel = themeTravelScenicLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static ItemThemeTravelScenicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeTravelScenicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, whatever the flag; addView below does so on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_theme_travel_scenic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeTravelScenicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.scenic_im;
      RoundImageView scenicIm = ViewBindings.findChildViewById(rootView, id);
      if (scenicIm == null) {
        break missingId;
      }

      id = R.id.scenic_name;
      TextView scenicName = ViewBindings.findChildViewById(rootView, id);
      if (scenicName == null) {
        break missingId;
      }

      id = R.id.theme_travel_scenic_label;
      TextView themeTravelScenicLabel = ViewBindings.findChildViewById(rootView, id);
      if (themeTravelScenicLabel == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout surfaces as
      // ClassCastException after the three children were found.
      return new ItemThemeTravelScenicBinding((RelativeLayout) rootView, scenicIm, scenicName,
          themeTravelScenicLabel);
    }
    // Built from the id of the failed lookup; if only theme_travel_scenic_label is missing, its
    // resource name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
