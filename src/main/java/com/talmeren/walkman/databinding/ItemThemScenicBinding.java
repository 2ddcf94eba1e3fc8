/*
 * Inflates item_them_scenic and binds five children under a RelativeLayout root: a RoundImageView,
 * a RelativeLayout with id theme_scenic_lock and three TextViews. inflate delegates to bind, which
 * finds the five children in a fixed order. It returns a binding only when all exist, and names
 * the first absent one in a NullPointerException.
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

public final class ItemThemScenicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView imThemScenic;

  /**
   * A child RelativeLayout found by id, distinct from the root; its own children are not bound, so
   * callers reach them only through this view.
   */
  @NonNull
  public final RelativeLayout themeScenicLock;

  @NonNull
  public final TextView tvThemScenicAddress;

  @NonNull
  public final TextView tvThemScenicName;

  @NonNull
  public final TextView tvThemScenicNum;

  private ItemThemScenicBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView imThemScenic, @NonNull RelativeLayout themeScenicLock,
      @NonNull TextView tvThemScenicAddress, @NonNull TextView tvThemScenicName,
      @NonNull TextView tvThemScenicNum) {
    this.rootView = rootView;
    this.imThemScenic = imThemScenic;
    this.themeScenicLock = themeScenicLock;
    this.tvThemScenicAddress = tvThemScenicAddress;
    this.tvThemScenicName = tvThemScenicName;
    this.tvThemScenicNum = tvThemScenicNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemScenicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemScenicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies parent-based layout params without attaching. addView
    // below attaches when asked and throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.item_them_scenic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemScenicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception below can name the missing view.
    int id;
    // Every lookup in this block must succeed to reach the return; a break skips straight to
    // building the message after the block.
    missingId: {
      id = R.id.im_them_scenic;
      RoundImageView imThemScenic = ViewBindings.findChildViewById(rootView, id);
      if (imThemScenic == null) {
        break missingId;
      }

      // Typed as RelativeLayout, so a different view class under this id throws ClassCastException
      // here instead of the missing-view exception.
      id = R.id.theme_scenic_lock;
      RelativeLayout themeScenicLock = ViewBindings.findChildViewById(rootView, id);
      if (themeScenicLock == null) {
        break missingId;
      }

      id = R.id.tv_them_scenic_address;
      TextView tvThemScenicAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvThemScenicAddress == null) {
        break missingId;
      }

      id = R.id.tv_them_scenic_name;
      TextView tvThemScenicName = ViewBindings.findChildViewById(rootView, id);
      if (tvThemScenicName == null) {
        break missingId;
      }

      id = R.id.tv_them_scenic_num;
      TextView tvThemScenicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvThemScenicNum == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout is only detected once all
      // five children were found.
      return new ItemThemScenicBinding((RelativeLayout) rootView, imThemScenic, themeScenicLock,
          tvThemScenicAddress, tvThemScenicName, tvThemScenicNum);
    }
    // id holds the id whose lookup returned null. For example, if the first two children were
    // found and tv_them_scenic_address was not, the message names tv_them_scenic_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
