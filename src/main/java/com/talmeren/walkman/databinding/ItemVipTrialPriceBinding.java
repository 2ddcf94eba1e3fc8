/*
 * Wraps an inflated item_vip_trial_price tree, a RelativeLayout root with four text children, one
 * of them the project's AppNumberBoldTextView, and exposes the root again as vipTrialPriceBac.
 * bind looks up the four children in declared order and returns only when all of them are present.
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
import com.talmeren.walkman.lding.widget.textview.AppNumberBoldTextView;

public final class ItemVipTrialPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvVipOriginalPrice;

  /**
   * Declared as AppNumberBoldTextView, so the view under tv_vip_price must be of that class or
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppNumberBoldTextView tvVipPrice;

  @NonNull
  public final TextView tvVipPriceLabel;

  @NonNull
  public final TextView tvVipTrialType;

  /**
   * The same object getRoot returns; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout vipTrialPriceBac;

  private ItemVipTrialPriceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvVipOriginalPrice, @NonNull AppNumberBoldTextView tvVipPrice,
      @NonNull TextView tvVipPriceLabel, @NonNull TextView tvVipTrialType,
      @NonNull RelativeLayout vipTrialPriceBac) {
    this.rootView = rootView;
    this.tvVipOriginalPrice = tvVipOriginalPrice;
    this.tvVipPrice = tvVipPrice;
    this.tvVipPriceLabel = tvVipPriceLabel;
    this.tvVipTrialType = tvVipTrialType;
    this.vipTrialPriceBac = vipTrialPriceBac;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipTrialPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipTrialPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_trial_price, parent, false);
    // parent is dereferenced only here, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipTrialPriceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one reported if it is missing.
    int id;
    // Example: with the original price and price views present but the label absent, id is
    // tv_vip_price_label at the break. The trial-type view is then never checked and never
    // reported.
    missingId: {
      id = R.id.tv_vip_original_price;
      TextView tvVipOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      AppNumberBoldTextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_price_label;
      TextView tvVipPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_vip_trial_type;
      TextView tvVipTrialType = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTrialType == null) {
        break missingId;
      }

      // This step cannot fail as a lookup; a root of another type throws ClassCastException
      // instead.
      RelativeLayout vipTrialPriceBac = (RelativeLayout) rootView;

      return new ItemVipTrialPriceBinding((RelativeLayout) rootView, tvVipOriginalPrice, tvVipPrice,
          tvVipPriceLabel, tvVipTrialType, vipTrialPriceBac);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
