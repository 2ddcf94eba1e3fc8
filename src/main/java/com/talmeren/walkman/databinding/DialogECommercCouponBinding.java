/*
 * Binds the eight child views of the dialog_e_commerc_coupon layout to final fields under a
 * RelativeLayout root; among them are a CardView, a CheckBox and a RecyclerView. Each inflate
 * overload inflates the layout and delegates to bind. bind finds every id in turn and throws a
 * NullPointerException naming the first one absent. Otherwise it calls the private constructor
 * once with all of them.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.sharpview.SharpTextView;

public final class DialogECommercCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed CardView, unlike the LinearLayout card_un in the after-sales binding. The view under
   * card_un in this layout must therefore be a CardView or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CardView cardUn;

  @NonNull
  public final CheckBox cbOvalUn;

  /**
   * Typed TextView, so the view under coupon_empty_icon must be a TextView or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final TextView couponEmptyIcon;

  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final RelativeLayout reTopView;

  @NonNull
  public final SharpTextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and check-free; bind is the only caller and has already confirmed that every view
   * exists.
   */
  private DialogECommercCouponBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardUn,
      @NonNull CheckBox cbOvalUn, @NonNull TextView couponEmptyIcon,
      @NonNull RecyclerView couponList, @NonNull ImageView imClose,
      @NonNull RelativeLayout reTopView, @NonNull SharpTextView tvSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardUn = cardUn;
    this.cbOvalUn = cbOvalUn;
    this.couponEmptyIcon = couponEmptyIcon;
    this.couponList = couponList;
    this.imClose = imClose;
    this.reTopView = reTopView;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogECommercCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogECommercCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_e_commerc_coupon, parent, false);
    // A true attachToParent requires a non-null parent. The root is added before bind, so a
    // missing child still leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogECommercCouponBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out with its id in "id".
    int id;
    // The order of lookups decides which id the message names. For example, with coupon_list and
    // tv_save both missing, coupon_list is reported.
    missingId: {
      id = R.id.card_un;
      CardView cardUn = ViewBindings.findChildViewById(rootView, id);
      if (cardUn == null) {
        break missingId;
      }

      id = R.id.cb_oval_un;
      CheckBox cbOvalUn = ViewBindings.findChildViewById(rootView, id);
      if (cbOvalUn == null) {
        break missingId;
      }

      id = R.id.coupon_empty_icon;
      TextView couponEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponEmptyIcon == null) {
        break missingId;
      }

      id = R.id.coupon_list;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.re_top_view;
      RelativeLayout reTopView = ViewBindings.findChildViewById(rootView, id);
      if (reTopView == null) {
        break missingId;
      }

      id = R.id.tv_save;
      SharpTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout and throws ClassCastException for any other
      // view type.
      return new DialogECommercCouponBinding((RelativeLayout) rootView, cardUn, cbOvalUn,
          couponEmptyIcon, couponList, imClose, reTopView, tvSave, tvTitle);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
