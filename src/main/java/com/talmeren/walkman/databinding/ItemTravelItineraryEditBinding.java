/*
 * Wraps item_travel_itinerary_edit, a LinearLayout row with seven children: a card, a drag icon, a
 * header RelativeLayout, a RoundImageView and three TextViews. bind resolves them by id in the
 * same order as the constructor parameters, so a binding is built only when all seven exist. Any
 * miss exits the labeled block with id still set to the failing child, and the thrown message
 * names it.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class ItemTravelItineraryEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardScenic;

  @NonNull
  public final ImageView dragIm;

  @NonNull
  public final RelativeLayout reHeard;

  @NonNull
  public final RoundImageView scenicImg;

  @NonNull
  public final TextView scenicName;

  @NonNull
  public final TextView tvAddScenic;

  @NonNull
  public final TextView tvDayStr;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private ItemTravelItineraryEditBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardScenic, @NonNull ImageView dragIm, @NonNull RelativeLayout reHeard,
      @NonNull RoundImageView scenicImg, @NonNull TextView scenicName,
      @NonNull TextView tvAddScenic, @NonNull TextView tvDayStr) {
    this.rootView = rootView;
    this.cardScenic = cardScenic;
    this.dragIm = dragIm;
    this.reHeard = reHeard;
    this.scenicImg = scenicImg;
    this.scenicName = scenicName;
    this.tvAddScenic = tvAddScenic;
    this.tvDayStr = tvDayStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelItineraryEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelItineraryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the row's layout_ attributes resolve against
    // the parent; the explicit addView then attaches it only on request, and parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.item_travel_itinerary_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelItineraryEditBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.card_scenic;
      CardView cardScenic = ViewBindings.findChildViewById(rootView, id);
      if (cardScenic == null) {
        break missingId;
      }

      id = R.id.drag_im;
      ImageView dragIm = ViewBindings.findChildViewById(rootView, id);
      if (dragIm == null) {
        break missingId;
      }

      id = R.id.re_heard;
      RelativeLayout reHeard = ViewBindings.findChildViewById(rootView, id);
      if (reHeard == null) {
        break missingId;
      }

      id = R.id.scenic_img;
      // scenicImg is typed as RoundImageView, so the view with this id must be that class or a
      // subclass; a plain ImageView there fails the assignment with ClassCastException.
      RoundImageView scenicImg = ViewBindings.findChildViewById(rootView, id);
      if (scenicImg == null) {
        break missingId;
      }

      id = R.id.scenic_name;
      TextView scenicName = ViewBindings.findChildViewById(rootView, id);
      if (scenicName == null) {
        break missingId;
      }

      id = R.id.tv_add_scenic;
      TextView tvAddScenic = ViewBindings.findChildViewById(rootView, id);
      if (tvAddScenic == null) {
        break missingId;
      }

      id = R.id.tv_day_str;
      TextView tvDayStr = ViewBindings.findChildViewById(rootView, id);
      if (tvDayStr == null) {
        break missingId;
      }

      return new ItemTravelItineraryEditBinding((LinearLayout) rootView, cardScenic, dragIm,
          reHeard, scenicImg, scenicName, tvAddScenic, tvDayStr);
    }
    // For example, if drag_im is absent, card_scenic has already passed and id still holds
    // R.id.drag_im, so the message names drag_im and the later five views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
