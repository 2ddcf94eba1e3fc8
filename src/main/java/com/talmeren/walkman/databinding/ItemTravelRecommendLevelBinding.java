/*
 * Wraps item_travel_recommend_level, a RelativeLayout row with three TextViews for content, level
 * and number, plus an ImageView. bind resolves the four children by id in that order and hands
 * them to the private constructor, so every public field is non-null on any returned binding. When
 * a lookup returns null the labeled block is exited with id still set to that child, and the
 * exception reports its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemTravelRecommendLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView shareContent;

  @NonNull
  public final TextView shareLevel;

  @NonNull
  public final TextView shareNum;

  @NonNull
  public final ImageView travelRecommendLevelSel;

  /**
   * Private, so bind is the only way to build an instance and its lookups are the only source of
   * these references.
   */
  private ItemTravelRecommendLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView shareContent, @NonNull TextView shareLevel, @NonNull TextView shareNum,
      @NonNull ImageView travelRecommendLevelSel) {
    this.rootView = rootView;
    this.shareContent = shareContent;
    this.shareLevel = shareLevel;
    this.shareNum = shareNum;
    this.travelRecommendLevelSel = travelRecommendLevelSel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelRecommendLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelRecommendLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_travel_recommend_level, parent, false);
    // With attachToParent true the parent must be non-null; the view was inflated with attach
    // false so the inflater returned the row itself, which addView now attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelRecommendLevelBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.share_content;
      TextView shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.share_level;
      TextView shareLevel = ViewBindings.findChildViewById(rootView, id);
      if (shareLevel == null) {
        break missingId;
      }

      id = R.id.share_num;
      TextView shareNum = ViewBindings.findChildViewById(rootView, id);
      if (shareNum == null) {
        break missingId;
      }

      id = R.id.travel_recommend_level_sel;
      ImageView travelRecommendLevelSel = ViewBindings.findChildViewById(rootView, id);
      if (travelRecommendLevelSel == null) {
        break missingId;
      }

      // For a layout lacking share_num, share_content and share_level succeed, the third lookup
      // breaks out and the message names share_num; travel_recommend_level_sel is not checked.
      return new ItemTravelRecommendLevelBinding((RelativeLayout) rootView, shareContent,
          shareLevel, shareNum, travelRecommendLevelSel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
