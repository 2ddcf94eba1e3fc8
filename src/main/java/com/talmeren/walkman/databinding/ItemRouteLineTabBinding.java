/*
 * Binds the item_route_line_tab layout, whose RelativeLayout root wraps a single text view.
 * inflate builds the tree and bind looks up that text view by id. If it is absent, bind throws a
 * NullPointerException naming the id.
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

import com.talmeren.walkman.R;

public final class ItemRouteLineTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvRouteTab;

  private ItemRouteLineTabBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvRouteTab) {
    this.rootView = rootView;
    this.tvRouteTab = tvRouteTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteLineTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteLineTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the item root; true for
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_route_line_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteLineTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so any error message always names tv_route_tab.
      id = R.id.tv_route_tab;
      TextView tvRouteTab = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteTab == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new ItemRouteLineTabBinding((RelativeLayout) rootView, tvRouteTab);
    }
    // getResourceName gives the readable package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
