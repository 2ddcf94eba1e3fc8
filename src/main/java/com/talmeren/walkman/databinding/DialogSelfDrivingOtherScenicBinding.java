/*
 * Gives typed access to the dialog_self_driving_other_scenic layout, whose RelativeLayout root
 * holds a close image, a RoundImageView and a text view. inflate builds the tree and always calls
 * bind. bind looks up the three children in order and builds the binding only when every one is
 * found. A missing view stops binding with an exception naming its resource id, so callers never
 * get a binding with null fields.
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
import com.talmeren.walkman.lding.widget.img.RoundImageView;

/**
 * Holds references only; the public fields are final and never reassigned after construction.
 */
public final class DialogSelfDrivingOtherScenicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView otherScenicClose;

  @NonNull
  public final RoundImageView otherScenicImg;

  @NonNull
  public final TextView tvDrivingMapDialogStr;

  private DialogSelfDrivingOtherScenicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView otherScenicClose, @NonNull RoundImageView otherScenicImg,
      @NonNull TextView tvDrivingMapDialogStr) {
    this.rootView = rootView;
    this.otherScenicClose = otherScenicClose;
    this.otherScenicImg = otherScenicImg;
    this.tvDrivingMapDialogStr = tvDrivingMapDialogStr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelfDrivingOtherScenicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelfDrivingOtherScenicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the return value is the layout root itself; any
    // attaching happens next.
    View root = inflater.inflate(R.layout.dialog_self_driving_other_scenic, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelfDrivingOtherScenicBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out here to the error path; id is left on the failed lookup.
    missingId: {
      id = R.id.other_scenic_close;
      ImageView otherScenicClose = ViewBindings.findChildViewById(rootView, id);
      if (otherScenicClose == null) {
        break missingId;
      }

      id = R.id.other_scenic_img;
      // The implicit cast at this assignment throws ClassCastException if the view with this id is
      // not a RoundImageView.
      RoundImageView otherScenicImg = ViewBindings.findChildViewById(rootView, id);
      if (otherScenicImg == null) {
        break missingId;
      }

      id = R.id.tv_driving_map_dialog_str;
      TextView tvDrivingMapDialogStr = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingMapDialogStr == null) {
        break missingId;
      }

      // rootView is cast only after all three lookups pass; a non-RelativeLayout root throws
      // ClassCastException here.
      return new DialogSelfDrivingOtherScenicBinding((RelativeLayout) rootView, otherScenicClose,
          otherScenicImg, tvDrivingMapDialogStr);
    }
    // For example, if only tv_driving_map_dialog_str is missing, the message ends in its
    // id/tv_driving_map_dialog_str resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
