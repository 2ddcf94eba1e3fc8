/*
 * Binds item_hot_recommend, a RelativeLayout root with two TextViews (hot_recommend_label and
 * hot_recommend_title) and an ImageView (img_hot_recommend). The inflate overloads create the tree
 * and pass it to bind. bind searches for each child in turn and casts the root last, so callers
 * get either a complete binding or an exception.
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

public final class ItemHotRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hotRecommendLabel;

  @NonNull
  public final TextView hotRecommendTitle;

  @NonNull
  public final ImageView imgHotRecommend;

  private ItemHotRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hotRecommendLabel, @NonNull TextView hotRecommendTitle,
      @NonNull ImageView imgHotRecommend) {
    this.rootView = rootView;
    this.hotRecommendLabel = hotRecommendLabel;
    this.hotRecommendTitle = hotRecommendTitle;
    this.imgHotRecommend = imgHotRecommend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for its layout params; attaching is left to the flag check, so
    // bind always sees the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_hot_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotRecommendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every child must be present. A break leaves id at the failed lookup, for example
    // hot_recommend_title if the label was found but the title was not, and control drops to the
    // throw after the block.
    missingId: {
      id = R.id.hot_recommend_label;
      TextView hotRecommendLabel = ViewBindings.findChildViewById(rootView, id);
      if (hotRecommendLabel == null) {
        break missingId;
      }

      id = R.id.hot_recommend_title;
      TextView hotRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotRecommendTitle == null) {
        break missingId;
      }

      id = R.id.img_hot_recommend;
      ImageView imgHotRecommend = ViewBindings.findChildViewById(rootView, id);
      if (imgHotRecommend == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the root is another view type.
      return new ItemHotRecommendBinding((RelativeLayout) rootView, hotRecommendLabel,
          hotRecommendTitle, imgHotRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
