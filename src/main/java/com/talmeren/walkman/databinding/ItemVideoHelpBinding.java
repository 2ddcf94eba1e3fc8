/*
 * Binds item_video_help, a RelativeLayout with one image view and one title text view, to typed
 * fields through inflate and bind. bind resolves both children by id and throws
 * NullPointerException naming the first one missing.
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

public final class ItemVideoHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imPlayWechat;

  @NonNull
  public final TextView tvTitle;

  private ItemVideoHelpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imPlayWechat,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imPlayWechat = imPlayWechat;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only when attachToParent is true, which
    // needs a parent.
    View root = inflater.inflate(R.layout.item_video_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The image is checked before the title, so if both are missing the error names
    // im_play_wechat.
    missingId: {
      id = R.id.im_play_wechat;
      ImageView imPlayWechat = ViewBindings.findChildViewById(rootView, id);
      if (imPlayWechat == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast only after both lookups succeed.
      return new ItemVideoHelpBinding((RelativeLayout) rootView, imPlayWechat, tvTitle);
    }
    // The message carries the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
