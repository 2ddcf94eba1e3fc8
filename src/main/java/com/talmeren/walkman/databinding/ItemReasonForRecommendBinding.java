/*
 * Binds the item_reason_for_recommend layout, a RelativeLayout root holding a RecyclerView and two
 * text views, to typed fields. Both inflate overloads inflate the layout and call bind, which
 * finds the three children in order. The binding is constructed only when all are present;
 * otherwise bind throws a NullPointerException naming the first absent id.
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

public final class ItemReasonForRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The RecyclerView is stored as found; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView imReasonList;

  @NonNull
  public final TextView tvReasonTd;

  @NonNull
  public final TextView tvReasonTitle;

  private ItemReasonForRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView imReasonList, @NonNull TextView tvReasonTd,
      @NonNull TextView tvReasonTitle) {
    this.rootView = rootView;
    this.imReasonList = imReasonList;
    this.tvReasonTd = tvReasonTd;
    this.tvReasonTitle = tvReasonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReasonForRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReasonForRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_reason_for_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReasonForRecommendBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing child can be reported by name.
    int id;
    // A break skips the remaining lookups: if im_reason_list is missing, the two text views are
    // not searched and that id is reported.
    missingId: {
      id = R.id.im_reason_list;
      RecyclerView imReasonList = ViewBindings.findChildViewById(rootView, id);
      if (imReasonList == null) {
        break missingId;
      }

      id = R.id.tv_reason_td;
      TextView tvReasonTd = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonTd == null) {
        break missingId;
      }

      id = R.id.tv_reason_title;
      TextView tvReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonTitle == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException for any other root type.
      return new ItemReasonForRecommendBinding((RelativeLayout) rootView, imReasonList, tvReasonTd,
          tvReasonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
