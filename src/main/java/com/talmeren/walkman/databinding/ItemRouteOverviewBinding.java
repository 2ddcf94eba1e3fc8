/*
 * Binds the item_route_overview layout to an object with a RoundImageView and three text views
 * under a RelativeLayout root. inflate creates the tree and passes its root to bind. bind looks up
 * the four children in order and returns a binding only when all are found. Otherwise it throws
 * with the first missing id. The image field uses the app's own RoundImageView type, so the view
 * with that id in the layout has to be of that class.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class ItemRouteOverviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView itemImg;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private ItemRouteOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView itemImg, @NonNull TextView tvGuide, @NonNull TextView tvName,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.itemImg = itemImg;
    this.tvGuide = tvGuide;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item root is returned unattached so bind receives it; attaching is then done only when
    // asked.
    View root = inflater.inflate(R.layout.item_route_overview, parent, false);
    // With true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_img;
      // The result is cast to RoundImageView on assignment; a plain ImageView with this id would
      // throw ClassCastException here.
      RoundImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      // tv_name follows tv_guide, so if both are missing only tv_guide is reported.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // All four children are non-null at this point, which holds the @NonNull contract on the
      // fields.
      return new ItemRouteOverviewBinding((RelativeLayout) rootView, itemImg, tvGuide, tvName,
          tvType);
    }
    // id still holds the failed lookup's value because the break skips any later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
