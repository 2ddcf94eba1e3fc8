/*
 * Binds item_research_achievement_card, a RelativeLayout root holding a single card image. inflate
 * builds the view and passes it to bind, which looks up the image by id and throws with the id's
 * name if it is absent.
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

public final class ItemResearchAchievementCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imCard;

  private ItemResearchAchievementCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imCard) {
    this.rootView = rootView;
    this.imCard = imCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResearchAchievementCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view: there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResearchAchievementCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_research_achievement_card, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResearchAchievementCardBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the error path can only name im_card.
    missingId: {
      id = R.id.im_card;
      ImageView imCard = ViewBindings.findChildViewById(rootView, id);
      if (imCard == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any view that is not a RelativeLayout.
      return new ItemResearchAchievementCardBinding((RelativeLayout) rootView, imCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
