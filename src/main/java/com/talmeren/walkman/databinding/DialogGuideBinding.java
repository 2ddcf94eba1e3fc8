/*
 * Binds the dialog_guide layout: inflate creates the RelativeLayout root and passes it to bind,
 * which resolves eight child IDs in a fixed order and either returns a binding holding all eight
 * views or throws naming the first one absent. The root itself is reached only through getRoot.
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

public final class DialogGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imNext;

  @NonNull
  public final ImageView imPre;

  @NonNull
  public final ImageView imRwLeft;

  @NonNull
  public final ImageView imRwRight;

  @NonNull
  public final RelativeLayout reGuideView;

  @NonNull
  public final RelativeLayout reRwView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind is the sole caller and passes only views it has already checked for null.
   */
  private DialogGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imNext,
      @NonNull ImageView imPre, @NonNull ImageView imRwLeft, @NonNull ImageView imRwRight,
      @NonNull RelativeLayout reGuideView, @NonNull RelativeLayout reRwView,
      @NonNull TextView tvContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imNext = imNext;
    this.imPre = imPre;
    this.imRwLeft = imRwLeft;
    this.imRwRight = imRwRight;
    this.reGuideView = reGuideView;
    this.reRwView = reRwView;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from the inflater, so size attributes on
    // the layout's root element are not applied until the caller supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so this returns the inflated root rather than parent; attaching happens
    // just below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Order only decides the message: a layout missing both im_pre and tv_name reports im_pre.
      id = R.id.im_next;
      ImageView imNext = ViewBindings.findChildViewById(rootView, id);
      if (imNext == null) {
        break missingId;
      }

      id = R.id.im_pre;
      ImageView imPre = ViewBindings.findChildViewById(rootView, id);
      if (imPre == null) {
        break missingId;
      }

      id = R.id.im_rw_left;
      ImageView imRwLeft = ViewBindings.findChildViewById(rootView, id);
      if (imRwLeft == null) {
        break missingId;
      }

      id = R.id.im_rw_right;
      ImageView imRwRight = ViewBindings.findChildViewById(rootView, id);
      if (imRwRight == null) {
        break missingId;
      }

      id = R.id.re_guide_view;
      // Cast to RelativeLayout by the assignment; a view of another class with this ID throws
      // ClassCastException in bind.
      RelativeLayout reGuideView = ViewBindings.findChildViewById(rootView, id);
      if (reGuideView == null) {
        break missingId;
      }

      id = R.id.re_rw_view;
      RelativeLayout reRwView = ViewBindings.findChildViewById(rootView, id);
      if (reRwView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root's RelativeLayout cast comes last, so a root of another class fails only after all
      // eight lookups succeed.
      return new DialogGuideBinding((RelativeLayout) rootView, imNext, imPre, imRwLeft, imRwRight,
          reGuideView, reRwView, tvContent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the failed lookup, e.g. a missing tv_name gives a message ending in
    // id/tv_name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
