/*
 * Binds the item_route_plan_share_img layout, whose root is a CardView holding an image and a
 * title text. inflate creates the tree and bind finds the two children by id. bind uses the root
 * itself as shareCard, so getRoot() and shareCard are one object. A missing child stops bind with
 * an exception that names it.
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

public final class ItemRoutePlanShareImgBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imShareRoute;

  @NonNull
  public final CardView shareCard;

  @NonNull
  public final TextView tvShareRouteTitle;

  private ItemRoutePlanShareImgBinding(@NonNull CardView rootView,
      @NonNull ImageView imShareRoute, @NonNull CardView shareCard,
      @NonNull TextView tvShareRouteTitle) {
    this.rootView = rootView;
    this.imShareRoute = imShareRoute;
    this.shareCard = shareCard;
    this.tvShareRouteTitle = tvShareRouteTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoutePlanShareImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoutePlanShareImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but returns the unattached CardView root,
    // which bind casts.
    View root = inflater.inflate(R.layout.item_route_plan_share_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoutePlanShareImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.im_share_route;
      ImageView imShareRoute = ViewBindings.findChildViewById(rootView, id);
      if (imShareRoute == null) {
        break missingId;
      }

      // No lookup is needed because the root is the share card; if the root were not a CardView,
      // this cast would throw ClassCastException.
      CardView shareCard = (CardView) rootView;

      // im_share_route was checked before this, so a layout missing both children reports
      // im_share_route.
      id = R.id.tv_share_route_title;
      TextView tvShareRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareRouteTitle == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and shareCard.
      return new ItemRoutePlanShareImgBinding((CardView) rootView, imShareRoute, shareCard,
          tvShareRouteTitle);
    }
    // Reached only by a break, with id set to the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
