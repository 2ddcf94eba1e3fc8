/*
 * Binds the item_city_raiders layout, a CardView holding an image, a RecyclerView and a TextView,
 * to typed public fields. Both inflate overloads create the view tree and pass it to bind. bind
 * looks up each required child by ID in a fixed order and builds the binding only when every
 * lookup succeeds; otherwise it throws, naming the first ID it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemCityRaidersBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cityRaidersImg;

  @NonNull
  public final RecyclerView cityRaidersLabelList;

  @NonNull
  public final TextView cityRaidersName;

  private ItemCityRaidersBinding(@NonNull CardView rootView, @NonNull ImageView cityRaidersImg,
      @NonNull RecyclerView cityRaidersLabelList, @NonNull TextView cityRaidersName) {
    this.rootView = rootView;
    this.cityRaidersImg = cityRaidersImg;
    this.cityRaidersLabelList = cityRaidersLabelList;
    this.cityRaidersName = cityRaidersName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityRaidersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityRaidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params for the root, and adding the view
    // happens below under the flag, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_city_raiders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityRaidersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just searched, so
    // the error names that view. For example, if the image is found but city_raiders_label_list is
    // absent, the message names the list and city_raiders_name is never looked up.
    missingId: {
      id = R.id.city_raiders_img;
      ImageView cityRaidersImg = ViewBindings.findChildViewById(rootView, id);
      if (cityRaidersImg == null) {
        break missingId;
      }

      id = R.id.city_raiders_label_list;
      RecyclerView cityRaidersLabelList = ViewBindings.findChildViewById(rootView, id);
      if (cityRaidersLabelList == null) {
        break missingId;
      }

      id = R.id.city_raiders_name;
      TextView cityRaidersName = ViewBindings.findChildViewById(rootView, id);
      if (cityRaidersName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a CardView.
      return new ItemCityRaidersBinding((CardView) rootView, cityRaidersImg,
          cityRaidersLabelList, cityRaidersName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
