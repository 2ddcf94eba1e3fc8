/*
 * Binds the views of the activity_e_commerc_detail layout to typed, final fields so callers can
 * reach them without doing their own lookups. A caller either inflates the layout through one of
 * the two inflate methods, both of which end in bind, or passes an already inflated view straight
 * to bind. bind looks up thirty-three child ids in a fixed order and calls the private constructor
 * only when every one is found, so every instance holds a non-null reference in each field. The
 * root must be a RelativeLayout, and getRoot returns that same view.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.ms.banner.Banner;

/**
 * Holds view references and nothing else; because all fields are final, a binding keeps pointing
 * at the views of the one root it was built from.
 */
public final class ActivityECommercDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout eCommercDetailBack;

  /**
   * Banner from the com.ms.banner library; the class under e_commerc_detail_banner in the layout
   * must be Banner or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final Banner eCommercDetailBanner;

  @NonNull
  public final LinearLayout linPrice;

  @NonNull
  public final NestedScrollView nestDetail;

  @NonNull
  public final RelativeLayout reBottom;

  @NonNull
  public final RelativeLayout reBottomView;

  @NonNull
  public final RelativeLayout reDetailImg;

  @NonNull
  public final RelativeLayout reEvaluation;

  @NonNull
  public final RelativeLayout reInfo;

  @NonNull
  public final RelativeLayout rePay;

  @NonNull
  public final RelativeLayout reService;

  @NonNull
  public final RelativeLayout reYhj;

  /**
   * Typed as plain View, so callers get only View methods here unless they cast it themselves.
   */
  @NonNull
  public final View scrollTitle;

  @NonNull
  public final LinearLayout serviceTitle;

  /**
   * This and the other shop lists are RecyclerViews and show nothing until a caller sets a layout
   * manager and an adapter on each.
   */
  @NonNull
  public final RecyclerView shopBottomList;

  @NonNull
  public final RecyclerView shopEvaluationList;

  @NonNull
  public final RecyclerView shopServiceList;

  @NonNull
  public final RecyclerView shopTypeList;

  @NonNull
  public final TextView tvAllEvaluation;

  @NonNull
  public final TextView tvBannerNum;

  @NonNull
  public final TextView tvCallPhone;

  @NonNull
  public final TextView tvEvaluationNum;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayNo;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvShopPrice;

  @NonNull
  public final TextView tvSoldNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeNum;

  @NonNull
  public final TextView tvYhj;

  /**
   * Held as a RecyclerView like the shop lists, so its items come from whatever adapter a caller
   * attaches.
   */
  @NonNull
  public final RecyclerView webShopImg;

  /**
   * Private, so bind is the only way to build a binding, and every argument has already passed its
   * null check. bind passes the arguments by position, and many neighbouring parameters share a
   * type (runs of RelativeLayout and TextView), so reordering them here without changing the call
   * in bind would silently swap views with no compile error.
   */
  private ActivityECommercDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout eCommercDetailBack, @NonNull Banner eCommercDetailBanner,
      @NonNull LinearLayout linPrice, @NonNull NestedScrollView nestDetail,
      @NonNull RelativeLayout reBottom, @NonNull RelativeLayout reBottomView,
      @NonNull RelativeLayout reDetailImg, @NonNull RelativeLayout reEvaluation,
      @NonNull RelativeLayout reInfo, @NonNull RelativeLayout rePay,
      @NonNull RelativeLayout reService, @NonNull RelativeLayout reYhj, @NonNull View scrollTitle,
      @NonNull LinearLayout serviceTitle, @NonNull RecyclerView shopBottomList,
      @NonNull RecyclerView shopEvaluationList, @NonNull RecyclerView shopServiceList,
      @NonNull RecyclerView shopTypeList, @NonNull TextView tvAllEvaluation,
      @NonNull TextView tvBannerNum, @NonNull TextView tvCallPhone,
      @NonNull TextView tvEvaluationNum, @NonNull TextView tvInfo, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPay, @NonNull TextView tvPayNo, @NonNull TextView tvPayPrice,
      @NonNull TextView tvShopPrice, @NonNull TextView tvSoldNum, @NonNull TextView tvTitle,
      @NonNull TextView tvTypeNum, @NonNull TextView tvYhj, @NonNull RecyclerView webShopImg) {
    this.rootView = rootView;
    this.eCommercDetailBack = eCommercDetailBack;
    this.eCommercDetailBanner = eCommercDetailBanner;
    this.linPrice = linPrice;
    this.nestDetail = nestDetail;
    this.reBottom = reBottom;
    this.reBottomView = reBottomView;
    this.reDetailImg = reDetailImg;
    this.reEvaluation = reEvaluation;
    this.reInfo = reInfo;
    this.rePay = rePay;
    this.reService = reService;
    this.reYhj = reYhj;
    this.scrollTitle = scrollTitle;
    this.serviceTitle = serviceTitle;
    this.shopBottomList = shopBottomList;
    this.shopEvaluationList = shopEvaluationList;
    this.shopServiceList = shopServiceList;
    this.shopTypeList = shopTypeList;
    this.tvAllEvaluation = tvAllEvaluation;
    this.tvBannerNum = tvBannerNum;
    this.tvCallPhone = tvCallPhone;
    this.tvEvaluationNum = tvEvaluationNum;
    this.tvInfo = tvInfo;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPay = tvPay;
    this.tvPayNo = tvPayNo;
    this.tvPayPrice = tvPayPrice;
    this.tvShopPrice = tvShopPrice;
    this.tvSoldNum = tvSoldNum;
    this.tvTitle = tvTitle;
    this.tvTypeNum = tvTypeNum;
    this.tvYhj = tvYhj;
    this.webShopImg = webShopImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityECommercDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityECommercDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root; with
    // true it would return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_e_commerc_detail, parent, false);
    // If attachToParent is true, parent must not be null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if an id is missing, the exception is thrown while the
    // view is already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityECommercDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and reach the shared
    // error path with id still set to the failing id; when all lookups succeed, the return inside
    // the block leaves the method.
    missingId: {
      // The order of the lookups decides which id is reported when several are missing: if tv_info
      // and tv_pay are both absent, tv_info is checked first and is the only one named.
      id = R.id.e_commerc_detail_back;
      FrameLayout eCommercDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (eCommercDetailBack == null) {
        break missingId;
      }

      id = R.id.e_commerc_detail_banner;
      Banner eCommercDetailBanner = ViewBindings.findChildViewById(rootView, id);
      if (eCommercDetailBanner == null) {
        break missingId;
      }

      id = R.id.lin_price;
      LinearLayout linPrice = ViewBindings.findChildViewById(rootView, id);
      if (linPrice == null) {
        break missingId;
      }

      id = R.id.nest_detail;
      NestedScrollView nestDetail = ViewBindings.findChildViewById(rootView, id);
      if (nestDetail == null) {
        break missingId;
      }

      id = R.id.re_bottom;
      RelativeLayout reBottom = ViewBindings.findChildViewById(rootView, id);
      if (reBottom == null) {
        break missingId;
      }

      id = R.id.re_bottom_view;
      RelativeLayout reBottomView = ViewBindings.findChildViewById(rootView, id);
      if (reBottomView == null) {
        break missingId;
      }

      id = R.id.re_detail_img;
      RelativeLayout reDetailImg = ViewBindings.findChildViewById(rootView, id);
      if (reDetailImg == null) {
        break missingId;
      }

      id = R.id.re_evaluation;
      RelativeLayout reEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (reEvaluation == null) {
        break missingId;
      }

      id = R.id.re_info;
      RelativeLayout reInfo = ViewBindings.findChildViewById(rootView, id);
      if (reInfo == null) {
        break missingId;
      }

      id = R.id.re_pay;
      RelativeLayout rePay = ViewBindings.findChildViewById(rootView, id);
      if (rePay == null) {
        break missingId;
      }

      id = R.id.re_service;
      RelativeLayout reService = ViewBindings.findChildViewById(rootView, id);
      if (reService == null) {
        break missingId;
      }

      id = R.id.re_yhj;
      RelativeLayout reYhj = ViewBindings.findChildViewById(rootView, id);
      if (reYhj == null) {
        break missingId;
      }

      // Any view class under scroll_title passes this lookup, because the local is typed View.
      id = R.id.scroll_title;
      View scrollTitle = ViewBindings.findChildViewById(rootView, id);
      if (scrollTitle == null) {
        break missingId;
      }

      id = R.id.service_title;
      LinearLayout serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.shop_bottom_list;
      RecyclerView shopBottomList = ViewBindings.findChildViewById(rootView, id);
      if (shopBottomList == null) {
        break missingId;
      }

      id = R.id.shop_evaluation_list;
      RecyclerView shopEvaluationList = ViewBindings.findChildViewById(rootView, id);
      if (shopEvaluationList == null) {
        break missingId;
      }

      id = R.id.shop_service_list;
      RecyclerView shopServiceList = ViewBindings.findChildViewById(rootView, id);
      if (shopServiceList == null) {
        break missingId;
      }

      id = R.id.shop_type_list;
      RecyclerView shopTypeList = ViewBindings.findChildViewById(rootView, id);
      if (shopTypeList == null) {
        break missingId;
      }

      id = R.id.tv_all_evaluation;
      TextView tvAllEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (tvAllEvaluation == null) {
        break missingId;
      }

      id = R.id.tv_banner_num;
      TextView tvBannerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerNum == null) {
        break missingId;
      }

      id = R.id.tv_call_phone;
      TextView tvCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPhone == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_num;
      TextView tvEvaluationNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationNum == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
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

      id = R.id.tv_shop_price;
      TextView tvShopPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShopPrice == null) {
        break missingId;
      }

      id = R.id.tv_sold_num;
      TextView tvSoldNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_num;
      TextView tvTypeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeNum == null) {
        break missingId;
      }

      id = R.id.tv_yhj;
      TextView tvYhj = ViewBindings.findChildViewById(rootView, id);
      if (tvYhj == null) {
        break missingId;
      }

      // Last of the thirty-three lookups; reaching the constructor below means none of them broke
      // out.
      id = R.id.web_shop_img;
      RecyclerView webShopImg = ViewBindings.findChildViewById(rootView, id);
      if (webShopImg == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes only after every lookup has passed, so a root of another
      // class fails here with a ClassCastException rather than with the missing-view message.
      return new ActivityECommercDetailBinding((RelativeLayout) rootView, eCommercDetailBack,
          eCommercDetailBanner, linPrice, nestDetail, reBottom, reBottomView, reDetailImg,
          reEvaluation, reInfo, rePay, reService, reYhj, scrollTitle, serviceTitle, shopBottomList,
          shopEvaluationList, shopServiceList, shopTypeList, tvAllEvaluation, tvBannerNum,
          tvCallPhone, tvEvaluationNum, tvInfo, tvOriginPrice, tvPay, tvPayNo, tvPayPrice,
          tvShopPrice, tvSoldNum, tvTitle, tvTypeNum, tvYhj, webShopImg);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message shows, for example, id/re_pay rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so the callers of inflate and bind are not
    // forced to handle it, and it escapes unless they catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
