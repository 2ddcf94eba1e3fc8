/*
 * Wraps the activity_shop_product_detail layout, a product page with images, text fields, a pay
 * area, a note list and a toolbar, as one object with a typed final field per view. inflate loads
 * the layout and defers to bind. bind finds seventeen views by id in a fixed order, wraps the
 * toolbar view in its own binding and passes all of them to the private constructor. A lookup that
 * comes back null stops bind with a NullPointerException naming that id, so no partly filled
 * binding is ever returned.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityShopProductDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivSceneSample;

  @NonNull
  public final LinearLayout llPay;

  /**
   * bind only finds this RecyclerView. It sets neither an adapter nor a layout manager, so the
   * caller must set both before the list shows items.
   */
  @NonNull
  public final RecyclerView noteRecyclerView;

  /**
   * A nested binding built from the view with id toolbar, giving access to the toolbar layout's
   * own views.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final TextView tvAudioNum;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSpiltPlace;

  private ActivityShopProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView ivBg, @NonNull ImageView ivSceneSample,
      @NonNull LinearLayout llPay, @NonNull RecyclerView noteRecyclerView,
      @NonNull LayoutToolbarBinding toolbar, @NonNull TextView tvAudioNum,
      @NonNull TextView tvCity, @NonNull TextView tvCountry, @NonNull TextView tvDesc,
      @NonNull TextView tvGift, @NonNull TextView tvPay, @NonNull TextView tvPayPrice,
      @NonNull TextView tvPeriod, @NonNull TextView tvPrice, @NonNull TextView tvProductName,
      @NonNull View viewSpiltPlace) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivBg = ivBg;
    this.ivSceneSample = ivSceneSample;
    this.llPay = llPay;
    this.noteRecyclerView = noteRecyclerView;
    this.toolbar = toolbar;
    this.tvAudioNum = tvAudioNum;
    this.tvCity = tvCity;
    this.tvCountry = tvCountry;
    this.tvDesc = tvDesc;
    this.tvGift = tvGift;
    this.tvPay = tvPay;
    this.tvPayPrice = tvPayPrice;
    this.tvPeriod = tvPeriod;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.viewSpiltPlace = viewSpiltPlace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attach. Layout params from a container are not
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used here to build layout params. It is added to below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shop_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopProductDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order of the fields, and the first failure wins. For example, if both
    // iv_bg and tv_price are absent, bind breaks at iv_bg and the message names only iv_bg.
    missingId: {
      id = R.id.card_view;
      // The generic lookup casts to the declared type at this assignment. A view of another type
      // under a listed id therefore throws ClassCastException instead of being reported as
      // missing.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_scene_sample;
      ImageView ivSceneSample = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneSample == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.note_recycler_view;
      RecyclerView noteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (noteRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before the remaining text views are checked. An exception from the nested bind
      // escapes directly and does not go through the missing-id message below.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.tv_audio_num;
      TextView tvAudioNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioNum == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.view_spilt_place;
      View viewSpiltPlace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpiltPlace == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout. Any other root throws
      // ClassCastException only after all seventeen lookups have passed.
      return new ActivityShopProductDetailBinding((ConstraintLayout) rootView, cardView, ivBg,
          ivSceneSample, llPay, noteRecyclerView, binding_toolbar, tvAudioNum, tvCity, tvCountry,
          tvDesc, tvGift, tvPay, tvPayPrice, tvPeriod, tvPrice, tvProductName, viewSpiltPlace);
    }
    // Resolves the failed id to its full package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
