/*
 * Wraps the item_share_img layout, whose CardView root contains an image and a title text view.
 * bind checks both children and returns an instance with every field non-null, or throws naming
 * the first id it could not find.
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

public final class ItemShareImgBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imShareRoute;

  /**
   * Refers to the same CardView object as rootView, since bind fills it by casting the root rather
   * than by a lookup.
   */
  @NonNull
  public final CardView shareCard;

  @NonNull
  public final TextView tvShareRouteTitle;

  private ItemShareImgBinding(@NonNull CardView rootView, @NonNull ImageView imShareRoute,
      @NonNull CardView shareCard, @NonNull TextView tvShareRouteTitle) {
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
  public static ItemShareImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the CardView root and not parent.
    View root = inflater.inflate(R.layout.item_share_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.im_share_route;
      ImageView imShareRoute = ViewBindings.findChildViewById(rootView, id);
      if (imShareRoute == null) {
        break missingId;
      }

      // The share card is the root view, and findChildViewById never matches the root itself, so
      // it is taken by a cast instead of a search; this step cannot fail through a break.
      CardView shareCard = (CardView) rootView;

      id = R.id.tv_share_route_title;
      TextView tvShareRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareRouteTitle == null) {
        break missingId;
      }

      return new ItemShareImgBinding((CardView) rootView, imShareRoute, shareCard,
          tvShareRouteTitle);
    }
    // id here is either R.id.im_share_route or R.id.tv_share_route_title, whichever lookup came
    // back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
