/*
 * Binds the two-scenic-info screen. inflate builds the tree from the
 * activity_city_walk_two_scenic_info layout and passes its root to bind. bind locates six required
 * children (two cards, a back image and three text views) and passes them, with the root cast to
 * RelativeLayout, to the private constructor. getRoot returns the same root under which the fields
 * were found.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityCityWalkTwoScenicInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardInfo;

  @NonNull
  public final CardView cardTime;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all six views already confirmed non-null.
   */
  private ActivityCityWalkTwoScenicInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardInfo, @NonNull CardView cardTime, @NonNull ImageView imBack,
      @NonNull TextView tvInfo, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
    this.cardTime = cardTime;
    this.imBack = imBack;
    this.tvInfo = tvInfo;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityWalkTwoScenicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityWalkTwoScenicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the layout root itself. A non-null
    // parent then only shapes its layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_city_walk_two_scenic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityWalkTwoScenicInfoBinding bind(@NonNull View rootView) {
    int id;
    // Walks card_info, card_time, im_back, tv_info, tv_time and tv_title in that order. id is set
    // before each lookup, so a break leaves it on the first view that could not be found.
    missingId: {
      id = R.id.card_info;
      CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.card_time;
      CardView cardTime = ViewBindings.findChildViewById(rootView, id);
      if (cardTime == null) {
        break missingId;
      }

      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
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

      // Only reached when every lookup returned a view. The cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityCityWalkTwoScenicInfoBinding((RelativeLayout) rootView, cardInfo, cardTime,
          imBack, tvInfo, tvTime, tvTitle);
    }
    // The failing id is resolved to its resource name, so the exception text identifies the view
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
