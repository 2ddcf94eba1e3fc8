/*
 * Binds the dialog_city_walk_two_activity layout, turning its root and fourteen child views into
 * final typed fields. The two inflate methods both inflate the layout and pass the root to bind,
 * which callers may also use directly on an existing tree. bind locates each child by ID and only
 * then calls the private constructor. A binding either exists with every field set or is never
 * created.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.InnerNestedScrollView;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class DialogCityWalkTwoActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imClose;

  /**
   * Like itemIm and nestView, this field's type must match the class declared in the layout.
   * findChildViewById returns whatever type the assignment asks for, so a mismatch shows up as a
   * ClassCastException inside bind.
   */
  @NonNull
  public final RecyclerView imList;

  @NonNull
  public final RoundImageView itemIm;

  @NonNull
  public final LinearLayout linBu;

  @NonNull
  public final InnerNestedScrollView nestView;

  @NonNull
  public final RelativeLayout reTopView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNavigation;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXc;

  /**
   * Called only from bind, and the arguments are passed by position. The eight TextView parameters
   * could be reordered without a compile error while their fields get mixed up.
   */
  private DialogCityWalkTwoActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imClose, @NonNull RecyclerView imList, @NonNull RoundImageView itemIm,
      @NonNull LinearLayout linBu, @NonNull InnerNestedScrollView nestView,
      @NonNull RelativeLayout reTopView, @NonNull TextView tvContent, @NonNull TextView tvLocation,
      @NonNull TextView tvName, @NonNull TextView tvNavigation, @NonNull TextView tvPrice,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvXc) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.imList = imList;
    this.itemIm = itemIm;
    this.linBu = linBu;
    this.nestView = nestView;
    this.reTopView = reTopView;
    this.tvContent = tvContent;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvNavigation = tvNavigation;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvXc = tvXc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityWalkTwoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from its XML attributes until
    // something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityWalkTwoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get proper layout params but never attaches here. With attachment
    // the inflater would return parent instead of the layout root, and the cast in bind would then
    // fail.
    View root = inflater.inflate(R.layout.dialog_city_walk_two_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityWalkTwoActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming exactly the view that was
    // absent. The search is limited to the tree under rootView, so the same ID used in other
    // layouts does not interfere. Lookups go alphabetically: if lin_bu is missing, im_close
    // through item_im are found first and the error names lin_bu.
    missingId: {
      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.im_list;
      RecyclerView imList = ViewBindings.findChildViewById(rootView, id);
      if (imList == null) {
        break missingId;
      }

      id = R.id.item_im;
      RoundImageView itemIm = ViewBindings.findChildViewById(rootView, id);
      if (itemIm == null) {
        break missingId;
      }

      id = R.id.lin_bu;
      LinearLayout linBu = ViewBindings.findChildViewById(rootView, id);
      if (linBu == null) {
        break missingId;
      }

      id = R.id.nest_view;
      InnerNestedScrollView nestView = ViewBindings.findChildViewById(rootView, id);
      if (nestView == null) {
        break missingId;
      }

      id = R.id.re_top_view;
      RelativeLayout reTopView = ViewBindings.findChildViewById(rootView, id);
      if (reTopView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_navigation;
      TextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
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

      id = R.id.tv_xc;
      TextView tvXc = ViewBindings.findChildViewById(rootView, id);
      if (tvXc == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast is the only check of that and comes after all
      // child lookups.
      return new DialogCityWalkTwoActivityBinding((RelativeLayout) rootView, imClose, imList,
          itemIm, linBu, nestView, reTopView, tvContent, tvLocation, tvName, tvNavigation, tvPrice,
          tvTime, tvTitle, tvXc);
    }
    // getResourceName gives the full package:type/entry name, which makes the message readable
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
