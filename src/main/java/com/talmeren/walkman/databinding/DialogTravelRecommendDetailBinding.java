/*
 * Binds the views of the dialog_travel_recommend_detail layout to typed final fields so code using
 * the dialog gets each one directly. Both inflate overloads build the tree from that layout and
 * delegate to bind. bind checks each required id in turn and constructs the binding only when
 * every lookup has succeeded. Otherwise it throws with the name of the first id it could not find.
 * The class shares no state between instances; each one wraps exactly one inflated tree.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.InnerNestedScrollView;

public final class DialogTravelRecommendDetailBinding implements ViewBinding {
  /**
   * Root of this binding's tree; every lookup in bind is scoped beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bacImg;

  @NonNull
  public final CardView cardSuccess;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final CardView listCard;

  @NonNull
  public final RelativeLayout listHeard;

  /**
   * Bound as the app's InnerNestedScrollView type, so the view under nest_view must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final InnerNestedScrollView nestView;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceNo;

  @NonNull
  public final TextView tvPriceOk;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWithdrawal;

  @NonNull
  public final LinearLayout withdrawalView;

  /**
   * Reachable only from bind, which supplies each argument after a successful, type-checked
   * lookup.
   */
  private DialogTravelRecommendDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bacImg, @NonNull CardView cardSuccess, @NonNull RecyclerView dataList,
      @NonNull ImageView dialogClose, @NonNull CardView listCard,
      @NonNull RelativeLayout listHeard, @NonNull InnerNestedScrollView nestView,
      @NonNull TextView tvCenterTitle, @NonNull TextView tvLeftTitle, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceNo, @NonNull TextView tvPriceOk, @NonNull TextView tvRightTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvWithdrawal,
      @NonNull LinearLayout withdrawalView) {
    this.rootView = rootView;
    this.bacImg = bacImg;
    this.cardSuccess = cardSuccess;
    this.dataList = dataList;
    this.dialogClose = dialogClose;
    this.listCard = listCard;
    this.listHeard = listHeard;
    this.nestView = nestView;
    this.tvCenterTitle = tvCenterTitle;
    this.tvLeftTitle = tvLeftTitle;
    this.tvPrice = tvPrice;
    this.tvPriceNo = tvPriceNo;
    this.tvPriceOk = tvPriceOk;
    this.tvRightTitle = tvRightTitle;
    this.tvTitle = tvTitle;
    this.tvWithdrawal = tvWithdrawal;
    this.withdrawalView = withdrawalView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root is left unattached and gets no parent-derived
   * LayoutParams.
   */
  @NonNull
  public static DialogTravelRecommendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTravelRecommendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off at inflation so the returned view is the layout root itself; attaching
    // through LayoutInflater would return the parent instead and break the cast in bind.
    View root = inflater.inflate(R.layout.dialog_travel_recommend_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTravelRecommendDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Control leaves this block only through a break on a null lookup, with id left at the id that
    // failed. Success exits by returning the new binding.
    missingId: {
      id = R.id.bac_img;
      ImageView bacImg = ViewBindings.findChildViewById(rootView, id);
      if (bacImg == null) {
        break missingId;
      }

      id = R.id.card_success;
      CardView cardSuccess = ViewBindings.findChildViewById(rootView, id);
      if (cardSuccess == null) {
        break missingId;
      }

      id = R.id.data_list;
      RecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      // dialog_close is also used in the recommend-content layout. R.id values are shared across
      // layouts, but the lookup searches only under this rootView, so the two bindings resolve
      // their own views.
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.list_card;
      CardView listCard = ViewBindings.findChildViewById(rootView, id);
      if (listCard == null) {
        break missingId;
      }

      id = R.id.list_heard;
      RelativeLayout listHeard = ViewBindings.findChildViewById(rootView, id);
      if (listHeard == null) {
        break missingId;
      }

      id = R.id.nest_view;
      InnerNestedScrollView nestView = ViewBindings.findChildViewById(rootView, id);
      if (nestView == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_no;
      TextView tvPriceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNo == null) {
        break missingId;
      }

      id = R.id.tv_price_ok;
      TextView tvPriceOk = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOk == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal;
      TextView tvWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawal == null) {
        break missingId;
      }

      id = R.id.withdrawal_view;
      LinearLayout withdrawalView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalView == null) {
        break missingId;
      }

      // Assumes the root element of the layout is a RelativeLayout; any other root type throws
      // ClassCastException at this cast.
      return new DialogTravelRecommendDetailBinding((RelativeLayout) rootView, bacImg, cardSuccess,
          dataList, dialogClose, listCard, listHeard, nestView, tvCenterTitle, tvLeftTitle,
          tvPrice, tvPriceNo, tvPriceOk, tvRightTitle, tvTitle, tvWithdrawal, withdrawalView);
    }
    // Converts the failing id to its resource name; for instance, a layout without withdrawal_view
    // yields a message ending in id/withdrawal_view after all fifteen earlier lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
