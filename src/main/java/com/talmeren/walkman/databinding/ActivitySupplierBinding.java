/*
 * Binds the supplier layout: a toolbar with a title, a setting icon and a back container, plus a
 * FrameLayout named webLoad, all under a RelativeLayout root. inflate builds the view tree without
 * attaching it through the inflater, optionally adds it to the parent, then calls bind. bind
 * resolves each child by id in a fixed order and throws a NullPointerException naming the first
 * one that is absent. The root is reused as reRoot.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivitySupplierBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llBackSupplier;

  /**
   * Same object as rootView and getRoot(); bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvTitleSupplier;

  @NonNull
  public final FrameLayout webLoad;

  private ActivitySupplierBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSetting,
      @NonNull LinearLayout llBackSupplier, @NonNull RelativeLayout reRoot,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvTitleSupplier, @NonNull FrameLayout webLoad) {
    this.rootView = rootView;
    this.ivSetting = ivSetting;
    this.llBackSupplier = llBackSupplier;
    this.reRoot = reRoot;
    this.toolbar = toolbar;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvTitleSupplier = tvTitleSupplier;
    this.webLoad = webLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupplierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which bind
    // needs. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_supplier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupplierBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // The id is used exactly as it stands in the resources, mixed case included. It is checked
      // first, so it is the one reported if several views are missing.
      id = R.id.iv_Setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_back_supplier;
      LinearLayout llBackSupplier = ViewBindings.findChildViewById(rootView, id);
      if (llBackSupplier == null) {
        break missingId;
      }

      // The cast happens between two lookups. A wrong root type therefore throws a
      // ClassCastException only after iv_Setting and ll_back_supplier have been found.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_supplier;
      TextView tvTitleSupplier = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSupplier == null) {
        break missingId;
      }

      id = R.id.web_load;
      FrameLayout webLoad = ViewBindings.findChildViewById(rootView, id);
      if (webLoad == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root appears twice, as rootView and as
      // reRoot.
      return new ActivitySupplierBinding((RelativeLayout) rootView, ivSetting, llBackSupplier,
          reRoot, toolbar, tvHeaderTitle, tvTitleSupplier, webLoad);
    }
    // id holds the last value assigned before the break, which is the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
