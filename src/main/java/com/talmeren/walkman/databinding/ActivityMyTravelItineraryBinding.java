/*
 * Binds the activity_my_travel_itinerary layout, whose root is a ConstraintLayout, to fourteen
 * required children. They are a FrameLayout and a LinearLayout, four ImageViews, a
 * ConstraintLayout Group, a TabLayout with a ViewPager2, a RelativeLayout, a PAGView and three
 * TextViews. inflate builds the tree and passes its root to bind. bind resolves each child by ID
 * in alphabetical order and builds the binding only when all are present; otherwise it throws with
 * the first missing ID's resource name.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talmeren.walkman.R;
import com.google.android.material.tabs.TabLayout;

import org.libpag.PAGView;

public final class ActivityMyTravelItineraryBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout and returned by getRoot with that narrower
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fmBac;

  @NonNull
  public final LinearLayout linIcons;

  @NonNull
  public final ImageView myTravelItineraryBack;

  /**
   * A ConstraintLayout Group sits in the view tree as a View, which is how bind can look it up. It
   * groups other views by reference and sets their visibility together rather than holding them as
   * children.
   */
  @NonNull
  public final Group myTravelItineraryContent;

  @NonNull
  public final ImageView myTravelItineraryEdit;

  @NonNull
  public final ImageView myTravelItineraryShare;

  @NonNull
  public final TabLayout myTravelItineraryTab;

  @NonNull
  public final ViewPager2 myTravelItineraryViewPager;

  @NonNull
  public final RelativeLayout reStatueView;

  @NonNull
  public final ImageView travelItineraryBack;

  /**
   * Typed as org.libpag's PAGView; the generic lookup in bind casts to this type, so a different
   * view class under travel_pag throws a ClassCastException there.
   */
  @NonNull
  public final PAGView travelPag;

  @NonNull
  public final TextView tvItineraryTitle;

  @NonNull
  public final TextView tvStatueBu;

  @NonNull
  public final TextView tvStatueStr;

  private ActivityMyTravelItineraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fmBac, @NonNull LinearLayout linIcons,
      @NonNull ImageView myTravelItineraryBack, @NonNull Group myTravelItineraryContent,
      @NonNull ImageView myTravelItineraryEdit, @NonNull ImageView myTravelItineraryShare,
      @NonNull TabLayout myTravelItineraryTab, @NonNull ViewPager2 myTravelItineraryViewPager,
      @NonNull RelativeLayout reStatueView, @NonNull ImageView travelItineraryBack,
      @NonNull PAGView travelPag, @NonNull TextView tvItineraryTitle, @NonNull TextView tvStatueBu,
      @NonNull TextView tvStatueStr) {
    this.rootView = rootView;
    this.fmBac = fmBac;
    this.linIcons = linIcons;
    this.myTravelItineraryBack = myTravelItineraryBack;
    this.myTravelItineraryContent = myTravelItineraryContent;
    this.myTravelItineraryEdit = myTravelItineraryEdit;
    this.myTravelItineraryShare = myTravelItineraryShare;
    this.myTravelItineraryTab = myTravelItineraryTab;
    this.myTravelItineraryViewPager = myTravelItineraryViewPager;
    this.reStatueView = reStatueView;
    this.travelItineraryBack = travelItineraryBack;
    this.travelPag = travelPag;
    this.tvItineraryTitle = tvItineraryTitle;
    this.tvStatueBu = tvStatueBu;
    this.tvStatueStr = tvStatueStr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTravelItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTravelItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the LayoutParams. With attachToRoot false the inflater returns
    // the layout's own root, which bind requires, and the explicit addView attaches it when asked.
    View root = inflater.inflate(R.layout.activity_my_travel_itinerary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTravelItineraryBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the error path after it can still read the last ID
    // tried.
    int id;
    missingId: {
      id = R.id.fm_bac;
      FrameLayout fmBac = ViewBindings.findChildViewById(rootView, id);
      if (fmBac == null) {
        break missingId;
      }

      id = R.id.lin_icons;
      LinearLayout linIcons = ViewBindings.findChildViewById(rootView, id);
      if (linIcons == null) {
        break missingId;
      }

      id = R.id.my_travel_itinerary_back;
      ImageView myTravelItineraryBack = ViewBindings.findChildViewById(rootView, id);
      if (myTravelItineraryBack == null) {
        break missingId;
      }

      id = R.id.my_travel_itinerary_content;
      Group myTravelItineraryContent = ViewBindings.findChildViewById(rootView, id);
      if (myTravelItineraryContent == null) {
        break missingId;
      }

      id = R.id.my_travel_itinerary_edit;
      ImageView myTravelItineraryEdit = ViewBindings.findChildViewById(rootView, id);
      if (myTravelItineraryEdit == null) {
        break missingId;
      }

      id = R.id.my_travel_itinerary_share;
      ImageView myTravelItineraryShare = ViewBindings.findChildViewById(rootView, id);
      if (myTravelItineraryShare == null) {
        break missingId;
      }

      // This binding only finds the TabLayout and the ViewPager2; nothing here connects the two.
      id = R.id.my_travel_itinerary_tab;
      TabLayout myTravelItineraryTab = ViewBindings.findChildViewById(rootView, id);
      if (myTravelItineraryTab == null) {
        break missingId;
      }

      id = R.id.my_travel_itinerary_viewPager;
      ViewPager2 myTravelItineraryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (myTravelItineraryViewPager == null) {
        break missingId;
      }

      id = R.id.re_statue_view;
      RelativeLayout reStatueView = ViewBindings.findChildViewById(rootView, id);
      if (reStatueView == null) {
        break missingId;
      }

      id = R.id.travel_itinerary_back;
      ImageView travelItineraryBack = ViewBindings.findChildViewById(rootView, id);
      if (travelItineraryBack == null) {
        break missingId;
      }

      id = R.id.travel_pag;
      PAGView travelPag = ViewBindings.findChildViewById(rootView, id);
      if (travelPag == null) {
        break missingId;
      }

      id = R.id.tv_itinerary_title;
      TextView tvItineraryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItineraryTitle == null) {
        break missingId;
      }

      id = R.id.tv_statue_bu;
      TextView tvStatueBu = ViewBindings.findChildViewById(rootView, id);
      if (tvStatueBu == null) {
        break missingId;
      }

      id = R.id.tv_statue_str;
      TextView tvStatueStr = ViewBindings.findChildViewById(rootView, id);
      if (tvStatueStr == null) {
        break missingId;
      }

      // The constructor receives the views in the same alphabetical order in which they were
      // found. Swapping two arguments of the same type, such as two of the four ImageViews, would
      // still compile but store views in the wrong fields.
      return new ActivityMyTravelItineraryBinding((ConstraintLayout) rootView, fmBac, linIcons,
          myTravelItineraryBack, myTravelItineraryContent, myTravelItineraryEdit,
          myTravelItineraryShare, myTravelItineraryTab, myTravelItineraryViewPager, reStatueView,
          travelItineraryBack, travelPag, tvItineraryTitle, tvStatueBu, tvStatueStr);
    }
    // Reached only via break, when id holds the first view whose lookup returned null. For
    // example, it holds my_travel_itinerary_tab if that view is missing while fm_bac through
    // my_travel_itinerary_share were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
