/*
 * Binds the include_title layout, which has a RelativeLayout root that also fills the toolbar
 * field, plus three required children. inflate builds the layout and passes the root to bind, and
 * bind can also wrap a root inflated elsewhere. bind throws a NullPointerException naming the
 * first child it cannot find, so a built instance has no null fields.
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

public final class IncludeTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvRightDo;

  private IncludeTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvRightDo) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvRightDo = tvRightDo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. attachToRoot false keeps the layout root as
    // the returned view, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.include_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      // Checks run in the order ivBack, tvHeaderTitle, tvRightDo. With iv_back present and
      // tv_header_title absent, the error names tv_header_title.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is reused as the toolbar, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout toolbar = (RelativeLayout) rootView;

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_do;
      TextView tvRightDo = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDo == null) {
        break missingId;
      }

      // Reached only when all three children were found.
      return new IncludeTitleBinding((RelativeLayout) rootView, ivBack, toolbar, tvHeaderTitle,
          tvRightDo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the ID of the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
