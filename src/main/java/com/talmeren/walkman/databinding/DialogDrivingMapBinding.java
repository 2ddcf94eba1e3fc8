/*
 * Gives typed access to a dialog layout holding a RecyclerView, an image, a LinearLayout, a
 * FrameLayout, a text view and two plain views under a RelativeLayout root. Both inflate methods
 * create the tree and hand its root to bind. bind looks up the seven children in field order. The
 * first null lookup breaks out with its id and becomes a NullPointerException naming it. When all
 * are found, the private constructor stores them, and getRoot exposes the outer layout for placing
 * in a dialog.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogDrivingMapBinding implements ViewBinding {
  /**
   * This is filled by casting the root passed to bind, so the layout must have a RelativeLayout at
   * its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView drivingMapDialogImgList;

  /**
   * This is typed as plain View, so any view class with this id satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View iconBg;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final LinearLayout linListLine;

  @NonNull
  public final View mainLine;

  /**
   * Its id, scrollbarLayout, is camel case unlike the others, and the lookup uses it as written.
   */
  @NonNull
  public final FrameLayout scrollbarLayout;

  @NonNull
  public final TextView tvDrivingMapDialogStr;

  private DialogDrivingMapBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView drivingMapDialogImgList, @NonNull View iconBg,
      @NonNull ImageView imClose, @NonNull LinearLayout linListLine, @NonNull View mainLine,
      @NonNull FrameLayout scrollbarLayout, @NonNull TextView tvDrivingMapDialogStr) {
    this.rootView = rootView;
    this.drivingMapDialogImgList = drivingMapDialogImgList;
    this.iconBg = iconBg;
    this.imClose = imClose;
    this.linListLine = linListLine;
    this.mainLine = mainLine;
    this.scrollbarLayout = scrollbarLayout;
    this.tvDrivingMapDialogStr = tvDrivingMapDialogStr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDrivingMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrivingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false makes this return the inflated root rather than the parent, which bind needs.
    // The parent is used only for layout params unless attachToParent is true, and then it must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_driving_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDrivingMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in the same order as the fields. Each assigns id first, so a break always
    // leaves id equal to the first missing child.
    missingId: {
      id = R.id.driving_map_dialog_img_list;
      RecyclerView drivingMapDialogImgList = ViewBindings.findChildViewById(rootView, id);
      if (drivingMapDialogImgList == null) {
        break missingId;
      }

      id = R.id.icon_bg;
      View iconBg = ViewBindings.findChildViewById(rootView, id);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.lin_list_line;
      LinearLayout linListLine = ViewBindings.findChildViewById(rootView, id);
      if (linListLine == null) {
        break missingId;
      }

      id = R.id.main_line;
      View mainLine = ViewBindings.findChildViewById(rootView, id);
      if (mainLine == null) {
        break missingId;
      }

      // The cast target is FrameLayout, so a view with this id but another class fails when
      // assigned.
      id = R.id.scrollbarLayout;
      FrameLayout scrollbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_driving_map_dialog_str;
      TextView tvDrivingMapDialogStr = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingMapDialogStr == null) {
        break missingId;
      }

      // This is only reached once all seven lookups are non-null, so no field of the new binding
      // is null.
      return new DialogDrivingMapBinding((RelativeLayout) rootView, drivingMapDialogImgList, iconBg,
          imClose, linListLine, mainLine, scrollbarLayout, tvDrivingMapDialogStr);
    }
    // The raw id is converted to its package:type/entry name so the error shows which view in the
    // layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
