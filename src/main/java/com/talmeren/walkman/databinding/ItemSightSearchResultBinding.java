/*
 * Exposes the item_sight_search_result layout: a ConstraintLayout root holding three images and
 * three text views. bind resolves each child by id in field order and, when all are present,
 * returns a binding with every field non-null. If any child is missing it throws a
 * NullPointerException naming the first missing id. Both inflate overloads inflate the layout and
 * delegate to bind.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemSightSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView lockIcon;

  /**
   * Refers to the root ConstraintLayout, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rlSearchResult;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvScenicUnlock;

  @NonNull
  public final TextView tvSearchResultTitle;

  private ItemSightSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImg, @NonNull ImageView ivMore, @NonNull ImageView lockIcon,
      @NonNull ConstraintLayout rlSearchResult, @NonNull TextView tvCity,
      @NonNull TextView tvScenicUnlock, @NonNull TextView tvSearchResultTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivMore = ivMore;
    this.lockIcon = lockIcon;
    this.rlSearchResult = rlSearchResult;
    this.tvCity = tvCity;
    this.tvScenicUnlock = tvScenicUnlock;
    this.tvSearchResultTitle = tvSearchResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSightSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSightSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout root; parent contributes
    // only layout params.
    View root = inflater.inflate(R.layout.item_sight_search_result, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; a null parent here throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSightSearchResultBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the missing view.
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

      id = R.id.lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      // Taken from the root by cast because findChildViewById never matches the root view; this
      // step cannot trigger a break, and id still holds R.id.lock_icon while it runs.
      ConstraintLayout rlSearchResult = (ConstraintLayout) rootView;

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_scenic_unlock;
      TextView tvScenicUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicUnlock == null) {
        break missingId;
      }

      id = R.id.tv_search_result_title;
      // Last lookup; if it succeeds, all six child views were found.
      TextView tvSearchResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultTitle == null) {
        break missingId;
      }

      // rootView is cast twice, once above and once here, both to ConstraintLayout; a different
      // root type fails at the first cast with ClassCastException.
      return new ItemSightSearchResultBinding((ConstraintLayout) rootView, ivImg, ivMore, lockIcon,
          rlSearchResult, tvCity, tvScenicUnlock, tvSearchResultTitle);
    }
    // Example: a layout without tv_scenic_unlock leaves id as R.id.tv_scenic_unlock, and its
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
