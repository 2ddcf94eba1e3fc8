/*
 * Binds the views of the activity_paid_detail layout to typed fields so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes it to bind,
 * which finds each required child by id and wraps the included toolbar in its own
 * LayoutToolbarBinding. Only after all of that does bind run the private constructor. A missing id
 * stops the chain with a NullPointerException naming that id. The resulting object holds final
 * references, so it always refers to the tree it was bound to.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.sharpview.SharpImageView;

/**
 * Holds one final reference per required view of the layout, plus the root, all set once by the
 * constructor that bind calls.
 */
public final class ActivityPaidDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final ConstraintLayout clMoreInfo;

  @NonNull
  public final View diLine;

  @NonNull
  public final SharpImageView ivOrder;

  @NonNull
  public final SharpImageView ivSceneSample;

  /**
   * A nested binding for the included toolbar layout rather than a view; the views inside that
   * include are reached through its own fields.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final TextView tvAudioNum;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrderID;

  @NonNull
  public final TextView tvOrderIDPrefix;

  @NonNull
  public final TextView tvOrderName;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderTimePrefix;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayTimePrefix;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPayTypePrefix;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPeriodPrefix;

  @NonNull
  public final TextView tvPeriodType;

  @NonNull
  public final TextView tvSceneSample;

  @NonNull
  public final View viewBg;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityPaidDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDetail, @NonNull ConstraintLayout clMoreInfo,
      @NonNull View diLine, @NonNull SharpImageView ivOrder, @NonNull SharpImageView ivSceneSample,
      @NonNull LayoutToolbarBinding toolbar, @NonNull TextView tvAudioNum,
      @NonNull TextView tvExplain, @NonNull TextView tvMoney, @NonNull TextView tvOrderID,
      @NonNull TextView tvOrderIDPrefix, @NonNull TextView tvOrderName,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderTime,
      @NonNull TextView tvOrderTimePrefix, @NonNull TextView tvPayTime,
      @NonNull TextView tvPayTimePrefix, @NonNull TextView tvPayType,
      @NonNull TextView tvPayTypePrefix, @NonNull TextView tvPeriod,
      @NonNull TextView tvPeriodPrefix, @NonNull TextView tvPeriodType,
      @NonNull TextView tvSceneSample, @NonNull View viewBg) {
    this.rootView = rootView;
    this.clDetail = clDetail;
    this.clMoreInfo = clMoreInfo;
    this.diLine = diLine;
    this.ivOrder = ivOrder;
    this.ivSceneSample = ivSceneSample;
    this.toolbar = toolbar;
    this.tvAudioNum = tvAudioNum;
    this.tvExplain = tvExplain;
    this.tvMoney = tvMoney;
    this.tvOrderID = tvOrderID;
    this.tvOrderIDPrefix = tvOrderIDPrefix;
    this.tvOrderName = tvOrderName;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderTimePrefix = tvOrderTimePrefix;
    this.tvPayTime = tvPayTime;
    this.tvPayTimePrefix = tvPayTimePrefix;
    this.tvPayType = tvPayType;
    this.tvPayTypePrefix = tvPayTypePrefix;
    this.tvPeriod = tvPeriod;
    this.tvPeriodPrefix = tvPeriodPrefix;
    this.tvPeriodType = tvPeriodType;
    this.tvSceneSample = tvSceneSample;
    this.viewBg = viewBg;
  }

  /**
   * Returns the same view that was given to bind, so the caller can attach it or set it as
   * content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; with a null parent the root's layout_ attributes are not turned into
   * layout params, so they take effect only once the root is added to a container that supplies
   * its own.
   */
  @NonNull
  public static ActivityPaidDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaidDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root by hand below, so bind receives
    // the layout's own root rather than the parent that LayoutInflater returns when attaching;
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_paid_detail, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child in a fixed order; rootView must be the layout's root and a
   * ConstraintLayout, or the cast in the final constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityPaidDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // When several views are absent, only the first in this order is reported; with cl_detail
      // and cl_more_info present but di_line absent, the break leaves id equal to R.id.di_line and
      // no later id is checked.
      id = R.id.cl_detail;
      // findChildViewById searches the root's descendants, and the generic result is cast at this
      // assignment, so a view with this id but a different class throws ClassCastException here
      // rather than the missing-view message.
      ConstraintLayout clDetail = ViewBindings.findChildViewById(rootView, id);
      if (clDetail == null) {
        break missingId;
      }

      id = R.id.cl_more_info;
      ConstraintLayout clMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMoreInfo == null) {
        break missingId;
      }

      id = R.id.di_line;
      View diLine = ViewBindings.findChildViewById(rootView, id);
      if (diLine == null) {
        break missingId;
      }

      id = R.id.iv_order;
      SharpImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.iv_scene_sample;
      SharpImageView ivSceneSample = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneSample == null) {
        break missingId;
      }

      // The toolbar is an included layout, found as a plain View and handed to
      // LayoutToolbarBinding.bind; that nested bind runs before the remaining ids are checked, so
      // its result is ready for the constructor.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.tv_audio_num;
      TextView tvAudioNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioNum == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_orderID;
      TextView tvOrderID = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderID == null) {
        break missingId;
      }

      id = R.id.tv_orderID_prefix;
      TextView tvOrderIDPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIDPrefix == null) {
        break missingId;
      }

      id = R.id.tv_order_name;
      TextView tvOrderName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderName == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_order_time_prefix;
      TextView tvOrderTimePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTimePrefix == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_time_prefix;
      TextView tvPayTimePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTimePrefix == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_pay_type_prefix;
      TextView tvPayTypePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTypePrefix == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_period_prefix;
      TextView tvPeriodPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodPrefix == null) {
        break missingId;
      }

      id = R.id.tv_period_type;
      TextView tvPeriodType = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodType == null) {
        break missingId;
      }

      id = R.id.tv_scene_sample;
      TextView tvSceneSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneSample == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new ActivityPaidDetailBinding((ConstraintLayout) rootView, clDetail, clMoreInfo,
          diLine, ivOrder, ivSceneSample, binding_toolbar, tvAudioNum, tvExplain, tvMoney, tvOrderID,
          tvOrderIDPrefix, tvOrderName, tvOrderStatus, tvOrderTime, tvOrderTimePrefix, tvPayTime,
          tvPayTimePrefix, tvPayType, tvPayTypePrefix, tvPeriod, tvPeriodPrefix, tvPeriodType,
          tvSceneSample, viewBg);
    }
    // Turns the saved integer id into a resource name of the form package:id/entry, so the message
    // names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it reaches the caller of bind or inflate and no
    // binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
