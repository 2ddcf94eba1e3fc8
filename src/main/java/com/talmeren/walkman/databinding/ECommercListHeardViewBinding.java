/*
 * Gives typed access to the e_commerc_list_heard_view layout: a LinearLayout root holding a
 * CardView and a Banner. inflate builds the tree and passes the root to bind. bind looks up the
 * CardView first and then the Banner, and throws naming whichever id is missing first.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.ms.banner.Banner;

public final class ECommercListHeardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardBanner;

  /**
   * Assigning the generic lookup result to this Banner type checks the class, so a view with this
   * id but a different class makes bind throw ClassCastException.
   */
  @NonNull
  public final Banner eCommercBanner;

  private ECommercListHeardViewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardBanner, @NonNull Banner eCommercBanner) {
    this.rootView = rootView;
    this.cardBanner = cardBanner;
    this.eCommercBanner = eCommercBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ECommercListHeardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ECommercListHeardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attaching happens below. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.e_commerc_list_heard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ECommercListHeardViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // card_banner is checked before e_commerc_banner, so when both are absent only card_banner is
    // reported.
    missingId: {
      id = R.id.card_banner;
      CardView cardBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }

      id = R.id.e_commerc_banner;
      Banner eCommercBanner = ViewBindings.findChildViewById(rootView, id);
      if (eCommercBanner == null) {
        break missingId;
      }

      // Unlike several of the other bindings here, this one requires the root to be a
      // LinearLayout; any other root type fails this cast.
      return new ECommercListHeardViewBinding((LinearLayout) rootView, cardBanner, eCommercBanner);
    }
    // The failed id is shown by its resource name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
