/*
 * Turns the item_city_walk_two_tab_one4 layout, whose root is a CardView, into a holder of typed
 * view references. inflate hands the inflated root to bind, and bind finds six children by id. The
 * private constructor runs only when every lookup returns a view, so a holder never has a missing
 * field.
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
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class ItemCityWalkTwoTabOne4Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundImageView imScenic;

  @NonNull
  public final RecyclerView scenicList;

  /**
   * Despite its prefix, this field holds an ImageView, so only ImageView methods apply to it.
   */
  @NonNull
  public final ImageView tvGoScenic;

  @NonNull
  public final TextView tvScenicAudioNum;

  @NonNull
  public final TextView tvScenicName;

  @NonNull
  public final TextView tvTitle;

  private ItemCityWalkTwoTabOne4Binding(@NonNull CardView rootView,
      @NonNull RoundImageView imScenic, @NonNull RecyclerView scenicList,
      @NonNull ImageView tvGoScenic, @NonNull TextView tvScenicAudioNum,
      @NonNull TextView tvScenicName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imScenic = imScenic;
    this.scenicList = scenicList;
    this.tvGoScenic = tvGoScenic;
    this.tvScenicAudioNum = tvScenicAudioNum;
    this.tvScenicName = tvScenicName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkTwoTabOne4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkTwoTabOne4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params, while adding it to the parent is left to the
    // check below, so bind always gets the layout root. If attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.item_city_walk_two_tab_one4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkTwoTabOne4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.im_scenic;
      RoundImageView imScenic = ViewBindings.findChildViewById(rootView, id);
      if (imScenic == null) {
        break missingId;
      }

      id = R.id.scenic_list;
      RecyclerView scenicList = ViewBindings.findChildViewById(rootView, id);
      if (scenicList == null) {
        break missingId;
      }

      id = R.id.tv_go_scenic;
      ImageView tvGoScenic = ViewBindings.findChildViewById(rootView, id);
      if (tvGoScenic == null) {
        break missingId;
      }

      id = R.id.tv_scenic_audio_num;
      TextView tvScenicAudioNum = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicAudioNum == null) {
        break missingId;
      }

      id = R.id.tv_scenic_name;
      TextView tvScenicName = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The CardView cast runs only after all six views are found, and it throws
      // ClassCastException if the root is some other type.
      return new ItemCityWalkTwoTabOne4Binding((CardView) rootView, imScenic, scenicList, tvGoScenic,
          tvScenicAudioNum, tvScenicName, tvTitle);
    }
    // For example, if im_scenic and scenic_list are found but tv_go_scenic is not, id holds
    // R.id.tv_go_scenic, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
