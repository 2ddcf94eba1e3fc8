/*
 * Gives typed access to item_guide_video, a RelativeLayout root that holds an ImageView and a
 * RecyclerView. The inflate overloads inflate the layout detached, optionally add it to the
 * parent, and pass it to bind. bind looks up the image first and then the list, and throws with
 * the resource name of the first ID it cannot find.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * 景点视频
 */
public final class ItemGuideVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imItemTop;

  @NonNull
  public final RecyclerView scenicVideoList;

  /**
   * Only bind calls this constructor, after both lookups have returned non-null views.
   */
  private ItemGuideVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imItemTop,
      @NonNull RecyclerView scenicVideoList) {
    this.rootView = rootView;
    this.imItemTop = imItemTop;
    this.scenicVideoList = scenicVideoList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that bind receives the item's root and not
    // the parent. The parent is still used to generate the root's layout params.
    View root = inflater.inflate(R.layout.item_guide_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideVideoBinding bind(@NonNull View rootView) {
    // This records the ID currently being searched, so that the exception after the block can name
    // it.
    int id;
    missingId: {
      id = R.id.im_item_top;
      ImageView imItemTop = ViewBindings.findChildViewById(rootView, id);
      if (imItemTop == null) {
        break missingId;
      }

      id = R.id.scenic_video_list;
      RecyclerView scenicVideoList = ViewBindings.findChildViewById(rootView, id);
      if (scenicVideoList == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new ItemGuideVideoBinding((RelativeLayout) rootView, imItemTop, scenicVideoList);
    }
    // If im_item_top is missing, scenic_video_list is never looked up, so the message names only
    // the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
