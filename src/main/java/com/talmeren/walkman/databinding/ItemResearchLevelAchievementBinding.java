/*
 * Binds the item_research_level_achievement layout to an object that holds its root plus an image
 * child and a RelativeLayout child. inflate creates the tree and bind resolves both children by
 * id. Here reView is a separate descendant found by lookup, not the root reused. If either id is
 * missing, bind throws instead of returning a partly filled binding.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemResearchLevelAchievementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imHeard;

  @NonNull
  public final RelativeLayout reView;

  private ItemResearchLevelAchievementBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imHeard, @NonNull RelativeLayout reView) {
    this.rootView = rootView;
    this.imHeard = imHeard;
    this.reView = reView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResearchLevelAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResearchLevelAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item root for bind, while parent still supplies layout
    // params; attaching happens only on request.
    View root = inflater.inflate(R.layout.item_research_level_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResearchLevelAchievementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // im_heard is checked first, so if both ids are absent the message names im_heard.
      id = R.id.im_heard;
      ImageView imHeard = ViewBindings.findChildViewById(rootView, id);
      if (imHeard == null) {
        break missingId;
      }

      id = R.id.re_view;
      // The generic return is cast to RelativeLayout on assignment, so a view of another type with
      // this id throws ClassCastException here.
      RelativeLayout reView = ViewBindings.findChildViewById(rootView, id);
      if (reView == null) {
        break missingId;
      }

      return new ItemResearchLevelAchievementBinding((RelativeLayout) rootView, imHeard, reView);
    }
    // This line is reached only by a break, and id then holds the id of the lookup that came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
