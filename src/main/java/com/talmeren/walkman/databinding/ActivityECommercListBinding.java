/*
 * Binds the two views of the activity_e_commerc_list layout, an ImageView and a PullRecyclerView,
 * to final fields under a RelativeLayout root. inflate builds the view tree and passes it to bind,
 * which looks up e_commerc_back and then shop_list and constructs the binding only when both are
 * found.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class ActivityECommercListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView eCommercBack;

  /**
   * Typed as PullRecyclerView, so the view under shop_list must be of that class or a subclass, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final PullRecyclerView shopList;

  private ActivityECommercListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView eCommercBack, @NonNull PullRecyclerView shopList) {
    this.rootView = rootView;
    this.eCommercBack = eCommercBack;
    this.shopList = shopList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityECommercListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityECommercListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attaching happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_e_commerc_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityECommercListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.e_commerc_back;
      ImageView eCommercBack = ViewBindings.findChildViewById(rootView, id);
      if (eCommercBack == null) {
        break missingId;
      }

      id = R.id.shop_list;
      PullRecyclerView shopList = ViewBindings.findChildViewById(rootView, id);
      if (shopList == null) {
        break missingId;
      }

      return new ActivityECommercListBinding((RelativeLayout) rootView, eCommercBack, shopList);
    }
    // Reached only after a lookup breaks out; id then holds e_commerc_back or shop_list, whichever
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
