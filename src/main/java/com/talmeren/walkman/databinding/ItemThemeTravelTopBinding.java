/*
 * Inflates item_theme_travel_top and binds a CardView, a RecyclerView and two TextViews beneath a
 * RelativeLayout root. Both inflate overloads end in bind, which resolves the four children by id
 * in declared order. The binding is constructed only if none is missing; otherwise bind throws a
 * NullPointerException with the first missing id's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemThemeTravelTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardLabel;

  /**
   * Only the RecyclerView itself is bound; nothing in this class sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView themeTravelImgList;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  private ItemThemeTravelTopBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardLabel,
      @NonNull RecyclerView themeTravelImgList, @NonNull TextView tvLabel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardLabel = cardLabel;
    this.themeTravelImgList = themeTravelImgList;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeTravelTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeTravelTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent, so the result is always the row itself.
    // Attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_theme_travel_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeTravelTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception below can name the missing view.
    int id;
    // Breaks out of this block at the first null lookup; reaching the return means all four
    // children exist.
    missingId: {
      id = R.id.card_label;
      CardView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.theme_travel_img_list;
      RecyclerView themeTravelImgList = ViewBindings.findChildViewById(rootView, id);
      if (themeTravelImgList == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens here, so a root of another class throws ClassCastException rather
      // than the missing-view exception.
      return new ItemThemeTravelTopBinding((RelativeLayout) rootView, cardLabel, themeTravelImgList,
          tvLabel, tvTitle);
    }
    // For example, if card_label resolves but theme_travel_img_list does not, id holds
    // theme_travel_img_list's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
