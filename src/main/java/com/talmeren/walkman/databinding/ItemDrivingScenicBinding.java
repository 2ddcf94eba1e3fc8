/*
 * Wraps the item_driving_scenic layout: a RelativeLayout root with two TextViews and an ImageView,
 * found by ids tv_scenic_data, tv_scenic_img and tv_scenic_name. inflate builds the tree and
 * delegates to bind, which looks up the three children in that order and builds the binding only
 * if all of them are present.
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

public final class ItemDrivingScenicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvScenicData;

  /**
   * Holds an ImageView, the type that bind looks up for tv_scenic_img.
   */
  @NonNull
  public final ImageView tvScenicImg;

  @NonNull
  public final TextView tvScenicName;

  private ItemDrivingScenicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvScenicData, @NonNull ImageView tvScenicImg,
      @NonNull TextView tvScenicName) {
    this.rootView = rootView;
    this.tvScenicData = tvScenicData;
    this.tvScenicImg = tvScenicImg;
    this.tvScenicName = tvScenicName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrivingScenicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrivingScenicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_driving_scenic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrivingScenicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so whichever lookup fails first is the id
      // reported below. For example, if only tv_scenic_img is missing, tv_scenic_data passes and
      // the message names tv_scenic_img.
      id = R.id.tv_scenic_data;
      TextView tvScenicData = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicData == null) {
        break missingId;
      }

      id = R.id.tv_scenic_img;
      ImageView tvScenicImg = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicImg == null) {
        break missingId;
      }

      id = R.id.tv_scenic_name;
      TextView tvScenicName = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicName == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views. The root must be a
      // RelativeLayout or the cast throws.
      return new ItemDrivingScenicBinding((RelativeLayout) rootView, tvScenicData, tvScenicImg,
          tvScenicName);
    }
    // getResourceName turns the stored id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
