/*
 * Wraps the item_driving_voice layout: a RelativeLayout root holding three ImageViews and a
 * TextView, with ids im_route_bdk, im_route_vip, tv_name and voice_lpay. inflate builds the tree
 * and delegates to bind, which resolves the four children in that order and builds the binding
 * only when every one is found.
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

/**
 * 行程语音包item
 */
public final class ItemDrivingVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imRouteBdk;

  @NonNull
  public final ImageView imRouteVip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView voiceLpay;

  private ItemDrivingVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imRouteBdk, @NonNull ImageView imRouteVip, @NonNull TextView tvName,
      @NonNull ImageView voiceLpay) {
    this.rootView = rootView;
    this.imRouteBdk = imRouteBdk;
    this.imRouteVip = imRouteVip;
    this.tvName = tvName;
    this.voiceLpay = voiceLpay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrivingVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrivingVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent's layout params still apply. The view joins parent
    // below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_driving_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrivingVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step writes id before its lookup, so the first missing child stops the search and is
      // the one reported. For example, with tv_name absent, the two image lookups pass, voice_lpay
      // is never searched, and the message names tv_name.
      id = R.id.im_route_bdk;
      ImageView imRouteBdk = ViewBindings.findChildViewById(rootView, id);
      if (imRouteBdk == null) {
        break missingId;
      }

      id = R.id.im_route_vip;
      ImageView imRouteVip = ViewBindings.findChildViewById(rootView, id);
      if (imRouteVip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.voice_lpay;
      ImageView voiceLpay = ViewBindings.findChildViewById(rootView, id);
      if (voiceLpay == null) {
        break missingId;
      }

      // All four children were found; the root must be a RelativeLayout for the cast to succeed.
      return new ItemDrivingVoiceBinding((RelativeLayout) rootView, imRouteBdk, imRouteVip, tvName,
          voiceLpay);
    }
    // Looks up the resource name of the id that failed and uses it to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
