/*
 * Gives typed access to four views of the item_part_result layout, whose root is a LinearLayout.
 * The inflate overloads inflate the layout and pass its root to bind. A caller can also call bind
 * directly on a root inflated elsewhere. bind checks the four children in a fixed order and either
 * returns the binding or throws for the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemPartResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imScenic;

  @NonNull
  public final RelativeLayout rlSearchResult;

  @NonNull
  public final TextView tvPlayerNum;

  @NonNull
  public final TextView tvPlayerTitle;

  /**
   * Only bind calls this, after every argument has been found non-null, so the public fields are
   * never null.
   */
  private ItemPartResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView imScenic,
      @NonNull RelativeLayout rlSearchResult, @NonNull TextView tvPlayerNum,
      @NonNull TextView tvPlayerTitle) {
    this.rootView = rootView;
    this.imScenic = imScenic;
    this.rlSearchResult = rlSearchResult;
    this.tvPlayerNum = tvPlayerNum;
    this.tvPlayerTitle = tvPlayerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides LayoutParams and the inflated root, not
    // the parent, is passed to bind.
    View root = inflater.inflate(R.layout.item_part_result, parent, false);
    // A true attachToParent with a null parent fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so after a break it names the missing view. For
    // example, a missing tv_player_num stops the search at the third lookup, and tv_player_title
    // is never searched.
    missingId: {
      id = R.id.im_scenic;
      ImageView imScenic = ViewBindings.findChildViewById(rootView, id);
      if (imScenic == null) {
        break missingId;
      }

      id = R.id.rl_search_result;
      RelativeLayout rlSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_player_num;
      TextView tvPlayerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerNum == null) {
        break missingId;
      }

      id = R.id.tv_player_title;
      TextView tvPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // all children were found.
      return new ItemPartResultBinding((LinearLayout) rootView, imScenic, rlSearchResult,
          tvPlayerNum, tvPlayerTitle);
    }
    // Converts the numeric id into its package:type/entry name so the exception text names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
