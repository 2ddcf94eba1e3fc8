/*
 * Binds the item_self_driving_list layout, rooted at a CardView, to final fields for two image
 * views and three text views. inflate builds the view tree from the layout resource and hands its
 * root to bind; bind also accepts a root built elsewhere. Each child is looked up by ID in
 * declaration order, and the first one that cannot be found makes bind throw NullPointerException
 * with its resource name, so no instance is built with a missing view.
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

public final class ItemSelfDrivingListBinding implements ViewBinding {
  /**
   * Kept as a CardView, the type bind casts the root to, so getRoot needs no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imIsKdz;

  @NonNull
  public final ImageView selfDrivingImg;

  @NonNull
  public final TextView tvLineName;

  @NonNull
  public final TextView tvNumberAndDay;

  @NonNull
  public final TextView tvTitle;

  private ItemSelfDrivingListBinding(@NonNull CardView rootView, @NonNull ImageView imIsKdz,
      @NonNull ImageView selfDrivingImg, @NonNull TextView tvLineName,
      @NonNull TextView tvNumberAndDay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imIsKdz = imIsKdz;
    this.selfDrivingImg = selfDrivingImg;
    this.tvLineName = tvLineName;
    this.tvNumberAndDay = tvNumberAndDay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfDrivingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfDrivingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; a true
    // attachToParent then relies on addView, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.item_self_driving_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfDrivingListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break leaves the first missing ID there; if
    // self_driving_img is absent, the message names it even when tv_line_name and later views are
    // also absent.
    missingId: {
      id = R.id.im_is_kdz;
      ImageView imIsKdz = ViewBindings.findChildViewById(rootView, id);
      if (imIsKdz == null) {
        break missingId;
      }

      id = R.id.self_driving_img;
      ImageView selfDrivingImg = ViewBindings.findChildViewById(rootView, id);
      if (selfDrivingImg == null) {
        break missingId;
      }

      id = R.id.tv_line_name;
      TextView tvLineName = ViewBindings.findChildViewById(rootView, id);
      if (tvLineName == null) {
        break missingId;
      }

      id = R.id.tv_number_and_day;
      TextView tvNumberAndDay = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberAndDay == null) {
        break missingId;
      }

      // tv_title is resolved against this root only, so it is found independently of other layouts
      // that use the same ID name.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException when given a root of another type, even after
      // all five views have been found.
      return new ItemSelfDrivingListBinding((CardView) rootView, imIsKdz, selfDrivingImg, tvLineName,
          tvNumberAndDay, tvTitle);
    }
    // Turns the failing numeric ID into its resource name for the message; an ID not known to
    // these resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
