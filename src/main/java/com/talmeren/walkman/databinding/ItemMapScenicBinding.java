/*
 * Binds the item_map_scenic layout, whose root is a CardView, to typed references for its eleven
 * named child views. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated view straight to bind. bind resolves the
 * children one at a time and builds the object only when all of them are found, so every public
 * field is non-null once an instance exists.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemMapScenicBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it typed as CardView rather than as
   * a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout cardViewFunny;

  @NonNull
  public final ImageView imSBac;

  @NonNull
  public final RelativeLayout itemScenicLock;

  @NonNull
  public final LinearLayout linNums;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final TextView tvAudioNum;

  @NonNull
  public final TextView tvLocations;

  @NonNull
  public final TextView tvLookNum;

  @NonNull
  public final TextView tvSTitle;

  @NonNull
  public final TextView tvScenicLevel;

  @NonNull
  public final TextView tvScenicType;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it stores the
   * references without checking them again.
   */
  private ItemMapScenicBinding(@NonNull CardView rootView, @NonNull RelativeLayout cardViewFunny,
      @NonNull ImageView imSBac, @NonNull RelativeLayout itemScenicLock,
      @NonNull LinearLayout linNums, @NonNull LinearLayout llLevel, @NonNull TextView tvAudioNum,
      @NonNull TextView tvLocations, @NonNull TextView tvLookNum, @NonNull TextView tvSTitle,
      @NonNull TextView tvScenicLevel, @NonNull TextView tvScenicType) {
    this.rootView = rootView;
    this.cardViewFunny = cardViewFunny;
    this.imSBac = imSBac;
    this.itemScenicLock = itemScenicLock;
    this.linNums = linNums;
    this.llLevel = llLevel;
    this.tvAudioNum = tvAudioNum;
    this.tvLocations = tvLocations;
    this.tvLookNum = tvLookNum;
    this.tvSTitle = tvSTitle;
    this.tvScenicLevel = tvScenicLevel;
    this.tvScenicType = tvScenicType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapScenicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have no container to be resolved
    // against, so the caller sets layout parameters when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapScenicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, which is what bind needs; the parent, if given, only supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.item_map_scenic, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapScenicBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup jumps straight to the error path below with id still set to the missing
    // view, so the lookup order decides which id is reported when several are absent. For example,
    // if only tv_locations is absent, the first six lookups succeed, the seventh breaks out, and
    // the message names tv_locations.
    missingId: {
      id = R.id.card_view_funny;
      RelativeLayout cardViewFunny = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFunny == null) {
        break missingId;
      }

      id = R.id.im_s_bac;
      ImageView imSBac = ViewBindings.findChildViewById(rootView, id);
      if (imSBac == null) {
        break missingId;
      }

      id = R.id.item_scenic_lock;
      RelativeLayout itemScenicLock = ViewBindings.findChildViewById(rootView, id);
      if (itemScenicLock == null) {
        break missingId;
      }

      id = R.id.lin_nums;
      LinearLayout linNums = ViewBindings.findChildViewById(rootView, id);
      if (linNums == null) {
        break missingId;
      }

      id = R.id.ll_Level;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.tv_audioNum;
      TextView tvAudioNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioNum == null) {
        break missingId;
      }

      id = R.id.tv_locations;
      TextView tvLocations = ViewBindings.findChildViewById(rootView, id);
      if (tvLocations == null) {
        break missingId;
      }

      id = R.id.tv_look_num;
      TextView tvLookNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLookNum == null) {
        break missingId;
      }

      id = R.id.tv_s_title;
      TextView tvSTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSTitle == null) {
        break missingId;
      }

      id = R.id.tv_scenicLevel;
      TextView tvScenicLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicLevel == null) {
        break missingId;
      }

      id = R.id.tv_scenicType;
      TextView tvScenicType = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicType == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast throws ClassCastException if
      // the view given to bind is not a CardView.
      return new ItemMapScenicBinding((CardView) rootView, cardViewFunny, imSBac, itemScenicLock,
          linNums, llLevel, tvAudioNum, tvLocations, tvLookNum, tvSTitle, tvScenicLevel,
          tvScenicType);
    }
    // getResourceName turns the numeric id back into its package-qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
