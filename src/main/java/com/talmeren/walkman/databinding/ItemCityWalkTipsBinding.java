/*
 * Wraps an inflated item_city_walk_tips layout, giving typed access to a CardView and two
 * TextViews. Inflation and binding are split, so bind can also wrap a view tree built elsewhere,
 * provided it contains all three IDs under a LinearLayout root.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * Binding for R.layout.item_city_walk_tips: one city walk tip with how many people chose it.
 */
public final class ItemCityWalkTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsNum;

  /**
   * Fields are assigned once here from views that bind has already checked are non-null.
   */
  private ItemCityWalkTipsBinding(@NonNull LinearLayout rootView, @NonNull CardView cardTips, @NonNull TextView tvTips, @NonNull TextView tvTipsNum) {
    this.rootView = rootView;
    this.cardTips = cardTips;
    this.tvTips = tvTips;
    this.tvTipsNum = tvTipsNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that passes no parent, so the root is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the flag is handled right after, and a true flag with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.item_city_walk_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records its ID before searching. If card_tips is found but tv_tips is not, id
      // holds R.id.tv_tips when the block is left, and tv_tips_num is never checked.
      id = R.id.card_tips;
      CardView cardTips = ViewBindings.findChildViewById(rootView, id);
      if (cardTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips_num;
      TextView tvTipsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsNum == null) {
        break missingId;
      }

      return new ItemCityWalkTipsBinding((LinearLayout) rootView, cardTips, tvTips, tvTipsNum);
    }
    // This is only reached after a break from the block above, because every successful path
    // returns inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
