/*
 * Binds the dialog_e_commerc_type layout to typed fields: a RecyclerView, a close image, four
 * RelativeLayouts and five text views. Inflation always goes through bind, which resolves the
 * eleven child ids one after another and either constructs the binding with all of them or throws
 * naming the first id it could not find. The fields are final and set once, so a binding stays
 * tied to the single view tree it was built from.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogECommercTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView eCommercDialogList;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final RelativeLayout reBottomView;

  @NonNull
  public final RelativeLayout rePay;

  @NonNull
  public final RelativeLayout reTopView;

  @NonNull
  public final RelativeLayout reYhj;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayNo;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYhj;

  private DialogECommercTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView eCommercDialogList, @NonNull ImageView imClose,
      @NonNull RelativeLayout reBottomView, @NonNull RelativeLayout rePay,
      @NonNull RelativeLayout reTopView, @NonNull RelativeLayout reYhj, @NonNull TextView tvPay,
      @NonNull TextView tvPayNo, @NonNull TextView tvPayPrice, @NonNull TextView tvTitle,
      @NonNull TextView tvYhj) {
    this.rootView = rootView;
    this.eCommercDialogList = eCommercDialogList;
    this.imClose = imClose;
    this.reBottomView = reBottomView;
    this.rePay = rePay;
    this.reTopView = reTopView;
    this.reYhj = reYhj;
    this.tvPay = tvPay;
    this.tvPayNo = tvPayNo;
    this.tvPayPrice = tvPayPrice;
    this.tvTitle = tvTitle;
    this.tvYhj = tvYhj;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogECommercTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes and
    // which layout parameters it receives.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogECommercTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the returned view equal to the layout root, which bind needs;
    // attachment happens after inflation, and only when attachToParent is true, which requires a
    // non-null parent.
    View view = inflater.inflate(R.layout.dialog_e_commerc_type, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogECommercTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the alphabetical order of the id names, so when several views are absent the
    // one reported is the first alphabetically; with both re_yhj and tv_pay_no missing, the
    // exception names re_yhj.
    missingId: {
      id = R.id.e_commerc_dialog_list;
      RecyclerView eCommercDialogList = ViewBindings.findChildViewById(rootView, id);
      if (eCommercDialogList == null) {
        break missingId;
      }

      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.re_bottom_view;
      RelativeLayout reBottomView = ViewBindings.findChildViewById(rootView, id);
      if (reBottomView == null) {
        break missingId;
      }

      id = R.id.re_pay;
      RelativeLayout rePay = ViewBindings.findChildViewById(rootView, id);
      if (rePay == null) {
        break missingId;
      }

      id = R.id.re_top_view;
      RelativeLayout reTopView = ViewBindings.findChildViewById(rootView, id);
      if (reTopView == null) {
        break missingId;
      }

      id = R.id.re_yhj;
      RelativeLayout reYhj = ViewBindings.findChildViewById(rootView, id);
      if (reYhj == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_no;
      TextView tvPayNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPayNo == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_yhj;
      TextView tvYhj = ViewBindings.findChildViewById(rootView, id);
      if (tvYhj == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only on this success path, so a root of another type
      // passes every lookup and then fails with ClassCastException.
      return new DialogECommercTypeBinding((RelativeLayout) rootView, eCommercDialogList, imClose,
          reBottomView, rePay, reTopView, reYhj, tvPay, tvPayNo, tvPayPrice, tvTitle, tvYhj);
    }
    // Turns the numeric id left by the break into its resource name so the message is readable,
    // for example one ending in id/tv_pay_price when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
