/*
 * Gives typed access to the views of the include_user_agreement layout. Both inflate methods end
 * in bind, or a caller can pass an already inflated root straight to bind. bind looks up each
 * required child by ID in a fixed order and throws on the first one that is absent. The root view
 * is exposed twice, through getRoot and as the toolbar field.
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

public final class IncludeUserAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llBackAgreement;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvTitleAgreement;

  private IncludeUserAgreementBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSetting,
      @NonNull LinearLayout llBackAgreement, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvTitleAgreement) {
    this.rootView = rootView;
    this.ivSetting = ivSetting;
    this.llBackAgreement = llBackAgreement;
    this.toolbar = toolbar;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvTitleAgreement = tvTitleAgreement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent and leaves the adding to the next step. When attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.include_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUserAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_Setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_back_agreement;
      LinearLayout llBackAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llBackAgreement == null) {
        break missingId;
      }

      // The toolbar is the root itself, cast rather than looked up, because the lookup searches
      // only the root's children. A root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout toolbar = (RelativeLayout) rootView;

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_agreement;
      TextView tvTitleAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAgreement == null) {
        break missingId;
      }

      return new IncludeUserAgreementBinding((RelativeLayout) rootView, ivSetting, llBackAgreement,
          toolbar, tvHeaderTitle, tvTitleAgreement);
    }
    // id still holds the last ID tried, so if tv_header_title is absent the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
