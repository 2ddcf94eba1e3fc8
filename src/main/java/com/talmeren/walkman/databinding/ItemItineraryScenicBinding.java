/*
 * Binds the item_itinerary_scenic layout, whose root is a CardView, to fields for a RoundImageView
 * and two TextViews. The inflate overloads inflate the layout and hand the root to bind. bind
 * searches for the three children by id in a fixed order and builds the holder only once all of
 * them are found.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class ItemItineraryScenicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * bind assigns the found view to this type without a check, so a view of another class under
   * scenic_img raises ClassCastException at that assignment.
   */
  @NonNull
  public final RoundImageView scenicImg;

  @NonNull
  public final TextView scenicName;

  @NonNull
  public final TextView scenicType;

  private ItemItineraryScenicBinding(@NonNull CardView rootView,
      @NonNull RoundImageView scenicImg, @NonNull TextView scenicName,
      @NonNull TextView scenicType) {
    this.rootView = rootView;
    this.scenicImg = scenicImg;
    this.scenicName = scenicName;
    this.scenicType = scenicType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItineraryScenicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it by
   * addView after the inflater runs without attaching.
   */
  @NonNull
  public static ItemItineraryScenicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_itinerary_scenic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItineraryScenicBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.scenic_img;
      RoundImageView scenicImg = ViewBindings.findChildViewById(rootView, id);
      if (scenicImg == null) {
        break missingId;
      }

      id = R.id.scenic_name;
      TextView scenicName = ViewBindings.findChildViewById(rootView, id);
      if (scenicName == null) {
        break missingId;
      }

      id = R.id.scenic_type;
      TextView scenicType = ViewBindings.findChildViewById(rootView, id);
      if (scenicType == null) {
        break missingId;
      }

      return new ItemItineraryScenicBinding((CardView) rootView, scenicImg, scenicName,
          scenicType);
    }
    // Runs only after a break; getResourceName turns the failed id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
