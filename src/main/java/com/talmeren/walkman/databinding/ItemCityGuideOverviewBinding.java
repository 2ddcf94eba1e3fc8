/*
 * Maps the item_city_guide_overview layout, whose root is a CardView, onto one image and five text
 * fields. inflate turns the layout into views and passes the root to bind. bind checks
 * overview_img, tv_content, tv_name, tv_num, tv_time and tv_title in that order, and returns a
 * binding only if all six exist. At the first absent id it stops and throws, so later ids are not
 * checked.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemCityGuideOverviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView overviewImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemCityGuideOverviewBinding(@NonNull CardView rootView, @NonNull ImageView overviewImg,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.overviewImg = overviewImg;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityGuideOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityGuideOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the flag is applied afterwards with addView. Passing true
    // requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_city_guide_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityGuideOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Keeps the last attempted id in id, so that leaving the block by break lets the code after it
    // name the failing view.
    missingId: {
      id = R.id.overview_img;
      // The lookup searches rootView's descendants for the id, and the result takes the declared
      // ImageView type.
      ImageView overviewImg = ViewBindings.findChildViewById(rootView, id);
      if (overviewImg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null. The root is cast to CardView here, so a
      // layout whose root is another class fails at this cast.
      return new ItemCityGuideOverviewBinding((CardView) rootView, overviewImg, tvContent, tvName,
          tvNum, tvTime, tvTitle);
    }
    // Resolves the id left by the failed step to its resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
