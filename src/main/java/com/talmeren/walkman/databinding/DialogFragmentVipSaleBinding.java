/*
 * Binds the dialog_fragment_vip_sale layout to its RelativeLayout root and three image views.
 * inflate builds the tree and hands it to bind, which fills reVip from the root itself and finds
 * the other three views by id in order. Any missing child stops bind with a NullPointerException
 * naming that id, so a returned binding holds every view.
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

public final class DialogFragmentVipSaleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This refers to the same object as rootView. bind takes it from the root itself rather than
   * from a child lookup, so it gets no null check.
   */
  @NonNull
  public final RelativeLayout reVip;

  @NonNull
  public final ImageView vipBg;

  @NonNull
  public final ImageView vipBu;

  @NonNull
  public final ImageView vipClose;

  private DialogFragmentVipSaleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout reVip, @NonNull ImageView vipBg, @NonNull ImageView vipBu,
      @NonNull ImageView vipClose) {
    this.rootView = rootView;
    this.reVip = reVip;
    this.vipBg = vipBg;
    this.vipBu = vipBu;
    this.vipClose = vipClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentVipSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentVipSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the layout's root. When attaching is requested,
    // addView is then called on parent, which must be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_vip_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentVipSaleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      // No lookup is done for re_vip. The root is cast, so a root that is not a RelativeLayout
      // fails here with ClassCastException before any child is checked.
      RelativeLayout reVip = (RelativeLayout) rootView;
      id = R.id.vip_bg;
      ImageView vipBg = ViewBindings.findChildViewById(rootView, id);
      if (vipBg == null) {
        break missingId;
      }

      id = R.id.vip_bu;
      ImageView vipBu = ViewBindings.findChildViewById(rootView, id);
      if (vipBu == null) {
        break missingId;
      }

      id = R.id.vip_close;
      ImageView vipClose = ViewBindings.findChildViewById(rootView, id);
      if (vipClose == null) {
        break missingId;
      }

      return new DialogFragmentVipSaleBinding((RelativeLayout) rootView, reVip, vipBg, vipBu,
          vipClose);
    }
    // The name comes from whichever of vip_bg, vip_bu or vip_close failed first, because id is
    // reassigned before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
