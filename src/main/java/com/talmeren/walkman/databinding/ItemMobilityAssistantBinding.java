/*
 * Binds the item_mobility_assistant layout, rooted in a RelativeLayout, to an ImageView, a
 * LinearLayout and two TextViews. The inflate methods produce the view and call bind, which
 * resolves the four children in a fixed order and builds the object only when none is missing.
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

public final class ItemMobilityAssistantBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imMobilityIcon;

  @NonNull
  public final LinearLayout linMobility;

  @NonNull
  public final TextView tvMobilityContent;

  @NonNull
  public final TextView tvMobilityName;

  /**
   * Private so that only bind, after four successful lookups, can create an instance.
   */
  private ItemMobilityAssistantBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imMobilityIcon, @NonNull LinearLayout linMobility,
      @NonNull TextView tvMobilityContent, @NonNull TextView tvMobilityName) {
    this.rootView = rootView;
    this.imMobilityIcon = imMobilityIcon;
    this.linMobility = linMobility;
    this.tvMobilityContent = tvMobilityContent;
    this.tvMobilityName = tvMobilityName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMobilityAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMobilityAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the RelativeLayout root that bind expects; any
    // parent only provides layout parameters.
    View root = inflater.inflate(R.layout.item_mobility_assistant, parent, false);
    // When attaching, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMobilityAssistantBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups go im_mobility_icon, lin_mobility, tv_mobility_content, tv_mobility_name, and the
    // first failure ends the search. For example, if lin_mobility and tv_mobility_name are both
    // absent, the exception names lin_mobility and the later lookups never run.
    missingId: {
      id = R.id.im_mobility_icon;
      ImageView imMobilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (imMobilityIcon == null) {
        break missingId;
      }

      id = R.id.lin_mobility;
      LinearLayout linMobility = ViewBindings.findChildViewById(rootView, id);
      if (linMobility == null) {
        break missingId;
      }

      id = R.id.tv_mobility_content;
      TextView tvMobilityContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMobilityContent == null) {
        break missingId;
      }

      id = R.id.tv_mobility_name;
      TextView tvMobilityName = ViewBindings.findChildViewById(rootView, id);
      if (tvMobilityName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ItemMobilityAssistantBinding((RelativeLayout) rootView, imMobilityIcon,
          linMobility, tvMobilityContent, tvMobilityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
