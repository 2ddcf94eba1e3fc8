/*
 * Gives typed access to the activity_e_commerc_check_logistics layout: a CardView, a RecyclerView,
 * a RelativeLayout, six TextViews and an ImageView under a RelativeLayout root. inflate creates
 * the tree and calls bind, which resolves the ten ids in order and throws on the first absent one,
 * so a returned binding has no null field. Each instance refers only to the views it was bound to
 * and holds no other state.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityECommercCheckLogisticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardCopy;

  /**
   * Only the RecyclerView itself is bound here; no adapter or layout manager is set on it.
   */
  @NonNull
  public final RecyclerView logisiticsList;

  @NonNull
  public final RelativeLayout reAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvKdName;

  @NonNull
  public final TextView tvKdNum;

  @NonNull
  public final TextView tvStr;

  @NonNull
  public final TextView tvStr2;

  @NonNull
  public final ImageView viewBack;

  /**
   * Private: the only caller is bind, and only after all ten lookups have returned non-null views.
   */
  private ActivityECommercCheckLogisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardCopy, @NonNull RecyclerView logisiticsList,
      @NonNull RelativeLayout reAddress, @NonNull TextView tvAddress, @NonNull TextView tvInfo,
      @NonNull TextView tvKdName, @NonNull TextView tvKdNum, @NonNull TextView tvStr,
      @NonNull TextView tvStr2, @NonNull ImageView viewBack) {
    this.rootView = rootView;
    this.cardCopy = cardCopy;
    this.logisiticsList = logisiticsList;
    this.reAddress = reAddress;
    this.tvAddress = tvAddress;
    this.tvInfo = tvInfo;
    this.tvKdName = tvKdName;
    this.tvKdNum = tvKdNum;
    this.tvStr = tvStr;
    this.tvStr2 = tvStr2;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityECommercCheckLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attach, so the returned root has no layout params
    // from a parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityECommercCheckLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the value inflate returns. Attaching happens only
    // through the addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_e_commerc_check_logistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityECommercCheckLogisticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.card_copy;
      // The generic lookup checks the class at this assignment, so a non-CardView under card_copy
      // throws ClassCastException instead of counting as missing.
      CardView cardCopy = ViewBindings.findChildViewById(rootView, id);
      if (cardCopy == null) {
        break missingId;
      }

      id = R.id.logisitics_list;
      RecyclerView logisiticsList = ViewBindings.findChildViewById(rootView, id);
      if (logisiticsList == null) {
        break missingId;
      }

      id = R.id.re_address;
      RelativeLayout reAddress = ViewBindings.findChildViewById(rootView, id);
      if (reAddress == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_kd_name;
      TextView tvKdName = ViewBindings.findChildViewById(rootView, id);
      if (tvKdName == null) {
        break missingId;
      }

      id = R.id.tv_kd_num;
      TextView tvKdNum = ViewBindings.findChildViewById(rootView, id);
      if (tvKdNum == null) {
        break missingId;
      }

      id = R.id.tv_str;
      TextView tvStr = ViewBindings.findChildViewById(rootView, id);
      if (tvStr == null) {
        break missingId;
      }

      id = R.id.tv_str2;
      TextView tvStr2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStr2 == null) {
        break missingId;
      }

      id = R.id.view_back;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup has succeeded, so a root
      // of another class throws ClassCastException at this point.
      return new ActivityECommercCheckLogisticsBinding((RelativeLayout) rootView, cardCopy,
          logisiticsList, reAddress, tvAddress, tvInfo, tvKdName, tvKdNum, tvStr, tvStr2, viewBack);
    }
    // If card_copy were absent, the message would end in id/card_copy, and no later id would have
    // been checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
