/*
 * Binds the views of the item_itinerary_days_content layout into one object with typed fields: a
 * RelativeLayout root, a LinearLayout and two TextViews. Callers can use either inflate overload,
 * both of which end in bind, or they can pass an already inflated view straight to bind. bind
 * checks every required child before it builds the object, so a holder that is returned has no
 * null fields.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemItineraryDaysContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linTop;

  @NonNull
  public final TextView tvDaysContentContent;

  @NonNull
  public final TextView tvDaysContentTitle;

  /**
   * Private so that instances come only from bind, after each child has been found.
   */
  private ItemItineraryDaysContentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linTop, @NonNull TextView tvDaysContentContent,
      @NonNull TextView tvDaysContentTitle) {
    this.rootView = rootView;
    this.linTop = linTop;
    this.tvDaysContentContent = tvDaysContentContent;
    this.tvDaysContentTitle = tvDaysContentTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItineraryDaysContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attach set to false even when the caller asks to attach, so parent
   * only supplies layout parameters for the root. The root is then added by addView, so a true
   * flag with a null parent fails at that addView call.
   */
  @NonNull
  public static ItemItineraryDaysContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_itinerary_days_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItineraryDaysContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.lin_top;
      LinearLayout linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }

      id = R.id.tv_days_content_content;
      TextView tvDaysContentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysContentContent == null) {
        break missingId;
      }

      id = R.id.tv_days_content_title;
      TextView tvDaysContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysContentTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so bind throws ClassCastException when it is given a
      // view whose class is not RelativeLayout.
      return new ItemItineraryDaysContentBinding((RelativeLayout) rootView, linTop,
          tvDaysContentContent, tvDaysContentTitle);
    }
    // Reached only through a break. id still holds the id of the failed lookup, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
