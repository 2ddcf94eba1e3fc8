/*
 * Inflates item_museum_list, or wraps an existing view of it, and keeps typed references to its
 * audio icon, nested RecyclerView, labels and root. Both inflate overloads lead into bind, which
 * looks up the six id-bearing children in field order and throws with the resource name of the
 * first absent one. The RelativeLayout root is exposed twice, through getRoot() and as
 * reMuseumItem, and both refer to one object.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * The constructor is private and called only from bind, so a live instance always has all seven
 * views set.
 */
public final class ItemMuseumListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imMuseumItemAudio;

  @NonNull
  public final RecyclerView museumItemList;

  @NonNull
  public final RelativeLayout reMuseumItem;

  @NonNull
  public final TextView tvMuseumItemAudioNum;

  @NonNull
  public final TextView tvMuseumItemLocation;

  @NonNull
  public final TextView tvMuseumItemTitle;

  @NonNull
  public final TextView tvMuseumItemToMap;

  private ItemMuseumListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imMuseumItemAudio, @NonNull RecyclerView museumItemList,
      @NonNull RelativeLayout reMuseumItem, @NonNull TextView tvMuseumItemAudioNum,
      @NonNull TextView tvMuseumItemLocation, @NonNull TextView tvMuseumItemTitle,
      @NonNull TextView tvMuseumItemToMap) {
    this.rootView = rootView;
    this.imMuseumItemAudio = imMuseumItemAudio;
    this.museumItemList = museumItemList;
    this.reMuseumItem = reMuseumItem;
    this.tvMuseumItemAudioNum = tvMuseumItemAudioNum;
    this.tvMuseumItemLocation = tvMuseumItemLocation;
    this.tvMuseumItemTitle = tvMuseumItemTitle;
    this.tvMuseumItemToMap = tvMuseumItemToMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and is left unattached.
   */
  @NonNull
  public static ItemMuseumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then calling addView keeps inflation and attaching
   * separate, so bind always gets the layout's own root and not the parent. Passing true for
   * attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static ItemMuseumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_museum_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMuseumListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.im_museum_item_audio;
      ImageView imMuseumItemAudio = ViewBindings.findChildViewById(rootView, id);
      if (imMuseumItemAudio == null) {
        break missingId;
      }

      id = R.id.museum_item_list;
      RecyclerView museumItemList = ViewBindings.findChildViewById(rootView, id);
      if (museumItemList == null) {
        break missingId;
      }

      // No lookup happens here because the root view is reMuseumItem, so this step cannot break
      // out. A root that is not a RelativeLayout fails with ClassCastException instead.
      RelativeLayout reMuseumItem = (RelativeLayout) rootView;

      id = R.id.tv_museum_item_audio_num;
      TextView tvMuseumItemAudioNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMuseumItemAudioNum == null) {
        break missingId;
      }

      id = R.id.tv_museum_item_location;
      TextView tvMuseumItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvMuseumItemLocation == null) {
        break missingId;
      }

      id = R.id.tv_museum_item_title;
      TextView tvMuseumItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMuseumItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_museum_item_to_map;
      TextView tvMuseumItemToMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMuseumItemToMap == null) {
        break missingId;
      }

      return new ItemMuseumListBinding((RelativeLayout) rootView, imMuseumItemAudio, museumItemList,
          reMuseumItem, tvMuseumItemAudioNum, tvMuseumItemLocation, tvMuseumItemTitle,
          tvMuseumItemToMap);
    }
    // id holds the last id that was searched, for example R.id.tv_museum_item_title if the title
    // label is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
