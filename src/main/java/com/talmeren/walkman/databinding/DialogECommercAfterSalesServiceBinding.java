/*
 * Binds the eight child views of the dialog_e_commerc_after_sales_service layout to final fields
 * in one pass. Both inflate overloads inflate that layout and pass its root to bind. bind looks
 * each id up in a fixed order and throws on the first absent one. Otherwise it hands all eight
 * views, plus the RelativeLayout root, to the private constructor.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.sharpview.SharpTextView;

public final class DialogECommercAfterSalesServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and scendList come from two different ids, so the layout must hold two distinct
   * RecyclerViews for bind to succeed.
   */
  @NonNull
  public final RecyclerView afterSalesServiceTypeList;

  /**
   * Typed LinearLayout here, while the card_un in the coupon binding is a CardView. Each binding
   * therefore fits only its own layout, and a mismatched type throws ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout cardUn;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final RelativeLayout reTopView;

  @NonNull
  public final RecyclerView scendList;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final SharpTextView tvNext;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores references; bind has already guaranteed that none of them is null.
   */
  private DialogECommercAfterSalesServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView afterSalesServiceTypeList, @NonNull LinearLayout cardUn,
      @NonNull ImageView imClose, @NonNull RelativeLayout reTopView,
      @NonNull RecyclerView scendList, @NonNull TextView tvError, @NonNull SharpTextView tvNext,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.afterSalesServiceTypeList = afterSalesServiceTypeList;
    this.cardUn = cardUn;
    this.imClose = imClose;
    this.reTopView = reTopView;
    this.scendList = scendList;
    this.tvError = tvError;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogECommercAfterSalesServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the XML root are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogECommercAfterSalesServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_e_commerc_after_sales_service, parent, false);
    // A true value requires a non-null parent. Because addView runs before bind, a missing view
    // still leaves the root added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogECommercAfterSalesServiceBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out with its id in "id".
    int id;
    // The lookup order fixes which id is named when several are missing. For example, with card_un
    // and tv_title both absent, the message names card_un.
    missingId: {
      id = R.id.after_sales_service_type_list;
      RecyclerView afterSalesServiceTypeList = ViewBindings.findChildViewById(rootView, id);
      if (afterSalesServiceTypeList == null) {
        break missingId;
      }

      id = R.id.card_un;
      LinearLayout cardUn = ViewBindings.findChildViewById(rootView, id);
      if (cardUn == null) {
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

      id = R.id.scend_list;
      RecyclerView scendList = ViewBindings.findChildViewById(rootView, id);
      if (scendList == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_next;
      SharpTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if bind was handed a root of any other
      // type.
      return new DialogECommercAfterSalesServiceBinding((RelativeLayout) rootView,
          afterSalesServiceTypeList, cardUn, imClose, reTopView, scendList, tvError, tvNext,
          tvTitle);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName expands
    // that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
