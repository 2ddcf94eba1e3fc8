/*
 * Binds the player menu layout: a LinearLayout root with an icon, a close area, a RecyclerView, a
 * navigation RelativeLayout and three text views. bind checks the seven children in a fixed order
 * (icon, close, list, navigation menu, title, title number, content) and throws for the first one
 * absent. A layout missing several views therefore reports only the earliest of them in that
 * order. Both inflate overloads lead into bind, and a binding exists only when every field has
 * resolved.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class CityGuidePlayerMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlayerIcon;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final RecyclerView playRecyclerView;

  @NonNull
  public final RelativeLayout rlNavigationMenu;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleNumber;

  @NonNull
  public final TextView tvMenuContent;

  /**
   * Reached only from bind after all seven lookups succeed, which keeps every public field
   * non-null.
   */
  private CityGuidePlayerMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlayerIcon, @NonNull LinearLayout llClose,
      @NonNull RecyclerView playRecyclerView, @NonNull RelativeLayout rlNavigationMenu,
      @NonNull TextView title, @NonNull TextView titleNumber, @NonNull TextView tvMenuContent) {
    this.rootView = rootView;
    this.ivPlayerIcon = ivPlayerIcon;
    this.llClose = llClose;
    this.playRecyclerView = playRecyclerView;
    this.rlNavigationMenu = rlNavigationMenu;
    this.title = title;
    this.titleNumber = titleNumber;
    this.tvMenuContent = tvMenuContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityGuidePlayerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityGuidePlayerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; the explicit addView below is what
    // attaches, so passing true for attachToParent with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.city_guide_player_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityGuidePlayerMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so when a null result breaks out of this block, id
    // holds the id that failed. For example, if title is missing, the first four lookups pass and
    // the message names title.
    missingId: {
      id = R.id.iv_player_icon;
      ImageView ivPlayerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerIcon == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.play_recyclerView;
      RecyclerView playRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_navigation_menu;
      RelativeLayout rlNavigationMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigationMenu == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_number;
      TextView titleNumber = ViewBindings.findChildViewById(rootView, id);
      if (titleNumber == null) {
        break missingId;
      }

      id = R.id.tv_menu_content;
      TextView tvMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a LinearLayout, even
      // when every child is found.
      return new CityGuidePlayerMenuBinding((LinearLayout) rootView, ivPlayerIcon, llClose,
          playRecyclerView, rlNavigationMenu, title, titleNumber, tvMenuContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
