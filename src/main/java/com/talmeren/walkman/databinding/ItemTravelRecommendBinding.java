/*
 * Wraps item_travel_recommend, whose root is a CardView holding a content TextView, an ImageView
 * and a label TextView. inflate creates the card and bind resolves the three children by id,
 * content first, then image, then label. Only when all three are found is the card cast and
 * wrapped; otherwise the labeled block is left early and a NullPointerException naming the first
 * missing id is thrown.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemTravelRecommendBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView travelRecommendContent;

  @NonNull
  public final ImageView travelRecommendImg;

  @NonNull
  public final TextView travelRecommendLabel;

  private ItemTravelRecommendBinding(@NonNull CardView rootView,
      @NonNull TextView travelRecommendContent, @NonNull ImageView travelRecommendImg,
      @NonNull TextView travelRecommendLabel) {
    this.rootView = rootView;
    this.travelRecommendContent = travelRecommendContent;
    this.travelRecommendImg = travelRecommendImg;
    this.travelRecommendLabel = travelRecommendLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card's own layout_ attributes are not applied, so callers of this form
    // set layout parameters themselves or attach the card elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_travel_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelRecommendBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.travel_recommend_content;
      TextView travelRecommendContent = ViewBindings.findChildViewById(rootView, id);
      if (travelRecommendContent == null) {
        break missingId;
      }

      id = R.id.travel_recommend_img;
      // The ImageView is looked up only after the content text is found; reordering these blocks
      // changes which id is reported when several are missing.
      ImageView travelRecommendImg = ViewBindings.findChildViewById(rootView, id);
      if (travelRecommendImg == null) {
        break missingId;
      }

      id = R.id.travel_recommend_label;
      TextView travelRecommendLabel = ViewBindings.findChildViewById(rootView, id);
      if (travelRecommendLabel == null) {
        break missingId;
      }

      return new ItemTravelRecommendBinding((CardView) rootView, travelRecommendContent,
          travelRecommendImg, travelRecommendLabel);
    }
    // Reached only through a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
