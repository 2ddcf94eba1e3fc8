/*
 * Binds the item_city_thematic_scenic layout, a RelativeLayout with seven required children, to
 * typed fields. The children are a plain View, a RoundImageView, a LinearLayout and four
 * TextViews. The inflate overloads build the views and pass the root to bind. bind searches for
 * the children one at a time and builds the binding only after all seven are found. The first
 * missing child stops the search and is reported by resource name in a NullPointerException.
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

public final class ItemCityThematicScenicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so the layout may use any view class under city_thematic_scenic_line
   * without a cast failing in bind.
   */
  @NonNull
  public final View cityThematicScenicLine;

  @NonNull
  public final RoundImageView imCityThematicScenic;

  @NonNull
  public final LinearLayout lineCityThematicLabel;

  @NonNull
  public final TextView tvCityThematicScenicLabel;

  @NonNull
  public final TextView tvCityThematicScenicName;

  @NonNull
  public final TextView tvCityThematicScenicRecommend;

  @NonNull
  public final TextView tvCityThematicScenicType;

  private ItemCityThematicScenicBinding(@NonNull RelativeLayout rootView,
      @NonNull View cityThematicScenicLine, @NonNull RoundImageView imCityThematicScenic,
      @NonNull LinearLayout lineCityThematicLabel, @NonNull TextView tvCityThematicScenicLabel,
      @NonNull TextView tvCityThematicScenicName, @NonNull TextView tvCityThematicScenicRecommend,
      @NonNull TextView tvCityThematicScenicType) {
    this.rootView = rootView;
    this.cityThematicScenicLine = cityThematicScenicLine;
    this.imCityThematicScenic = imCityThematicScenic;
    this.lineCityThematicLabel = lineCityThematicLabel;
    this.tvCityThematicScenicLabel = tvCityThematicScenicLabel;
    this.tvCityThematicScenicName = tvCityThematicScenicName;
    this.tvCityThematicScenicRecommend = tvCityThematicScenicRecommend;
    this.tvCityThematicScenicType = tvCityThematicScenicType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityThematicScenicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityThematicScenicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; adding the view follows under the flag, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_city_thematic_scenic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityThematicScenicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, and a miss breaks out with that value. For example, if
    // the first three views exist but tv_city_thematic_scenic_label does not, the error names the
    // label, and the name, recommend and type views are never searched.
    missingId: {
      id = R.id.city_thematic_scenic_line;
      View cityThematicScenicLine = ViewBindings.findChildViewById(rootView, id);
      if (cityThematicScenicLine == null) {
        break missingId;
      }

      id = R.id.im_city_thematic_scenic;
      // The found view must be a RoundImageView or a subclass of it, or this assignment throws
      // ClassCastException.
      RoundImageView imCityThematicScenic = ViewBindings.findChildViewById(rootView, id);
      if (imCityThematicScenic == null) {
        break missingId;
      }

      id = R.id.line_city_thematic_label;
      // The view under line_city_thematic_label must be a LinearLayout or a subclass, for the same
      // reason.
      LinearLayout lineCityThematicLabel = ViewBindings.findChildViewById(rootView, id);
      if (lineCityThematicLabel == null) {
        break missingId;
      }

      id = R.id.tv_city_thematic_scenic_label;
      TextView tvCityThematicScenicLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCityThematicScenicLabel == null) {
        break missingId;
      }

      id = R.id.tv_city_thematic_scenic_name;
      TextView tvCityThematicScenicName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityThematicScenicName == null) {
        break missingId;
      }

      id = R.id.tv_city_thematic_scenic_recommend;
      TextView tvCityThematicScenicRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvCityThematicScenicRecommend == null) {
        break missingId;
      }

      id = R.id.tv_city_thematic_scenic_type;
      TextView tvCityThematicScenicType = ViewBindings.findChildViewById(rootView, id);
      if (tvCityThematicScenicType == null) {
        break missingId;
      }

      // All seven children are non-null at this point, which keeps the NonNull fields valid; the
      // cast requires the root to be a RelativeLayout.
      return new ItemCityThematicScenicBinding((RelativeLayout) rootView, cityThematicScenicLine,
          imCityThematicScenic, lineCityThematicLabel, tvCityThematicScenicLabel,
          tvCityThematicScenicName, tvCityThematicScenicRecommend, tvCityThematicScenicType);
    }
    // The ID held when the search stopped is resolved to its package:type/name form, so the
    // message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
