/*
 * Wraps item_travel_recommend_share, exposing only its RelativeLayout root and no child views.
 * bind rejects a null view and casts it, and both inflate overloads pass the inflated view
 * straight to bind.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talmeren.walkman.R;

public final class ItemTravelRecommendShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemTravelRecommendShareBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelRecommendShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelRecommendShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_travel_recommend_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelRecommendShareBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to resolve, the cast is the only check on the layout; a root of another
    // type fails with ClassCastException.
    return new ItemTravelRecommendShareBinding((RelativeLayout) rootView);
  }
}
