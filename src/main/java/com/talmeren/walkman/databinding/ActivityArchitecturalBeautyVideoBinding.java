/*
 * Binds the root RelativeLayout of the activity_architectural_beauty_video layout and six named
 * descendants to final fields. The inflate overloads inflate the layout and pass its root to bind,
 * which finds each id in order and throws a NullPointerException naming the first one absent, so a
 * returned binding never holds a null view.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class ActivityArchitecturalBeautyVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView nestVideo;

  @NonNull
  public final RelativeLayout reScrollBottomTitle;

  /**
   * Uses the pullrecyclerview library type, so video_list in the layout must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final PullRecyclerView videoList;

  @NonNull
  public final ImageView videoListBack;

  @NonNull
  public final ImageView videoListShare;

  @NonNull
  public final ImageView videoListTopBac;

  /**
   * Private, so bind is the only way in, after all six lookups have succeeded.
   */
  private ActivityArchitecturalBeautyVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView nestVideo, @NonNull RelativeLayout reScrollBottomTitle,
      @NonNull PullRecyclerView videoList, @NonNull ImageView videoListBack,
      @NonNull ImageView videoListShare, @NonNull ImageView videoListTopBac) {
    this.rootView = rootView;
    this.nestVideo = nestVideo;
    this.reScrollBottomTitle = reScrollBottomTitle;
    this.videoList = videoList;
    this.videoListBack = videoListBack;
    this.videoListShare = videoListShare;
    this.videoListTopBac = videoListTopBac;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArchitecturalBeautyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArchitecturalBeautyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching happens by hand
    // next, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_architectural_beauty_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArchitecturalBeautyVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed search breaks out of this block with id still set to the view that was not
    // found, so the first missing id in this order is the one reported.
    missingId: {
      id = R.id.nest_video;
      NestedScrollView nestVideo = ViewBindings.findChildViewById(rootView, id);
      if (nestVideo == null) {
        break missingId;
      }

      id = R.id.re_scroll_bottom_title;
      RelativeLayout reScrollBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (reScrollBottomTitle == null) {
        break missingId;
      }

      id = R.id.video_list;
      PullRecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.video_list_back;
      ImageView videoListBack = ViewBindings.findChildViewById(rootView, id);
      if (videoListBack == null) {
        break missingId;
      }

      id = R.id.video_list_share;
      ImageView videoListShare = ViewBindings.findChildViewById(rootView, id);
      if (videoListShare == null) {
        break missingId;
      }

      id = R.id.video_list_top_bac;
      ImageView videoListTopBac = ViewBindings.findChildViewById(rootView, id);
      if (videoListTopBac == null) {
        break missingId;
      }

      // The root is cast without its own lookup, so a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new ActivityArchitecturalBeautyVideoBinding((RelativeLayout) rootView, nestVideo,
          reScrollBottomTitle, videoList, videoListBack, videoListShare, videoListTopBac);
    }
    // getResourceName turns the id of the failed lookup into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
