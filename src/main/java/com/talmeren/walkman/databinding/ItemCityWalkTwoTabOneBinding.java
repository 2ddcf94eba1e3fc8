/*
 * Turns the item_city_walk_two_tab_one layout into a holder of typed view references. Its children
 * include a RecyclerView, an InnerNestedScrollView, a PAGView from org.libpag, two RelativeLayout
 * containers and several text and image views. inflate, with or without a parent, passes the
 * inflated root to bind. bind looks up nine children by id in a fixed order and throws on the
 * first one it cannot find, so the private constructor only receives views that exist. All fields
 * are final and set once.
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
import com.talmeren.walkman.lding.widget.InnerNestedScrollView;

import org.libpag.PAGView;

public final class ItemCityWalkTwoTabOneBinding implements ViewBinding {
  /**
   * This is the layout root, cast to RelativeLayout in bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView aboutImgList;

  @NonNull
  public final InnerNestedScrollView contentView;

  @NonNull
  public final ImageView imPlay;

  @NonNull
  public final PAGView pagPlay;

  /**
   * This field and tabPlayControl are both RelativeLayout children found below the root, separate
   * from rootView itself.
   */
  @NonNull
  public final RelativeLayout reTop;

  @NonNull
  public final RelativeLayout tabPlayControl;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayStatue;

  private ItemCityWalkTwoTabOneBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView aboutImgList, @NonNull InnerNestedScrollView contentView,
      @NonNull ImageView imPlay, @NonNull PAGView pagPlay, @NonNull RelativeLayout reTop,
      @NonNull RelativeLayout tabPlayControl, @NonNull TextView tvAbout, @NonNull TextView tvName,
      @NonNull TextView tvPlayStatue) {
    this.rootView = rootView;
    this.aboutImgList = aboutImgList;
    this.contentView = contentView;
    this.imPlay = imPlay;
    this.pagPlay = pagPlay;
    this.reTop = reTop;
    this.tabPlayControl = tabPlayControl;
    this.tvAbout = tvAbout;
    this.tvName = tvName;
    this.tvPlayStatue = tvPlayStatue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkTwoTabOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkTwoTabOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching is done by hand below, so root
    // is the layout's own root and not the parent. If attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_city_walk_two_tab_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkTwoTabOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.about_img_list;
      RecyclerView aboutImgList = ViewBindings.findChildViewById(rootView, id);
      if (aboutImgList == null) {
        break missingId;
      }

      id = R.id.content_view;
      InnerNestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.im_play;
      ImageView imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      id = R.id.pag_play;
      // The lookup is typed as PAGView, so a view with this id must be that class or a subclass of
      // it.
      PAGView pagPlay = ViewBindings.findChildViewById(rootView, id);
      if (pagPlay == null) {
        break missingId;
      }

      id = R.id.re_top;
      RelativeLayout reTop = ViewBindings.findChildViewById(rootView, id);
      if (reTop == null) {
        break missingId;
      }

      id = R.id.tab_play_control;
      RelativeLayout tabPlayControl = ViewBindings.findChildViewById(rootView, id);
      if (tabPlayControl == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play_statue;
      TextView tvPlayStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayStatue == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all nine views are found, and it throws
      // ClassCastException if the root is some other type.
      return new ItemCityWalkTwoTabOneBinding((RelativeLayout) rootView, aboutImgList, contentView,
          imPlay, pagPlay, reTop, tabPlayControl, tvAbout, tvName, tvPlayStatue);
    }
    // For example, if every view up to pag_play is found but re_top is not, id holds R.id.re_top,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
