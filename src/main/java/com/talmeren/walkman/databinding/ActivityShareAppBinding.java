/*
 * Binds the layout R.layout.activity_share_app to five typed views: two ImageViews and three
 * TextViews. inflate builds the tree and passes it to bind. bind resolves each id in a fixed order
 * and returns a binding only when all are found, otherwise it throws naming the first missing id.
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

public final class ActivityShareAppBinding implements ViewBinding {
  /**
   * The layout root as a RelativeLayout, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView shareAppImg;

  @NonNull
  public final TextView tvShareSina;

  @NonNull
  public final TextView tvShareWxchat;

  @NonNull
  public final TextView tvShareWxchatPyq;

  @NonNull
  public final ImageView viewBack;

  /**
   * Only bind constructs instances, after all five lookups succeed.
   */
  private ActivityShareAppBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView shareAppImg, @NonNull TextView tvShareSina,
      @NonNull TextView tvShareWxchat, @NonNull TextView tvShareWxchatPyq,
      @NonNull ImageView viewBack) {
    this.rootView = rootView;
    this.shareAppImg = shareAppImg;
    this.tvShareSina = tvShareSina;
    this.tvShareWxchat = tvShareWxchat;
    this.tvShareWxchatPyq = tvShareWxchatPyq;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind always sees the layout's root. When attachToParent is true, a
    // non-null parent is required for the addView call.
    View root = inflater.inflate(R.layout.activity_share_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order share_app_img, tv_share_sina, tv_share_wxchat, tv_share_wxchat_pyq,
    // view_back. If only view_back is missing, the first four succeed and the exception names
    // view_back.
    missingId: {
      id = R.id.share_app_img;
      ImageView shareAppImg = ViewBindings.findChildViewById(rootView, id);
      if (shareAppImg == null) {
        break missingId;
      }

      id = R.id.tv_share_sina;
      TextView tvShareSina = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSina == null) {
        break missingId;
      }

      id = R.id.tv_share_wxchat;
      TextView tvShareWxchat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWxchat == null) {
        break missingId;
      }

      id = R.id.tv_share_wxchat_pyq;
      TextView tvShareWxchatPyq = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWxchatPyq == null) {
        break missingId;
      }

      id = R.id.view_back;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityShareAppBinding((RelativeLayout) rootView, shareAppImg, tvShareSina,
          tvShareWxchat, tvShareWxchatPyq, viewBack);
    }
    // getResourceName gives the id's name in the form package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
