/*
 * Binds the item_city_walk_recommend layout, a RelativeLayout root with one ImageView and four
 * TextViews. Both inflate overloads delegate to bind, which finds every child by id in a fixed
 * order and stops at the first missing one with a NullPointerException naming it. A returned
 * binding therefore has all five fields non-null, and they stay fixed because they are final.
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

public final class ItemCityWalkRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as ImageView, so the view with id recommend_im must be an ImageView or subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView recommendIm;

  @NonNull
  public final TextView recommendName;

  @NonNull
  public final TextView recommendTips;

  @NonNull
  public final TextView recommendType;

  @NonNull
  public final TextView tvAiRecommend;

  private ItemCityWalkRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView recommendIm, @NonNull TextView recommendName,
      @NonNull TextView recommendTips, @NonNull TextView recommendType,
      @NonNull TextView tvAiRecommend) {
    this.rootView = rootView;
    this.recommendIm = recommendIm;
    this.recommendName = recommendName;
    this.recommendTips = recommendTips;
    this.recommendType = recommendType;
    this.tvAiRecommend = tvAiRecommend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root, not parent, is returned; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_city_walk_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkRecommendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With recommend_tips missing, recommend_im and recommend_name are found, id becomes
    // recommend_tips, and the break skips recommend_type and tv_ai_recommend.
    missingId: {
      id = R.id.recommend_im;
      ImageView recommendIm = ViewBindings.findChildViewById(rootView, id);
      if (recommendIm == null) {
        break missingId;
      }

      id = R.id.recommend_name;
      TextView recommendName = ViewBindings.findChildViewById(rootView, id);
      if (recommendName == null) {
        break missingId;
      }

      id = R.id.recommend_tips;
      TextView recommendTips = ViewBindings.findChildViewById(rootView, id);
      if (recommendTips == null) {
        break missingId;
      }

      id = R.id.recommend_type;
      TextView recommendType = ViewBindings.findChildViewById(rootView, id);
      if (recommendType == null) {
        break missingId;
      }

      id = R.id.tv_ai_recommend;
      TextView tvAiRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRecommend == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ItemCityWalkRecommendBinding((RelativeLayout) rootView, recommendIm, recommendName,
          recommendTips, recommendType, tvAiRecommend);
    }
    // Only a failed lookup reaches this point; getResourceName maps the numeric id to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
