/*
 * Binds the item_itinerary_days_travel layout, whose root is a ConstraintLayout, to typed fields
 * for a card, an icon, a RecyclerView, a LinearLayout and two TextViews. Both inflate overloads
 * end in bind, which is also the entry point for a view that was inflated elsewhere. bind resolves
 * six children in a fixed order and builds the holder only when all six are found, so every public
 * field is non-null once an instance exists.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemItineraryDaysTravelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardContent;

  @NonNull
  public final ImageView imCirleIcon;

  /**
   * This holder only exposes the nested list view and sets no adapter on it.
   */
  @NonNull
  public final RecyclerView itineraryDaysContentList;

  @NonNull
  public final LinearLayout linTopTitle;

  @NonNull
  public final TextView tvItineraryDaysLabel;

  @NonNull
  public final TextView tvItineraryDaysStr;

  private ItemItineraryDaysTravelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardContent, @NonNull ImageView imCirleIcon,
      @NonNull RecyclerView itineraryDaysContentList, @NonNull LinearLayout linTopTitle,
      @NonNull TextView tvItineraryDaysLabel, @NonNull TextView tvItineraryDaysStr) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.imCirleIcon = imCirleIcon;
    this.itineraryDaysContentList = itineraryDaysContentList;
    this.linTopTitle = linTopTitle;
    this.tvItineraryDaysLabel = tvItineraryDaysLabel;
    this.tvItineraryDaysStr = tvItineraryDaysStr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItineraryDaysTravelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater with attach set to false, so it only shapes the root's layout
   * parameters. When attaching is requested, the explicit addView does it, and addView needs a
   * non-null parent.
   */
  @NonNull
  public static ItemItineraryDaysTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_itinerary_days_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItineraryDaysTravelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // The labelled block lets every failed lookup jump to the same error path. Example: if
    // im_cirle_icon and tv_itinerary_days_str are both absent, the search stops at im_cirle_icon,
    // the second check, and that id is named in the exception; the later ids are never searched.
    missingId: {
      id = R.id.card_content;
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.im_cirle_icon;
      ImageView imCirleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imCirleIcon == null) {
        break missingId;
      }

      id = R.id.itinerary_days_content_list;
      RecyclerView itineraryDaysContentList = ViewBindings.findChildViewById(rootView, id);
      if (itineraryDaysContentList == null) {
        break missingId;
      }

      id = R.id.lin_top_title;
      LinearLayout linTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_itinerary_days_label;
      TextView tvItineraryDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvItineraryDaysLabel == null) {
        break missingId;
      }

      id = R.id.tv_itinerary_days_str;
      TextView tvItineraryDaysStr = ViewBindings.findChildViewById(rootView, id);
      if (tvItineraryDaysStr == null) {
        break missingId;
      }

      // This is the only exit on success. The unchecked cast throws ClassCastException if the root
      // passed to bind is not a ConstraintLayout.
      return new ItemItineraryDaysTravelBinding((ConstraintLayout) rootView, cardContent, imCirleIcon, itineraryDaysContentList, linTopTitle, tvItineraryDaysLabel, tvItineraryDaysStr);
    }
    // Each step assigns id before it searches, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
