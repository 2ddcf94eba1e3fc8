/*
 * Binds the dialog_vip_equity layout to a holder for its RelativeLayout root and nine children:
 * two RelativeLayouts, six TextViews and one RecyclerView. Creation always goes through bind,
 * either directly or from the inflate methods, and bind checks the children one at a time in a
 * fixed order. Only when all nine are present does it call the private constructor. The holder is
 * therefore complete or not created at all. A gap produces a NullPointerException naming the first
 * missing ID, and the checks after it are skipped.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogVipEquityBinding implements ViewBinding {
  /**
   * The view bind was given, cast to RelativeLayout, and the only value that getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout reVipOne;

  @NonNull
  public final RelativeLayout reVipTwo;

  @NonNull
  public final TextView scondStr;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvOneDayPrice;

  @NonNull
  public final TextView tvOneDayTime;

  @NonNull
  public final TextView tvVipEquityPay;

  @NonNull
  public final TextView vipDialogMore;

  @NonNull
  public final RecyclerView vipEquityIcons;

  /**
   * Private, so every instance has passed the nine null checks in bind.
   */
  private DialogVipEquityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout reVipOne, @NonNull RelativeLayout reVipTwo,
      @NonNull TextView scondStr, @NonNull TextView tvNext, @NonNull TextView tvOneDayPrice,
      @NonNull TextView tvOneDayTime, @NonNull TextView tvVipEquityPay,
      @NonNull TextView vipDialogMore, @NonNull RecyclerView vipEquityIcons) {
    this.rootView = rootView;
    this.reVipOne = reVipOne;
    this.reVipTwo = reVipTwo;
    this.scondStr = scondStr;
    this.tvNext = tvNext;
    this.tvOneDayPrice = tvOneDayPrice;
    this.tvOneDayTime = tvOneDayTime;
    this.tvVipEquityPay = tvVipEquityPay;
    this.vipDialogMore = vipDialogMore;
    this.vipEquityIcons = vipEquityIcons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipEquityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the root carries no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the layout's root and not parent; this
    // root is what bind needs.
    View root = inflater.inflate(R.layout.dialog_vip_equity, parent, false);
    // Manual attachment; a null parent combined with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipEquityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is overwritten, so leaving the block through a break carries the
    // missing ID to the error code; if re_vip_one and re_vip_two are found but scond_str is not,
    // the message names scond_str.
    missingId: {
      id = R.id.re_vip_one;
      RelativeLayout reVipOne = ViewBindings.findChildViewById(rootView, id);
      if (reVipOne == null) {
        break missingId;
      }

      id = R.id.re_vip_two;
      RelativeLayout reVipTwo = ViewBindings.findChildViewById(rootView, id);
      if (reVipTwo == null) {
        break missingId;
      }

      id = R.id.scond_str;
      TextView scondStr = ViewBindings.findChildViewById(rootView, id);
      if (scondStr == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_one_day_price;
      TextView tvOneDayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOneDayPrice == null) {
        break missingId;
      }

      id = R.id.tv_one_day_time;
      TextView tvOneDayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOneDayTime == null) {
        break missingId;
      }

      id = R.id.tv_vip_equity_pay;
      TextView tvVipEquityPay = ViewBindings.findChildViewById(rootView, id);
      if (tvVipEquityPay == null) {
        break missingId;
      }

      id = R.id.vip_dialog_more;
      TextView vipDialogMore = ViewBindings.findChildViewById(rootView, id);
      if (vipDialogMore == null) {
        break missingId;
      }

      id = R.id.vip_equity_icons;
      // As in each step, the generic lookup result is cast to the declared type, here
      // RecyclerView; a view of another class under this ID throws ClassCastException.
      RecyclerView vipEquityIcons = ViewBindings.findChildViewById(rootView, id);
      if (vipEquityIcons == null) {
        break missingId;
      }

      // Runs only when all nine views are non-null; the root cast requires a RelativeLayout.
      return new DialogVipEquityBinding((RelativeLayout) rootView, reVipOne, reVipTwo, scondStr,
          tvNext, tvOneDayPrice, tvOneDayTime, tvVipEquityPay, vipDialogMore, vipEquityIcons);
    }
    // The ID is turned into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
