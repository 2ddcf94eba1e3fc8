/*
 * Binds item_vip_category, a RelativeLayout item with a LinearLayout, a nested RelativeLayout and
 * ten text views, to typed public fields. Either inflate overload creates the tree and passes its
 * root to bind. bind resolves all twelve children in declaration order and constructs the binding
 * only when none is missing. The first absent child stops the lookup and is named in a
 * NullPointerException, so one bad id hides any later ones. The fields are final, so a binding
 * always points at the views it was built with.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemVipCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A LinearLayout container found by id bg_count; it is typed as LinearLayout, so the layout must
   * declare that class or a subclass.
   */
  @NonNull
  public final LinearLayout bgCount;

  /**
   * A child RelativeLayout found by id re_vip_card, separate from rootView.
   */
  @NonNull
  public final RelativeLayout reVipCard;

  /**
   * tvDay, tvDayPrefix and tvDaySuffix are three separate text views, so callers set each part on
   * its own.
   */
  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayPrefix;

  @NonNull
  public final TextView tvDaySuffix;

  @NonNull
  public final TextView tvDl;

  /**
   * tvOriginPrice and tvSalePrice are distinct text views, and nothing here links their values.
   */
  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVipSale;

  /**
   * Takes all thirteen views in the same order as the fields; bind passes them by position, so
   * reordering these parameters also means changing the call in bind.
   */
  private ItemVipCategoryBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bgCount,
      @NonNull RelativeLayout reVipCard, @NonNull TextView tvDay, @NonNull TextView tvDayPrefix,
      @NonNull TextView tvDaySuffix, @NonNull TextView tvDl, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPeriod, @NonNull TextView tvProductName, @NonNull TextView tvSalePrice,
      @NonNull TextView tvTime, @NonNull TextView tvVipSale) {
    this.rootView = rootView;
    this.bgCount = bgCount;
    this.reVipCard = reVipCard;
    this.tvDay = tvDay;
    this.tvDayPrefix = tvDayPrefix;
    this.tvDaySuffix = tvDaySuffix;
    this.tvDl = tvDl;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPeriod = tvPeriod;
    this.tvProductName = tvProductName;
    this.tvSalePrice = tvSalePrice;
    this.tvTime = tvTime;
    this.tvVipSale = tvVipSale;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the value to bind; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_vip_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of these blocks decides which id is reported: if both tv_day and tv_time are
    // missing, id is tv_day at the break, and that name appears in the error.
    missingId: {
      id = R.id.bg_count;
      LinearLayout bgCount = ViewBindings.findChildViewById(rootView, id);
      if (bgCount == null) {
        break missingId;
      }

      id = R.id.re_vip_card;
      RelativeLayout reVipCard = ViewBindings.findChildViewById(rootView, id);
      if (reVipCard == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_prefix;
      TextView tvDayPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvDayPrefix == null) {
        break missingId;
      }

      id = R.id.tv_day_suffix;
      TextView tvDaySuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvDaySuffix == null) {
        break missingId;
      }

      id = R.id.tv_dl;
      TextView tvDl = ViewBindings.findChildViewById(rootView, id);
      if (tvDl == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_vip_sale;
      TextView tvVipSale = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSale == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null; the root cast comes last.
      return new ItemVipCategoryBinding((RelativeLayout) rootView, bgCount, reVipCard, tvDay,
          tvDayPrefix, tvDaySuffix, tvDl, tvOriginPrice, tvPeriod, tvProductName, tvSalePrice,
          tvTime, tvVipSale);
    }
    // Converts the failing id into a resource name, such as one ending in ":id/tv_sale_price", and
    // throws with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
