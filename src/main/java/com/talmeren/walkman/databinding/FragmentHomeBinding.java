/*
 * Holds typed references to the views of the fragment_home layout, whose root is a RelativeLayout.
 * The inflate overloads create the tree and call bind. bind looks up eleven child views by id,
 * including a RecyclerView and a PullRecyclerView, and passes them with the root to the private
 * constructor. Fields are final and set once; a layout missing any of the ids makes bind throw
 * rather than return a binding.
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
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView homeTopIcons;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final RelativeLayout reTopSearch;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView tvHomeLocation;

  @NonNull
  public final TextView tvOfflinePkgTip;

  @NonNull
  public final TextView tvRenovate;

  @NonNull
  public final TextView tvUseScenicCache;

  /**
   * Typed as PullRecyclerView. bind assigns its lookup to this type, so a view at this id that is
   * not a PullRecyclerView fails with ClassCastException in bind.
   */
  @NonNull
  public final PullRecyclerView yPullRecyclerView;

  /**
   * Private; bind is the only caller and supplies the root plus eleven views in field order.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView homeTopIcons, @NonNull ImageView ivError, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llError, @NonNull RelativeLayout reTopSearch,
      @NonNull RelativeLayout toolbarLayout, @NonNull TextView tvHomeLocation,
      @NonNull TextView tvOfflinePkgTip, @NonNull TextView tvRenovate,
      @NonNull TextView tvUseScenicCache, @NonNull PullRecyclerView yPullRecyclerView) {
    this.rootView = rootView;
    this.homeTopIcons = homeTopIcons;
    this.ivError = ivError;
    this.ivSearch = ivSearch;
    this.llError = llError;
    this.reTopSearch = reTopSearch;
    this.toolbarLayout = toolbarLayout;
    this.tvHomeLocation = tvHomeLocation;
    this.tvOfflinePkgTip = tvOfflinePkgTip;
    this.tvRenovate = tvRenovate;
    this.tvUseScenicCache = tvUseScenicCache;
    this.yPullRecyclerView = yPullRecyclerView;
  }

  /**
   * Gives back the RelativeLayout root held since construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root receives matching layout params; attachment is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws while the root may already be
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run from home_top_icons to yPullRecyclerView. The first missing one is reported, and
    // any after it are never looked up.
    missingId: {
      id = R.id.home_top_icons;
      RecyclerView homeTopIcons = ViewBindings.findChildViewById(rootView, id);
      if (homeTopIcons == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.re_top_search;
      RelativeLayout reTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (reTopSearch == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_home_location;
      TextView tvHomeLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeLocation == null) {
        break missingId;
      }

      id = R.id.tv_offline_pkg_tip;
      TextView tvOfflinePkgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflinePkgTip == null) {
        break missingId;
      }

      id = R.id.tv_renovate;
      TextView tvRenovate = ViewBindings.findChildViewById(rootView, id);
      if (tvRenovate == null) {
        break missingId;
      }

      id = R.id.tv_use_scenic_cache;
      TextView tvUseScenicCache = ViewBindings.findChildViewById(rootView, id);
      if (tvUseScenicCache == null) {
        break missingId;
      }

      id = R.id.yPullRecyclerView;
      PullRecyclerView yPullRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (yPullRecyclerView == null) {
        break missingId;
      }

      // Reached only once all eleven views exist. The RelativeLayout cast of rootView comes last,
      // so a wrong root type shows up as ClassCastException rather than the missing-view message.
      return new FragmentHomeBinding((RelativeLayout) rootView, homeTopIcons, ivError, ivSearch,
          llError, reTopSearch, toolbarLayout, tvHomeLocation, tvOfflinePkgTip, tvRenovate,
          tvUseScenicCache, yPullRecyclerView);
    }
    // Reached only by a break, with id still holding the absent view's id. getResourceName gives
    // its full name, and the message is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
