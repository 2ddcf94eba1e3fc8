/*
 * Wraps item_travel_recommend_data_list, a RelativeLayout row with three TextViews referenced as
 * center, left and right. bind finds them by id in the order center, left, right and returns the
 * binding only when all three are present; a miss jumps past the labeled block to an exception
 * naming that id. inflate always goes through bind, so a mismatched layout fails at inflation
 * time.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemTravelRecommendDataListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private ItemTravelRecommendDataListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCenter, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.tvCenter = tvCenter;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelRecommendDataListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, returning a root that belongs to no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelRecommendDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false keeps the returned view as this row instead of the
    // parent; addView below then attaches it when requested.
    View root = inflater.inflate(R.layout.item_travel_recommend_data_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelRecommendDataListBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // rootView is cast last, so a root that is not a RelativeLayout passes all three lookups
      // before failing with ClassCastException.
      return new ItemTravelRecommendDataListBinding((RelativeLayout) rootView, tvCenter, tvLeft,
          tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
