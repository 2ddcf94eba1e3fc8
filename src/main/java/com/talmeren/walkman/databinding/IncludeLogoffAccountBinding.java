/*
 * Turns the include_logoff_account layout into an object holding its RelativeLayout root and each
 * required child as a non-null final field. The two inflate overloads differ only in how they
 * handle the parent, and both end in bind. bind resolves the children in a fixed order and takes
 * the toolbar from the root. It fails with the first missing ID's name instead of returning a
 * partial binding.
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

public final class IncludeLogoffAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llBackLogoff;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvTitleLogoff;

  /**
   * Private. bind is the sole caller and passes the root twice, as rootView and as toolbar.
   */
  private IncludeLogoffAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSetting, @NonNull LinearLayout llBackLogoff,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvTitleLogoff) {
    this.rootView = rootView;
    this.ivSetting = ivSetting;
    this.llBackLogoff = llBackLogoff;
    this.toolbar = toolbar;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvTitleLogoff = tvTitleLogoff;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLogoffAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is created without a parent and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLogoffAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, not the parent, so bind always
    // receives the RelativeLayout. Attaching is then a separate addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.include_logoff_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLogoffAccountBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      // A null result from any lookup breaks to the throw below. For example, a layout lacking
      // iv_Setting fails here before ll_back_logoff is looked up.
      id = R.id.iv_Setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_back_logoff;
      LinearLayout llBackLogoff = ViewBindings.findChildViewById(rootView, id);
      if (llBackLogoff == null) {
        break missingId;
      }

      // The root doubles as the toolbar. A root of any other view type throws ClassCastException
      // here rather than the missing-view error.
      RelativeLayout toolbar = (RelativeLayout) rootView;

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_logoff;
      TextView tvTitleLogoff = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLogoff == null) {
        break missingId;
      }

      return new IncludeLogoffAccountBinding((RelativeLayout) rootView, ivSetting, llBackLogoff,
          toolbar, tvHeaderTitle, tvTitleLogoff);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id was set just before the failing lookup, so the exception names that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
