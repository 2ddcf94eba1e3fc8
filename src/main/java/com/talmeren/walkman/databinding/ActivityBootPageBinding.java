/*
 * Binds the activity_boot_page layout, exposing its ViewPager2 and a TextView as final fields.
 * inflate creates the tree, optionally attaches it to a parent, then delegates to bind. bind
 * resolves both children by id before constructing the object and fails with the missing id's name
 * otherwise.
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
import androidx.viewpager2.widget.ViewPager2;

import com.talmeren.walkman.R;

public final class ActivityBootPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager2 bootPageVp;

  @NonNull
  public final TextView tvNext;

  private ActivityBootPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager2 bootPageVp, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.bootPageVp = bootPageVp;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBootPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBootPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root rather than
    // the parent. An attachToParent of true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_boot_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBootPageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below with its id.
    int id;
    // boot_page_vp is checked before tv_next, so when both are absent the error names
    // boot_page_vp.
    missingId: {
      id = R.id.boot_page_vp;
      ViewPager2 bootPageVp = ViewBindings.findChildViewById(rootView, id);
      if (bootPageVp == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new ActivityBootPageBinding((RelativeLayout) rootView, bootPageVp, tvNext);
    }
    // Reached only through a break, with id still holding the id that failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
