/*
 * Binds the item_sight_search_header layout, a FrameLayout root with two images and a text view,
 * to typed fields. bind looks the children up by id and throws naming the first one it cannot
 * find; the inflate overloads inflate the layout and pass its root to bind.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemSightSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivMore;

  /**
   * The same FrameLayout object that getRoot returns.
   */
  @NonNull
  public final FrameLayout rlSearchResult;

  @NonNull
  public final TextView tvCity;

  private ItemSightSearchHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImg,
      @NonNull ImageView ivMore, @NonNull FrameLayout rlSearchResult, @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivMore = ivMore;
    this.rlSearchResult = rlSearchResult;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSightSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSightSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the FrameLayout itself rather than parent.
    View root = inflater.inflate(R.layout.item_sight_search_header, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSightSearchHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the failure branch can report it.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // The search-result container is the root itself, which findChildViewById does not examine,
      // so it comes from a cast and needs no null check; a non-FrameLayout root throws
      // ClassCastException here.
      FrameLayout rlSearchResult = (FrameLayout) rootView;

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      return new ItemSightSearchHeaderBinding((FrameLayout) rootView, ivImg, ivMore,
          rlSearchResult, tvCity);
    }
    // id holds R.id.iv_img, R.id.iv_more or R.id.tv_city, the first of these whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
