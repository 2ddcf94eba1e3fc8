/*
 * Wraps the feedback-entry layout, whose root is a RelativeLayout, and exposes eighteen of its
 * views, from input fields and image buttons to a RecyclerView and a scroll container, through
 * final fields. inflate builds the tree and passes the root to bind. bind looks up seventeen IDs
 * one after another. The eighteenth field, reRoot, is the root itself and needs no lookup. A
 * single absent ID stops the whole bind with a NullPointerException that names it. Callers
 * therefore get either every field non-null or no binding at all.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.LinesEditView;

/**
 * 意见反馈
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardAdd;

  @NonNull
  public final LinesEditView etFeedback;

  @NonNull
  public final EditText feedPhone;

  @NonNull
  public final ImageView imAddDel;

  @NonNull
  public final ImageView imPhoneClear;

  @NonNull
  public final ImageView imSel;

  @NonNull
  public final ImageView ivBackFeedback;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final NestedScrollView nesScroll;

  @NonNull
  public final RelativeLayout reInput;

  @NonNull
  public final RelativeLayout reKeyview;

  /**
   * Refers to the same object as rootView, so it matches what getRoot() returns.
   */
  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final RecyclerView recycleFeed;

  /**
   * This toolbar is a RelativeLayout rather than a toolbar widget class. A layout change that
   * gives the toolbar ID to another container type would fail the cast in bind.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvFeedHis;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitleFeedback;

  /**
   * Declared as plain View, so any widget carrying view_tip satisfies the lookup; callers get only
   * View methods without casting.
   */
  @NonNull
  public final View viewTip;

  /**
   * All nineteen arguments come from bind, which has already rejected any null, and reRoot is the
   * same instance as rootView.
   */
  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardAdd,
      @NonNull LinesEditView etFeedback, @NonNull EditText feedPhone, @NonNull ImageView imAddDel,
      @NonNull ImageView imPhoneClear, @NonNull ImageView imSel, @NonNull ImageView ivBackFeedback,
      @NonNull LinearLayout llTitle, @NonNull NestedScrollView nesScroll,
      @NonNull RelativeLayout reInput, @NonNull RelativeLayout reKeyview,
      @NonNull RelativeLayout reRoot, @NonNull RecyclerView recycleFeed,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvFeedHis, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitleFeedback, @NonNull View viewTip) {
    this.rootView = rootView;
    this.cardAdd = cardAdd;
    this.etFeedback = etFeedback;
    this.feedPhone = feedPhone;
    this.imAddDel = imAddDel;
    this.imPhoneClear = imPhoneClear;
    this.imSel = imSel;
    this.ivBackFeedback = ivBackFeedback;
    this.llTitle = llTitle;
    this.nesScroll = nesScroll;
    this.reInput = reInput;
    this.reKeyview = reKeyview;
    this.reRoot = reRoot;
    this.recycleFeed = recycleFeed;
    this.toolbar = toolbar;
    this.tvFeedHis = tvFeedHis;
    this.tvSubmit = tvSubmit;
    this.tvTitleFeedback = tvTitleFeedback;
    this.viewTip = viewTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so it returns the layout root itself; parent, when given,
    // only supplies layout params. If attachToParent is true, parent must be non-null, because
    // addView is called on it without a check.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so after a break id still holds the failing ID.
      // The order sets which ID is reported: with card_add and view_tip both absent, card_add is
      // named.
      id = R.id.card_add;
      // The generic result is cast at each assignment like this one. A view whose ID matches but
      // whose type does not throws ClassCastException rather than NullPointerException.
      CardView cardAdd = ViewBindings.findChildViewById(rootView, id);
      if (cardAdd == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      LinesEditView etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.feed_phone;
      EditText feedPhone = ViewBindings.findChildViewById(rootView, id);
      if (feedPhone == null) {
        break missingId;
      }

      id = R.id.im_add_del;
      ImageView imAddDel = ViewBindings.findChildViewById(rootView, id);
      if (imAddDel == null) {
        break missingId;
      }

      id = R.id.im_phone_clear;
      ImageView imPhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (imPhoneClear == null) {
        break missingId;
      }

      id = R.id.im_sel;
      ImageView imSel = ViewBindings.findChildViewById(rootView, id);
      if (imSel == null) {
        break missingId;
      }

      id = R.id.iv_back_feedback;
      ImageView ivBackFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivBackFeedback == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.nes_scroll;
      NestedScrollView nesScroll = ViewBindings.findChildViewById(rootView, id);
      if (nesScroll == null) {
        break missingId;
      }

      id = R.id.re_input;
      RelativeLayout reInput = ViewBindings.findChildViewById(rootView, id);
      if (reInput == null) {
        break missingId;
      }

      id = R.id.re_keyview;
      RelativeLayout reKeyview = ViewBindings.findChildViewById(rootView, id);
      if (reKeyview == null) {
        break missingId;
      }

      // Taken straight from the root, since the root carries this ID. This cast runs after eleven
      // lookups, so a root that is not a RelativeLayout fails with ClassCastException before
      // recycle_feed and the later IDs are checked.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.recycle_feed;
      RecyclerView recycleFeed = ViewBindings.findChildViewById(rootView, id);
      if (recycleFeed == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_feed_his;
      TextView tvFeedHis = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedHis == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title_feedback;
      TextView tvTitleFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFeedback == null) {
        break missingId;
      }

      id = R.id.view_tip;
      // Any view type passes here, so this check fails only when view_tip is absent entirely.
      View viewTip = ViewBindings.findChildViewById(rootView, id);
      if (viewTip == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((RelativeLayout) rootView, cardAdd, etFeedback, feedPhone,
          imAddDel, imPhoneClear, imSel, ivBackFeedback, llTitle, nesScroll, reInput, reKeyview,
          reRoot, recycleFeed, toolbar, tvFeedHis, tvSubmit, tvTitleFeedback, viewTip);
    }
    // getResourceName gives "package:id/entry" text, for example "<package>:id/im_sel" when im_sel
    // is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
