/*
 * Wraps the views of the item_research_answer_game_one layout in one object whose final fields
 * give callers direct access without repeated lookups. Both inflate overloads build the view tree
 * and pass its root to bind. bind finds the image and text children by id and uses the root itself
 * as reBac. bind can also be called on a root inflated elsewhere, and the object keeps no state
 * beyond these references.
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

public final class ItemResearchAnswerGameOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imResult;

  @NonNull
  public final RelativeLayout reBac;

  @NonNull
  public final TextView tvName;

  private ItemResearchAnswerGameOneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imResult, @NonNull RelativeLayout reBac, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imResult = imResult;
    this.reBac = reBac;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResearchAnswerGameOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResearchAnswerGameOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can apply the parent's layout params and
    // still return the item root, which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_research_answer_game_one, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResearchAnswerGameOneBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the most recent lookup, so a break sends the first view not found
    // to the error message below.
    missingId: {
      id = R.id.im_result;
      ImageView imResult = ViewBindings.findChildViewById(rootView, id);
      if (imResult == null) {
        break missingId;
      }

      // The layout root carries this id itself, so reBac and getRoot() are the same RelativeLayout
      // object.
      RelativeLayout reBac = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemResearchAnswerGameOneBinding((RelativeLayout) rootView, imResult, reBac,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
