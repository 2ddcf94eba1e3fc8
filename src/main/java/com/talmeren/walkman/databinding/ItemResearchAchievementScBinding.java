/*
 * Binds item_research_achievement_sc, a RelativeLayout root with a title and a content text. The
 * root is also published as reView, so both references point at one object. bind then looks up the
 * two texts by id and throws with the name of the first one missing; inflate produces the view and
 * calls bind.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemResearchAchievementScBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView; in ItemResearchAchievementXzBinding, by contrast, reView is a child
   * found by id.
   */
  @NonNull
  public final RelativeLayout reView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemResearchAchievementScBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout reView, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.reView = reView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResearchAchievementScBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResearchAchievementScBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root itself, so bind below receives the
    // RelativeLayout and not the parent.
    View root = inflater.inflate(R.layout.item_research_achievement_sc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResearchAchievementScBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first and has no null check, because the view itself is the required
      // reView; a root that is not a RelativeLayout throws ClassCastException before any id
      // lookup.
      RelativeLayout reView = (RelativeLayout) rootView;

      // tv_content is looked up before tv_title, and that order decides which id a missing-view
      // error reports when both are absent.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemResearchAchievementScBinding((RelativeLayout) rootView, reView, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
