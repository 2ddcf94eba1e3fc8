/*
 * Binds the two children of the item_after_sales_service_scend layout, a CheckBox and a TextView,
 * to final fields. A root is inflated or passed in, and then bind resolves both IDs and builds the
 * binding. If either view is missing, bind throws instead of returning a partial binding.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemAfterSalesServiceScendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbOval;

  @NonNull
  public final TextView tvContent;

  private ItemAfterSalesServiceScendBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbOval, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.cbOval = cbOval;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAfterSalesServiceScendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAfterSalesServiceScendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached below only on request, and it
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_after_sales_service_scend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAfterSalesServiceScendBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block and skips the constructor, and id keeps
    // the ID that failed for the message below.
    missingId: {
      id = R.id.cb_oval;
      CheckBox cbOval = ViewBindings.findChildViewById(rootView, id);
      if (cbOval == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException.
      return new ItemAfterSalesServiceScendBinding((RelativeLayout) rootView, cbOval, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
