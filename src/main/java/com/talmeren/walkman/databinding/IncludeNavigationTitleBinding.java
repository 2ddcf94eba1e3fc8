/*
 * Exposes the views of the include_navigation_title layout as final fields. These are a
 * RelativeLayout root, which also serves as the toolbar, plus five required children found by ID.
 * Both inflate overloads build the layout and pass its root to bind, which callers can also use on
 * an already inflated root. Because bind throws before construction when a child is missing, a
 * returned binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class IncludeNavigationTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackMap;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout linBack;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvTitleMap;

  /**
   * Private, so only bind creates instances, and only after its checks pass.
   */
  private IncludeNavigationTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackMap, @NonNull ImageView ivSetting, @NonNull LinearLayout linBack,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvTitleMap) {
    this.rootView = rootView;
    this.ivBackMap = ivBackMap;
    this.ivSetting = ivSetting;
    this.linBack = linBack;
    this.toolbar = toolbar;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvTitleMap = tvTitleMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNavigationTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNavigationTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout params match the parent while
    // keeping the layout root as the value handed to bind. Attaching follows only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.include_navigation_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNavigationTitleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      // Lookups go in field order, so the first absent view is the one reported. A layout with
      // iv_back_map but without iv_Setting breaks at the second check and reports iv_Setting.
      id = R.id.iv_back_map;
      ImageView ivBackMap = ViewBindings.findChildViewById(rootView, id);
      if (ivBackMap == null) {
        break missingId;
      }

      id = R.id.iv_Setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.lin_back;
      LinearLayout linBack = ViewBindings.findChildViewById(rootView, id);
      if (linBack == null) {
        break missingId;
      }

      // This is not a lookup: the root is the toolbar, so toolbar and getRoot give the same view.
      RelativeLayout toolbar = (RelativeLayout) rootView;

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_map;
      TextView tvTitleMap = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMap == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new IncludeNavigationTitleBinding((RelativeLayout) rootView, ivBackMap, ivSetting,
          linBack, toolbar, tvHeaderTitle, tvTitleMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the package:type/entry name of the ID held in id when the
    // break happened.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
