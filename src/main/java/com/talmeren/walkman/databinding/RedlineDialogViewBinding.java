/*
 * Binds the redline_dialog_view layout, whose RelativeLayout root holds four ImageViews and a
 * title TextView. Both inflate overloads inflate the layout and pass the root to bind. bind
 * resolves the five children one id at a time and builds the binding only once all are found.
 * Views are held in public final fields, so a binding never changes which views it refers to after
 * construction.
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

public final class RedlineDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView redlineDialogAudio;

  @NonNull
  public final ImageView redlineDialogClose;

  @NonNull
  public final ImageView redlineDialogGuide;

  @NonNull
  public final ImageView redlineDialogIm;

  @NonNull
  public final TextView redlineDialogTitle;

  private RedlineDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView redlineDialogAudio, @NonNull ImageView redlineDialogClose,
      @NonNull ImageView redlineDialogGuide, @NonNull ImageView redlineDialogIm,
      @NonNull TextView redlineDialogTitle) {
    this.rootView = rootView;
    this.redlineDialogAudio = redlineDialogAudio;
    this.redlineDialogClose = redlineDialogClose;
    this.redlineDialogGuide = redlineDialogGuide;
    this.redlineDialogIm = redlineDialogIm;
    this.redlineDialogTitle = redlineDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedlineDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedlineDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView means the parent supplies layout
    // params even when the view is not attached to it. A true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.redline_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedlineDialogViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup overwrites id before testing the result, so when a break leaves this block, id
    // still holds the id that failed. With audio present but close absent, the block stops at
    // redline_dialog_close and the remaining three ids are never checked.
    missingId: {
      id = R.id.redline_dialog_audio;
      ImageView redlineDialogAudio = ViewBindings.findChildViewById(rootView, id);
      if (redlineDialogAudio == null) {
        break missingId;
      }

      id = R.id.redline_dialog_close;
      ImageView redlineDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (redlineDialogClose == null) {
        break missingId;
      }

      id = R.id.redline_dialog_guide;
      ImageView redlineDialogGuide = ViewBindings.findChildViewById(rootView, id);
      if (redlineDialogGuide == null) {
        break missingId;
      }

      id = R.id.redline_dialog_im;
      ImageView redlineDialogIm = ViewBindings.findChildViewById(rootView, id);
      if (redlineDialogIm == null) {
        break missingId;
      }

      id = R.id.redline_dialog_title;
      TextView redlineDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (redlineDialogTitle == null) {
        break missingId;
      }

      return new RedlineDialogViewBinding((RelativeLayout) rootView, redlineDialogAudio,
          redlineDialogClose, redlineDialogGuide, redlineDialogIm, redlineDialogTitle);
    }
    // getResourceName gives the package:type/entry form, so the message ends like
    // ...:id/redline_dialog_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
