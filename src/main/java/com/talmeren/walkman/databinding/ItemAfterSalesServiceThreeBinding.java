/*
 * Binds the two TextViews of the item_after_sales_service_three layout, whose root is a
 * LinearLayout. Both inflate methods inflate the layout and hand the root to bind. bind resolves
 * tv_first and then tv_scend, and it either returns a complete binding or throws a
 * NullPointerException naming the missing ID.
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

public final class ItemAfterSalesServiceThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvScend;

  private ItemAfterSalesServiceThreeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFirst, @NonNull TextView tvScend) {
    this.rootView = rootView;
    this.tvFirst = tvFirst;
    this.tvScend = tvScend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAfterSalesServiceThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAfterSalesServiceThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView is called on parent, so a null parent then throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_after_sales_service_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAfterSalesServiceThreeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. If both views are absent, only tv_first is reported,
    // because the first break ends the search.
    missingId: {
      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_scend;
      TextView tvScend = ViewBindings.findChildViewById(rootView, id);
      if (tvScend == null) {
        break missingId;
      }

      return new ItemAfterSalesServiceThreeBinding((LinearLayout) rootView, tvFirst, tvScend);
    }
    // The int ID is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
