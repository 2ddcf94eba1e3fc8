/*
 * Binds layout_content, a RelativeLayout root with eleven named children: six TextViews, two
 * ImageViews, two RelativeLayouts and a CircleProgress. Callers inflate through either inflate
 * overload or pass an existing root to bind. In both paths bind checks every ID before anything is
 * constructed, so a returned instance has all twelve fields set. The fields are final, so they
 * keep the views found at bind time even if the tree changes later.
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
import com.talmeren.walkman.lding.widget.progressbar.CircleProgress;

public final class LayoutContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView downLock;

  @NonNull
  public final CircleProgress downloadProgress;

  @NonNull
  public final ImageView imStatue;

  @NonNull
  public final RelativeLayout reStatue;

  @NonNull
  public final RelativeLayout reStatueClick;

  @NonNull
  public final TextView tvDownloadCity;

  @NonNull
  public final TextView tvDownloadName;

  @NonNull
  public final TextView tvDownloadProgress;

  @NonNull
  public final TextView tvDownloadSize;

  @NonNull
  public final TextView tvDownloadState;

  @NonNull
  public final TextView tvLook;

  /**
   * Parameter order here matches the order of lookups in bind, and the two must stay aligned when
   * a view is added. Several parameters share the TextView type, so a swap would still compile.
   */
  private LayoutContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView downLock,
      @NonNull CircleProgress downloadProgress, @NonNull ImageView imStatue,
      @NonNull RelativeLayout reStatue, @NonNull RelativeLayout reStatueClick,
      @NonNull TextView tvDownloadCity, @NonNull TextView tvDownloadName,
      @NonNull TextView tvDownloadProgress, @NonNull TextView tvDownloadSize,
      @NonNull TextView tvDownloadState, @NonNull TextView tvLook) {
    this.rootView = rootView;
    this.downLock = downLock;
    this.downloadProgress = downloadProgress;
    this.imStatue = imStatue;
    this.reStatue = reStatue;
    this.reStatueClick = reStatueClick;
    this.tvDownloadCity = tvDownloadCity;
    this.tvDownloadName = tvDownloadName;
    this.tvDownloadProgress = tvDownloadProgress;
    this.tvDownloadSize = tvDownloadSize;
    this.tvDownloadState = tvDownloadState;
    this.tvLook = tvLook;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated RelativeLayout rather than parent. Attaching is
    // left to the next step, which dereferences parent.
    View root = inflater.inflate(R.layout.layout_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    // The eleven lookups run in declaration order, and each one overwrites id first. For example,
    // if down_lock through re_statue_click are found but tv_download_city is absent, the break
    // leaves id equal to R.id.tv_download_city, and the later views are never searched.
    missingId: {
      id = R.id.down_lock;
      ImageView downLock = ViewBindings.findChildViewById(rootView, id);
      if (downLock == null) {
        break missingId;
      }

      id = R.id.download_progress;
      CircleProgress downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.im_statue;
      ImageView imStatue = ViewBindings.findChildViewById(rootView, id);
      if (imStatue == null) {
        break missingId;
      }

      // reStatue and reStatueClick are resolved by separate IDs, so both must exist for bind to
      // succeed.
      id = R.id.re_statue;
      RelativeLayout reStatue = ViewBindings.findChildViewById(rootView, id);
      if (reStatue == null) {
        break missingId;
      }

      id = R.id.re_statue_click;
      RelativeLayout reStatueClick = ViewBindings.findChildViewById(rootView, id);
      if (reStatueClick == null) {
        break missingId;
      }

      id = R.id.tv_download_city;
      TextView tvDownloadCity = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadCity == null) {
        break missingId;
      }

      id = R.id.tv_download_name;
      TextView tvDownloadName = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadName == null) {
        break missingId;
      }

      id = R.id.tv_download_progress;
      TextView tvDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tv_download_size;
      TextView tvDownloadSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSize == null) {
        break missingId;
      }

      id = R.id.tv_download_state;
      TextView tvDownloadState = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadState == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      return new LayoutContentBinding((RelativeLayout) rootView, downLock, downloadProgress,
          imStatue, reStatue, reStatueClick, tvDownloadCity, tvDownloadName, tvDownloadProgress,
          tvDownloadSize, tvDownloadState, tvLook);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
