/*
 * Binds the item_city_search_result layout, a CardView holding a RelativeLayout and a title
 * TextView, to typed fields. The inflate overloads build the views and pass the root to bind. bind
 * searches for the RelativeLayout and then the title, and constructs the binding only when both
 * are present. If a view is missing, it reports the first missing view by resource name.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemCitySearchResultBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout rlSearchResult;

  @NonNull
  public final TextView tvSearchResultTitle;

  private ItemCitySearchResultBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout rlSearchResult, @NonNull TextView tvSearchResultTitle) {
    this.rootView = rootView;
    this.rlSearchResult = rlSearchResult;
    this.tvSearchResultTitle = tvSearchResultTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; adding the view follows under the flag, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_city_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCitySearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides which ID the error reports. If both views are absent, id stops at
    // rl_search_result and the title is never searched.
    missingId: {
      id = R.id.rl_search_result;
      RelativeLayout rlSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_search_result_title;
      TextView tvSearchResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultTitle == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ItemCitySearchResultBinding((CardView) rootView, rlSearchResult,
          tvSearchResultTitle);
    }
    // The ID left in id by the break is resolved to its resource name, so the exception names the
    // view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
