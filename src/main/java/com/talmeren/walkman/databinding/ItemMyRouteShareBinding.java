/*
 * Inflates item_my_route_share, or wraps an existing view of it, and keeps typed references to an
 * ImageView, a nested RecyclerView and four TextViews under a RelativeLayout root. bind looks up
 * those six children by id in field order and throws with the first absent id, so a binding exists
 * only for a complete layout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * Fields are final and set once in the private constructor, which only bind calls, so they never
 * change for the life of the binding.
 */
public final class ItemMyRouteShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView myRouteShareDel;

  @NonNull
  public final TextView tvRouteShareContent;

  @NonNull
  public final RecyclerView tvRouteShareImgList;

  @NonNull
  public final TextView tvRouteShareStatue;

  @NonNull
  public final TextView tvRouteShareTime;

  @NonNull
  public final TextView tvRouteShareTitle;

  private ItemMyRouteShareBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView myRouteShareDel, @NonNull TextView tvRouteShareContent,
      @NonNull RecyclerView tvRouteShareImgList, @NonNull TextView tvRouteShareStatue,
      @NonNull TextView tvRouteShareTime, @NonNull TextView tvRouteShareTitle) {
    this.rootView = rootView;
    this.myRouteShareDel = myRouteShareDel;
    this.tvRouteShareContent = tvRouteShareContent;
    this.tvRouteShareImgList = tvRouteShareImgList;
    this.tvRouteShareStatue = tvRouteShareStatue;
    this.tvRouteShareTime = tvRouteShareTime;
    this.tvRouteShareTitle = tvRouteShareTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the root is neither attached nor given layout params from a
   * parent.
   */
  @NonNull
  public static ItemMyRouteShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent shapes the root's layout params during inflation, and addView attaches the root
   * afterwards. This keeps the layout's own root as the view handed to bind, and it means parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemMyRouteShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_route_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyRouteShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookup order decides the error. If the first three children exist and
    // tv_route_share_statue does not, id is R.id.tv_route_share_statue at the break, and the last
    // two children are never searched.
    missingId: {
      id = R.id.my_route_share_del;
      ImageView myRouteShareDel = ViewBindings.findChildViewById(rootView, id);
      if (myRouteShareDel == null) {
        break missingId;
      }

      id = R.id.tv_route_share_content;
      TextView tvRouteShareContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteShareContent == null) {
        break missingId;
      }

      id = R.id.tv_route_share_img_list;
      RecyclerView tvRouteShareImgList = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteShareImgList == null) {
        break missingId;
      }

      id = R.id.tv_route_share_statue;
      TextView tvRouteShareStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteShareStatue == null) {
        break missingId;
      }

      id = R.id.tv_route_share_time;
      TextView tvRouteShareTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteShareTime == null) {
        break missingId;
      }

      id = R.id.tv_route_share_title;
      TextView tvRouteShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteShareTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six children are found, and any other
      // root type throws ClassCastException here.
      return new ItemMyRouteShareBinding((RelativeLayout) rootView, myRouteShareDel,
          tvRouteShareContent, tvRouteShareImgList, tvRouteShareStatue, tvRouteShareTime,
          tvRouteShareTitle);
    }
    // getResourceName turns the numeric id left by the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
