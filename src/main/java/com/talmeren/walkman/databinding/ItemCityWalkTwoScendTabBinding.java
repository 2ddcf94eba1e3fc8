/*
 * Wraps an inflated item_city_walk_two_scend_tab layout and exposes its single TextView as tvTab.
 * Both inflate overloads end in bind, which requires tv_tab under a LinearLayout root.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * Binding for R.layout.item_city_walk_two_scend_tab: one second-level tab of the city walk page.
 */
public final class ItemCityWalkTwoScendTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTab;

  /**
   * Private; bind passes a tvTab it has already confirmed is non-null.
   */
  private ItemCityWalkTwoScendTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkTwoScendTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkTwoScendTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching follows if requested, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_city_walk_two_scend_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkTwoScendTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Recording the ID before the search lets the code after the block name tv_tab if it is not
      // found.
      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw.
      return new ItemCityWalkTwoScendTabBinding((LinearLayout) rootView, tvTab);
    }
    // A missing tv_tab ends here as a NullPointerException that includes the resolved resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
