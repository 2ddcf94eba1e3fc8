/*
 * Binds the text bubble layout, a RelativeLayout root with two ImageViews and a CustomView, into
 * typed fields. The inflate overloads create the views and pass the root to bind. bind resolves
 * the three children in order and returns a binding only if all are present. Otherwise it throws,
 * naming the first missing ID.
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
import com.talmeren.walkman.lding.widget.CustomView;

public final class TextBubbleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imBdk;

  @NonNull
  public final ImageView ivSmall;

  /**
   * Typed as the project's CustomView; the view with this ID in the layout must be of that class.
   */
  @NonNull
  public final CustomView tvSmallContext;

  private TextBubbleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imBdk,
      @NonNull ImageView ivSmall, @NonNull CustomView tvSmallContext) {
    this.rootView = rootView;
    this.imBdk = imBdk;
    this.ivSmall = ivSmall;
    this.tvSmallContext = tvSmallContext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the bubble with no parent, leaving it detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the bubble's own root. When requested,
    // the add is done separately, and parent must then be non-null.
    View root = inflater.inflate(R.layout.text_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first miss. If im_bdk is found but iv_small is not, id remains
      // R.id.iv_small and tv_small_context is never looked up.
      id = R.id.im_bdk;
      ImageView imBdk = ViewBindings.findChildViewById(rootView, id);
      if (imBdk == null) {
        break missingId;
      }

      id = R.id.iv_small;
      ImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivSmall == null) {
        break missingId;
      }

      id = R.id.tv_small_context;
      // The generic lookup result is cast to CustomView at assignment, so a view of another class
      // with this ID throws ClassCastException.
      CustomView tvSmallContext = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallContext == null) {
        break missingId;
      }

      // All three children are non-null here. The root is cast to RelativeLayout, which throws if
      // the layout's root is another type.
      return new TextBubbleBinding((RelativeLayout) rootView, imBdk, ivSmall, tvSmallContext);
    }
    // Only the break path gets here, and it turns the failing ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
