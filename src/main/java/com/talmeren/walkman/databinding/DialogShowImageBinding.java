/*
 * Gives typed access to the dialog_show_image layout: a RelativeLayout root with two image views,
 * two text views and a SharpTextView. Either inflate path ends in bind. bind resolves the five
 * required children in a fixed order and builds the binding only when all exist. Otherwise it
 * throws, naming the first missing id.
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
import com.talmeren.walkman.lding.widget.sharpview.SharpTextView;

public final class DialogShowImageBinding implements ViewBinding {
  /**
   * The same object bind received, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvShowModel;

  @NonNull
  public final SharpTextView tvTitle;

  @NonNull
  public final ImageView zoomImage;

  private DialogShowImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvCopyright, @NonNull TextView tvShowModel, @NonNull SharpTextView tvTitle,
      @NonNull ImageView zoomImage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCopyright = tvCopyright;
    this.tvShowModel = tvShowModel;
    this.tvTitle = tvTitle;
    this.zoomImage = zoomImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the layout's own root is returned even when a parent is given.
    View root = inflater.inflate(R.layout.dialog_show_image, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowImageBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // All lookups share this labeled block, so any null result jumps straight to the error path.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_show_model;
      TextView tvShowModel = ViewBindings.findChildViewById(rootView, id);
      if (tvShowModel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The implicit cast at this assignment throws ClassCastException if the view with this id is
      // not a SharpTextView.
      SharpTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.zoom_image;
      ImageView zoomImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomImage == null) {
        break missingId;
      }

      // The root cast happens after all lookups; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new DialogShowImageBinding((RelativeLayout) rootView, ivClose, tvCopyright, tvShowModel,
          tvTitle, zoomImage);
    }
    // If ivClose is found but tv_copyright is not, id still holds tv_copyright, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
