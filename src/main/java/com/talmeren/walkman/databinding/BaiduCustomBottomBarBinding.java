/*
 * Binds the baidu_custom_bottom_bar layout, a CardView root containing the baidu_setting
 * ImageView. inflate hands the new tree to bind, which requires that image and casts the root.
 * When the image is absent, bind throws NullPointerException with the resource name.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class BaiduCustomBottomBarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView baiduSetting;

  /**
   * Called only from bind after the lookup succeeded, so neither field is null.
   */
  private BaiduCustomBottomBarBinding(@NonNull CardView rootView,
      @NonNull ImageView baiduSetting) {
    this.rootView = rootView;
    this.baiduSetting = baiduSetting;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaiduCustomBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaiduCustomBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, and the view is not yet attached.
    View root = inflater.inflate(R.layout.baidu_custom_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaiduCustomBottomBarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      ImageView baiduSetting = ViewBindings.findChildViewById(rootView, R.id.baidu_setting);
      if (baiduSetting == null) {
        id = R.id.baidu_setting;
        break missingId;
      }
      // ClassCastException results if the root is not a CardView.
      return new BaiduCustomBottomBarBinding((CardView) rootView, baiduSetting);
    }
    // The int ID is turned into its package:id/baidu_setting name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
