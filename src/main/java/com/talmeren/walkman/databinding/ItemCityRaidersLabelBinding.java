/*
 * Binds the item_city_raiders_label layout, a LinearLayout holding two TextViews, to typed fields.
 * The inflate overloads create the views and hand them to bind. bind finds the two children by ID,
 * the number first and then the text, and returns a binding only when both exist. If either is
 * missing, it throws a NullPointerException carrying that view's resource name.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemCityRaidersLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityRaidersLabelNum;

  @NonNull
  public final TextView cityRaidersLabelText;

  private ItemCityRaidersLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cityRaidersLabelNum, @NonNull TextView cityRaidersLabelText) {
    this.rootView = rootView;
    this.cityRaidersLabelNum = cityRaidersLabelNum;
    this.cityRaidersLabelText = cityRaidersLabelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityRaidersLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityRaidersLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens under the flag, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_city_raiders_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityRaidersLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If city_raiders_label_num is absent, the break leaves id at that ID, so the error names it
    // and city_raiders_label_text is not searched at all.
    missingId: {
      id = R.id.city_raiders_label_num;
      TextView cityRaidersLabelNum = ViewBindings.findChildViewById(rootView, id);
      if (cityRaidersLabelNum == null) {
        break missingId;
      }

      id = R.id.city_raiders_label_text;
      TextView cityRaidersLabelText = ViewBindings.findChildViewById(rootView, id);
      if (cityRaidersLabelText == null) {
        break missingId;
      }

      return new ItemCityRaidersLabelBinding((LinearLayout) rootView, cityRaidersLabelNum,
          cityRaidersLabelText);
    }
    // getResourceName turns the integer ID into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
