/*
 * Binds the item_city_thematic_ai layout, a CardView with a RecyclerView, two image views and two
 * TextViews, to typed fields. The inflate overloads create the views and pass the root to bind.
 * bind looks up the five children one after another and builds the binding only after all five are
 * found. The first lookup that fails stops the search and leads to a NullPointerException naming
 * that ID.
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
import com.talmeren.walkman.lding.widget.CircleImageView;

public final class ItemCityThematicAiBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView cityThematicAiWtList;

  @NonNull
  public final CircleImageView imCityThematicAiHead;

  @NonNull
  public final ImageView imCityThematicAiWw;

  @NonNull
  public final TextView tvCityThematicAiLabel;

  @NonNull
  public final TextView tvCityThematicAiName;

  private ItemCityThematicAiBinding(@NonNull CardView rootView,
      @NonNull RecyclerView cityThematicAiWtList,
      @NonNull CircleImageView imCityThematicAiHead, @NonNull ImageView imCityThematicAiWw,
      @NonNull TextView tvCityThematicAiLabel, @NonNull TextView tvCityThematicAiName) {
    this.rootView = rootView;
    this.cityThematicAiWtList = cityThematicAiWtList;
    this.imCityThematicAiHead = imCityThematicAiHead;
    this.imCityThematicAiWw = imCityThematicAiWw;
    this.tvCityThematicAiLabel = tvCityThematicAiLabel;
    this.tvCityThematicAiName = tvCityThematicAiName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityThematicAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityThematicAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attachment follows under the flag and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_city_thematic_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityThematicAiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order written, and a break keeps the current id. For example, if only
    // tv_city_thematic_ai_label is absent, the first three lookups succeed, id ends at that label,
    // and tv_city_thematic_ai_name is skipped.
    missingId: {
      id = R.id.city_thematic_ai_wt_list;
      RecyclerView cityThematicAiWtList = ViewBindings.findChildViewById(rootView, id);
      if (cityThematicAiWtList == null) {
        break missingId;
      }

      id = R.id.im_city_thematic_ai_head;
      // The found view must be a CircleImageView or a subclass of it, because assigning it to this
      // variable throws ClassCastException otherwise.
      CircleImageView imCityThematicAiHead = ViewBindings.findChildViewById(rootView, id);
      if (imCityThematicAiHead == null) {
        break missingId;
      }

      id = R.id.im_city_thematic_ai_ww;
      ImageView imCityThematicAiWw = ViewBindings.findChildViewById(rootView, id);
      if (imCityThematicAiWw == null) {
        break missingId;
      }

      id = R.id.tv_city_thematic_ai_label;
      TextView tvCityThematicAiLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCityThematicAiLabel == null) {
        break missingId;
      }

      id = R.id.tv_city_thematic_ai_name;
      TextView tvCityThematicAiName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityThematicAiName == null) {
        break missingId;
      }

      // All five children are known non-null here, which matches the NonNull fields; the cast
      // requires the root to be a CardView.
      return new ItemCityThematicAiBinding((CardView) rootView, cityThematicAiWtList,
          imCityThematicAiHead, imCityThematicAiWw, tvCityThematicAiLabel, tvCityThematicAiName);
    }
    // The ID the search stopped on is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
