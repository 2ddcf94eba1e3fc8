/*
 * Binds the three child views of the dialog_e_commerc_img layout, an ImageView, the app's
 * MutipleTouchViewPager and a SharpTextView, to final fields beside the RelativeLayout root. The
 * inflate overloads inflate that layout and call bind. bind looks up iv_close, pager and
 * photoOrderTv in that order and throws, naming the first one that is absent.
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
import com.talmeren.walkman.lding.widget.MutipleTouchViewPager;
import com.talmeren.walkman.lding.widget.sharpview.SharpTextView;

public final class DialogECommercImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The view under id pager must be a MutipleTouchViewPager or a subclass; any other type makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MutipleTouchViewPager pager;

  @NonNull
  public final SharpTextView photoOrderTv;

  private DialogECommercImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull MutipleTouchViewPager pager, @NonNull SharpTextView photoOrderTv) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.pager = pager;
    this.photoOrderTv = photoOrderTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogECommercImgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so XML root layout params are dropped and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogECommercImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_e_commerc_img, parent, false);
    // A true attachToParent needs a non-null parent. The add happens before bind, so a binding
    // failure leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogECommercImgBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out with its id in "id".
    int id;
    // For example, if pager and photoOrderTv were both missing, only pager would be reported,
    // since it is looked up first.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pager;
      MutipleTouchViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.photoOrderTv;
      SharpTextView photoOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (photoOrderTv == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, otherwise a ClassCastException is
      // thrown instead of the NullPointerException below.
      return new DialogECommercImgBinding((RelativeLayout) rootView, ivClose, pager, photoOrderTv);
    }
    // Runs only after a break. id holds the failed lookup, and its full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
