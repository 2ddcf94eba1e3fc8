/*
 * Wraps the activity_sight_search layout as one object with a typed final field per view. The
 * layout holds a search box, history and recommendation lists, filter options, a VIP pay area and
 * a result container. inflate loads the layout and passes its root to bind. bind checks twenty
 * views by id in field order and then calls the private constructor. Because the first null lookup
 * throws a NullPointerException naming that id, callers can use every field without null checks.
 * Each lookup also casts to its field's type, so the layout must use matching view classes for
 * these ids.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivitySightSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as EditText, so the view with id et_search in this layout must be an EditText or a
   * subclass.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView historyRecyclerView;

  /**
   * Declared as a TextView. bind's lookup casts to TextView, so the layout must use a TextView or
   * a subclass under iv_back.
   */
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClearSearchHistory;

  @NonNull
  public final LinearLayout llFilter;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references
   * rather than to a single child.
   */
  @NonNull
  public final Group llHistorySearch;

  @NonNull
  public final RelativeLayout reSearchVipEquity;

  @NonNull
  public final RecyclerView recommendRecyclerView;

  /**
   * An empty FrameLayout from the binding's side; bind adds no children, so whatever fills it is
   * added by the caller.
   */
  @NonNull
  public final FrameLayout searchResultContainer;

  @NonNull
  public final TextView searchVipDefaultDescription;

  @NonNull
  public final TextView searchVipPay;

  @NonNull
  public final ImageView searchVoiceInput;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvOption1;

  @NonNull
  public final TextView tvOption2;

  @NonNull
  public final TextView tvOption3;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvSearch;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewBar;

  private ActivitySightSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull RecyclerView historyRecyclerView,
      @NonNull TextView ivBack, @NonNull ImageView ivClear, @NonNull ImageView ivClearSearchHistory,
      @NonNull LinearLayout llFilter, @NonNull Group llHistorySearch,
      @NonNull RelativeLayout reSearchVipEquity, @NonNull RecyclerView recommendRecyclerView,
      @NonNull FrameLayout searchResultContainer, @NonNull TextView searchVipDefaultDescription,
      @NonNull TextView searchVipPay, @NonNull ImageView searchVoiceInput,
      @NonNull TextView tvHistory, @NonNull TextView tvOption1, @NonNull TextView tvOption2,
      @NonNull TextView tvOption3, @NonNull TextView tvRecommend, @NonNull TextView tvSearch,
      @NonNull View viewBar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.historyRecyclerView = historyRecyclerView;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivClearSearchHistory = ivClearSearchHistory;
    this.llFilter = llFilter;
    this.llHistorySearch = llHistorySearch;
    this.reSearchVipEquity = reSearchVipEquity;
    this.recommendRecyclerView = recommendRecyclerView;
    this.searchResultContainer = searchResultContainer;
    this.searchVipDefaultDescription = searchVipDefaultDescription;
    this.searchVipPay = searchVipPay;
    this.searchVoiceInput = searchVoiceInput;
    this.tvHistory = tvHistory;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
    this.tvOption3 = tvOption3;
    this.tvRecommend = tvRecommend;
    this.tvSearch = tvSearch;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySightSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes get no container to resolve
    // against and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySightSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view. The manual add below then needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_sight_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySightSearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, and only the first miss is reported. For example, if both
    // iv_clear and tv_search are absent, the exception names iv_clear.
    missingId: {
      id = R.id.et_search;
      // The generic lookup casts to the declared type at each assignment. A view of the wrong
      // class under a listed id throws ClassCastException instead of being reported as missing.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.history_recycler_view;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_clear_search_history;
      ImageView ivClearSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearchHistory == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_history_search;
      // A Group is a View in the hierarchy, so it is found by id like any other child.
      Group llHistorySearch = ViewBindings.findChildViewById(rootView, id);
      if (llHistorySearch == null) {
        break missingId;
      }

      id = R.id.re_search_vip_equity;
      RelativeLayout reSearchVipEquity = ViewBindings.findChildViewById(rootView, id);
      if (reSearchVipEquity == null) {
        break missingId;
      }

      id = R.id.recommend_recycler_view;
      RecyclerView recommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_result_container;
      FrameLayout searchResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultContainer == null) {
        break missingId;
      }

      id = R.id.search_vip_defaultDescription;
      TextView searchVipDefaultDescription = ViewBindings.findChildViewById(rootView, id);
      if (searchVipDefaultDescription == null) {
        break missingId;
      }

      id = R.id.search_vip_pay;
      TextView searchVipPay = ViewBindings.findChildViewById(rootView, id);
      if (searchVipPay == null) {
        break missingId;
      }

      id = R.id.search_voice_input;
      ImageView searchVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (searchVoiceInput == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvOption1;
      TextView tvOption1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption1 == null) {
        break missingId;
      }

      id = R.id.tvOption2;
      TextView tvOption2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption2 == null) {
        break missingId;
      }

      id = R.id.tvOption3;
      TextView tvOption3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption3 == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout. Any other root throws
      // ClassCastException, and only after all twenty lookups have passed.
      return new ActivitySightSearchBinding((ConstraintLayout) rootView, etSearch,
          historyRecyclerView, ivBack, ivClear, ivClearSearchHistory, llFilter, llHistorySearch,
          reSearchVipEquity, recommendRecyclerView, searchResultContainer,
          searchVipDefaultDescription, searchVipPay, searchVoiceInput, tvHistory, tvOption1,
          tvOption2, tvOption3, tvRecommend, tvSearch, viewBar);
    }
    // Resolves the failed id to its full package:type/entry resource name so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
