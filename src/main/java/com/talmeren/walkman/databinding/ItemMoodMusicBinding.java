/*
 * Binds the item_mood_music layout, rooted in a LinearLayout, to an ImageView and two TextViews.
 * Either inflate method produces the view and calls bind, which finds the three children in order
 * and constructs the object only when all three are present.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemMoodMusicBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imMoodMusicImg;

  @NonNull
  public final TextView tvMoodMusicContent;

  @NonNull
  public final TextView tvMoodMusicTitle;

  /**
   * Private; bind calls it only after all three lookups succeed. The two TextViews come in
   * content-then-title order, so callers of the constructor must keep that order.
   */
  private ItemMoodMusicBinding(@NonNull LinearLayout rootView, @NonNull ImageView imMoodMusicImg,
      @NonNull TextView tvMoodMusicContent, @NonNull TextView tvMoodMusicTitle) {
    this.rootView = rootView;
    this.imMoodMusicImg = imMoodMusicImg;
    this.tvMoodMusicContent = tvMoodMusicContent;
    this.tvMoodMusicTitle = tvMoodMusicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoodMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoodMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; adding it to the parent
    // happens separately.
    View root = inflater.inflate(R.layout.item_mood_music, parent, false);
    // A null parent together with attachToParent true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoodMusicBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If the image is found but tv_mood_music_content is not, the block is left with id set to
    // tv_mood_music_content, so the title is never looked up and the content id is reported.
    missingId: {
      id = R.id.im_mood_music_img;
      ImageView imMoodMusicImg = ViewBindings.findChildViewById(rootView, id);
      if (imMoodMusicImg == null) {
        break missingId;
      }

      id = R.id.tv_mood_music_content;
      TextView tvMoodMusicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMoodMusicContent == null) {
        break missingId;
      }

      id = R.id.tv_mood_music_title;
      TextView tvMoodMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoodMusicTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemMoodMusicBinding((LinearLayout) rootView, imMoodMusicImg, tvMoodMusicContent,
          tvMoodMusicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
