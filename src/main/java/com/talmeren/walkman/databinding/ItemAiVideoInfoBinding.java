/*
 * Wraps an inflated item_ai_video_info layout and exposes three child views: a RelativeLayout, an
 * ImageView and a TextView. bind looks them up in a fixed order and stops at the first one that is
 * missing, so a built instance always holds all three. The inflate overloads only create the tree
 * and defer to bind.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * Binding for R.layout.item_ai_video_info: one picture or video card with its name.
 */
public final class ItemAiVideoInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout reAiVideoPlay;

  @NonNull
  public final ImageView aiVideoImg;

  @NonNull
  public final TextView guideAiVideoName;

  /**
   * Callers cannot construct this directly; bind is the only route, which keeps every field
   * non-null.
   */
  private ItemAiVideoInfoBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout reAiVideoPlay, @NonNull ImageView aiVideoImg, @NonNull TextView guideAiVideoName) {
    this.rootView = rootView;
    this.reAiVideoPlay = reAiVideoPlay;
    this.aiVideoImg = aiVideoImg;
    this.guideAiVideoName = guideAiVideoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets its LayoutParams be applied to the root before
    // any manual addView.
    View root = inflater.inflate(R.layout.item_ai_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiVideoInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run re_ai_video_play, ai_video_img, guide_ai_video_name. For example, if the first
      // and third are both absent, id stays on re_ai_video_play and only that ID is reported.
      id = R.id.re_ai_video_play;
      RelativeLayout reAiVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (reAiVideoPlay == null) {
        break missingId;
      }

      id = R.id.ai_video_img;
      ImageView aiVideoImg = ViewBindings.findChildViewById(rootView, id);
      if (aiVideoImg == null) {
        break missingId;
      }

      id = R.id.guide_ai_video_name;
      TextView guideAiVideoName = ViewBindings.findChildViewById(rootView, id);
      if (guideAiVideoName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ItemAiVideoInfoBinding((LinearLayout) rootView, reAiVideoPlay, aiVideoImg, guideAiVideoName);
    }
    // Reached only through a break, with id holding the first missing view; this is thrown as
    // NullPointerException rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
