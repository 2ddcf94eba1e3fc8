/*
 * Binds item_home_heard_top, a RelativeLayout root holding an ImageView and a TextView. The
 * inflate overloads inflate the layout detached, optionally add it to the parent, and pass it to
 * bind. bind looks up heard_top_im and then tv_title, and throws a NullPointerException naming the
 * first ID it cannot find.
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

public final class ItemHomeHeardTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView heardTopIm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, after both lookups have succeeded, so neither view is null.
   */
  private ItemHomeHeardTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView heardTopIm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.heardTopIm = heardTopIm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHeardTopBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params until it is added to a layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHeardTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_home_heard_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHeardTopBinding bind(@NonNull View rootView) {
    // The ID of the failing lookup stays in id for use in the exception message.
    int id;
    missingId: {
      id = R.id.heard_top_im;
      // A null result here means tv_title is never checked and heard_top_im is reported.
      ImageView heardTopIm = ViewBindings.findChildViewById(rootView, id);
      if (heardTopIm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new ItemHomeHeardTopBinding((RelativeLayout) rootView, heardTopIm, tvTitle);
    }
    // getResourceName returns the name in package:type/entry form, for example ending in
    // id/tv_title when the title view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
