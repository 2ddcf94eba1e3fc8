/*
 * Binds the activity_program layout to typed view fields. Both inflate methods build the view tree
 * and pass it to bind. bind looks up the required children by id, one after another, and throws
 * NullPointerException for the first one that is absent. If all are found, it passes them to the
 * private constructor. The root must be a RelativeLayout, and it is stored twice: as rootView and
 * as reRoot.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * The constructor is private, so instances come only from bind. The public final fields never
 * change after construction, and they all point into the tree returned by getRoot.
 */
public final class ActivityProgramBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as RelativeLayout rather than
   * plain View, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final CardView cardHomeTab;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView homeBottomTabCardBac;

  @NonNull
  public final ImageView homeBubble;

  @NonNull
  public final RelativeLayout homeTabBac;

  @NonNull
  public final ImageView homeTabCityWalk;

  @NonNull
  public final ImageView homeTabHome;

  @NonNull
  public final ImageView homeTabMy;

  @NonNull
  public final TextView homeVipTime;

  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final RelativeLayout reVipView;

  @NonNull
  public final ImageView vipBuIcon;

  private ActivityProgramBinding(@NonNull RelativeLayout rootView, @NonNull View bottomSpace,
      @NonNull CardView cardHomeTab, @NonNull FrameLayout flContainer,
      @NonNull ImageView homeBottomTabCardBac, @NonNull ImageView homeBubble,
      @NonNull RelativeLayout homeTabBac, @NonNull ImageView homeTabCityWalk,
      @NonNull ImageView homeTabHome, @NonNull ImageView homeTabMy, @NonNull TextView homeVipTime,
      @NonNull RelativeLayout reRoot, @NonNull RelativeLayout reVipView,
      @NonNull ImageView vipBuIcon) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.cardHomeTab = cardHomeTab;
    this.flContainer = flContainer;
    this.homeBottomTabCardBac = homeBottomTabCardBac;
    this.homeBubble = homeBubble;
    this.homeTabBac = homeTabBac;
    this.homeTabCityWalk = homeTabCityWalk;
    this.homeTabHome = homeTabHome;
    this.homeTabMy = homeTabMy;
    this.homeVipTime = homeVipTime;
    this.reRoot = reRoot;
    this.reVipView = reVipView;
    this.vipBuIcon = vipBuIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's top element have no container to
    // build LayoutParams from, so the inflater ignores them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams that suit it. Attaching is
    // always false here and is done by the addView call below when asked, so attachToParent set to
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate forms end here, so a layout that lacks a required id fails during inflation
    // rather than on first field access.
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, provided it has the expected children and a
   * RelativeLayout root; another root type makes the later casts throw ClassCastException.
   */
  @NonNull
  public static ActivityProgramBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Lookups run in a fixed order. If bottom_space is found but card_home_tab is not, id is
      // left at R.id.card_home_tab and the message names that id, even if later views are missing
      // too.
      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.card_home_tab;
      CardView cardHomeTab = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeTab == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.home_bottom_tab_card_bac;
      ImageView homeBottomTabCardBac = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomTabCardBac == null) {
        break missingId;
      }

      id = R.id.home_bubble;
      ImageView homeBubble = ViewBindings.findChildViewById(rootView, id);
      if (homeBubble == null) {
        break missingId;
      }

      id = R.id.home_tab_bac;
      RelativeLayout homeTabBac = ViewBindings.findChildViewById(rootView, id);
      if (homeTabBac == null) {
        break missingId;
      }

      id = R.id.home_tab_city_walk;
      ImageView homeTabCityWalk = ViewBindings.findChildViewById(rootView, id);
      if (homeTabCityWalk == null) {
        break missingId;
      }

      id = R.id.home_tab_home;
      ImageView homeTabHome = ViewBindings.findChildViewById(rootView, id);
      if (homeTabHome == null) {
        break missingId;
      }

      id = R.id.home_tab_my;
      ImageView homeTabMy = ViewBindings.findChildViewById(rootView, id);
      if (homeTabMy == null) {
        break missingId;
      }

      id = R.id.home_vip_time;
      TextView homeVipTime = ViewBindings.findChildViewById(rootView, id);
      if (homeVipTime == null) {
        break missingId;
      }

      // The root itself fills reRoot, so it needs no lookup and cannot be missing. It is the same
      // object as the rootView field.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.re_vip_view;
      RelativeLayout reVipView = ViewBindings.findChildViewById(rootView, id);
      if (reVipView == null) {
        break missingId;
      }

      id = R.id.vip_bu_icon;
      ImageView vipBuIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipBuIcon == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so no constructor argument is null.
      return new ActivityProgramBinding((RelativeLayout) rootView, bottomSpace, cardHomeTab,
          flContainer, homeBottomTabCardBac, homeBubble, homeTabBac, homeTabCityWalk, homeTabHome,
          homeTabMy, homeVipTime, reRoot, reVipView, vipBuIcon);
    }
    // getResourceName returns the full name in package:type/entry form, so the message ends with
    // the app package followed by id/card_home_tab, or whichever entry was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
