/*
 * Binds the travel_must_scenic_tab_view layout, a RelativeLayout root holding an ImageView and a
 * TextView, to typed fields. The inflate overloads create the tree and hand it to bind. bind
 * resolves the two children in order and throws with the first absent id instead of returning a
 * partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class TravelMustScenicTabViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mustScenicTabIcon;

  @NonNull
  public final TextView tvMustScenicTab;

  private TravelMustScenicTabViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mustScenicTabIcon, @NonNull TextView tvMustScenicTab) {
    this.rootView = rootView;
    this.mustScenicTabIcon = mustScenicTabIcon;
    this.tvMustScenicTab = tvMustScenicTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelMustScenicTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelMustScenicTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching happens at most once, below. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.travel_must_scenic_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If must_scenic_tab_icon is found but tv_must_scenic_tab is not, id is left at
   * R.id.tv_must_scenic_tab and the thrown message names it.
   */
  @NonNull
  public static TravelMustScenicTabViewBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.must_scenic_tab_icon;
      ImageView mustScenicTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (mustScenicTabIcon == null) {
        break missingId;
      }

      id = R.id.tv_must_scenic_tab;
      TextView tvMustScenicTab = ViewBindings.findChildViewById(rootView, id);
      if (tvMustScenicTab == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout, otherwise
      // ClassCastException is thrown.
      return new TravelMustScenicTabViewBinding((RelativeLayout) rootView, mustScenicTabIcon,
          tvMustScenicTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
