/*
 * Wraps one inflated item_recommend_hotel layout, whose root is a RelativeLayout, and holds direct
 * references to its seven child views so callers can fill in the image, name, type, address and
 * label without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which hand the new view to bind, or call bind on a view they already have. bind
 * resolves each child by id in a fixed order and builds the object only when all seven are found;
 * otherwise it throws, naming the first id it could not find. All fields are final, so one
 * instance stays tied to one view tree.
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
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class ItemRecommendHotelBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView imRecommendHotel;

  @NonNull
  public final LinearLayout lineRecommendHotelLabel;

  @NonNull
  public final View recommendHotelLine;

  @NonNull
  public final TextView tvRecommendHotelAddr;

  @NonNull
  public final TextView tvRecommendHotelLabel;

  @NonNull
  public final TextView tvRecommendHotelName;

  @NonNull
  public final TextView tvRecommendHotelType;

  private ItemRecommendHotelBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView imRecommendHotel, @NonNull LinearLayout lineRecommendHotelLabel,
      @NonNull View recommendHotelLine, @NonNull TextView tvRecommendHotelAddr,
      @NonNull TextView tvRecommendHotelLabel, @NonNull TextView tvRecommendHotelName,
      @NonNull TextView tvRecommendHotelType) {
    this.rootView = rootView;
    this.imRecommendHotel = imRecommendHotel;
    this.lineRecommendHotelLabel = lineRecommendHotelLabel;
    this.recommendHotelLine = recommendHotelLine;
    this.tvRecommendHotelAddr = tvRecommendHotelAddr;
    this.tvRecommendHotelLabel = tvRecommendHotelLabel;
    this.tvRecommendHotelName = tvRecommendHotelName;
    this.tvRecommendHotelType = tvRecommendHotelType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendHotelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container; the
    // three-argument form is needed when the view goes into a list or another ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater read layout params from the parent while
    // still returning the item root itself, since inflating with attach true would return the
    // parent instead.
    View root = inflater.inflate(R.layout.item_recommend_hotel, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendHotelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // and the code after the block turns that id into the error message. For example, if only
    // tv_recommend_hotel_addr is absent, the first three lookups pass and the exception names that
    // id.
    missingId: {
      id = R.id.im_recommend_hotel;
      RoundImageView imRecommendHotel = ViewBindings.findChildViewById(rootView, id);
      if (imRecommendHotel == null) {
        break missingId;
      }

      id = R.id.line_recommend_hotel_label;
      LinearLayout lineRecommendHotelLabel = ViewBindings.findChildViewById(rootView, id);
      if (lineRecommendHotelLabel == null) {
        break missingId;
      }

      id = R.id.recommend_hotel_line;
      View recommendHotelLine = ViewBindings.findChildViewById(rootView, id);
      if (recommendHotelLine == null) {
        break missingId;
      }

      id = R.id.tv_recommend_hotel_addr;
      TextView tvRecommendHotelAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendHotelAddr == null) {
        break missingId;
      }

      id = R.id.tv_recommend_hotel_label;
      TextView tvRecommendHotelLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendHotelLabel == null) {
        break missingId;
      }

      id = R.id.tv_recommend_hotel_name;
      TextView tvRecommendHotelName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendHotelName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_hotel_type;
      TextView tvRecommendHotelType = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendHotelType == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast throws ClassCastException
      // if the root view is not a RelativeLayout.
      return new ItemRecommendHotelBinding((RelativeLayout) rootView, imRecommendHotel,
          lineRecommendHotelLabel, recommendHotelLine, tvRecommendHotelAddr, tvRecommendHotelLabel,
          tvRecommendHotelName, tvRecommendHotelType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
