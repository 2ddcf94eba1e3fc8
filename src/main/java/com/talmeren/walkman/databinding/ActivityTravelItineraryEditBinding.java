/*
 * Binds the itinerary edit screen, rooted in a ConstraintLayout, to typed references for fourteen
 * required descendants. These include two ConstraintLayout Group helpers and a third-party
 * SwipeRecyclerView list. Either inflate overload builds the tree from the layout resource and
 * hands it to bind. bind checks each id in turn and builds the holder only after all fourteen are
 * found, and getRoot then returns the root that was cast. Because these Group helpers are required
 * too, removing one from the layout makes bind throw, just as a missing visible view would.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityTravelItineraryEditBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, returned as-is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardBuBottom;

  @NonNull
  public final CardView editTravelItinerarySave;

  @NonNull
  public final FrameLayout fmTopBac;

  /**
   * A Group is a helper view found by id like the rest, so bind requires it to be present in the
   * tree.
   */
  @NonNull
  public final Group groupEditView;

  @NonNull
  public final CardView linBottomV;

  @NonNull
  public final LinearLayout linTravelLoading;

  @NonNull
  public final CardView myTravelItineraryShare;

  @NonNull
  public final RelativeLayout reStatueView;

  /**
   * The lookup's generic result is cast to this declared type, so the layout's view must be a
   * SwipeRecyclerView or the assignment throws ClassCastException.
   */
  @NonNull
  public final SwipeRecyclerView scenicEditList;

  @NonNull
  public final Group titleGroup;

  @NonNull
  public final ImageView travelItineraryBack;

  @NonNull
  public final TextView tvStatueBu;

  @NonNull
  public final TextView tvStatueStr;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private ActivityTravelItineraryEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardBuBottom, @NonNull CardView editTravelItinerarySave,
      @NonNull FrameLayout fmTopBac, @NonNull Group groupEditView, @NonNull CardView linBottomV,
      @NonNull LinearLayout linTravelLoading, @NonNull CardView myTravelItineraryShare,
      @NonNull RelativeLayout reStatueView, @NonNull SwipeRecyclerView scenicEditList,
      @NonNull Group titleGroup, @NonNull ImageView travelItineraryBack,
      @NonNull TextView tvStatueBu, @NonNull TextView tvStatueStr, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardBuBottom = cardBuBottom;
    this.editTravelItinerarySave = editTravelItinerarySave;
    this.fmTopBac = fmTopBac;
    this.groupEditView = groupEditView;
    this.linBottomV = linBottomV;
    this.linTravelLoading = linTravelLoading;
    this.myTravelItineraryShare = myTravelItineraryShare;
    this.reStatueView = reStatueView;
    this.scenicEditList = scenicEditList;
    this.titleGroup = titleGroup;
    this.travelItineraryBack = travelItineraryBack;
    this.tvStatueBu = tvStatueBu;
    this.tvStatueStr = tvStatueStr;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTravelItineraryEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root has no parent layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravelItineraryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the returned View is the layout root. A given parent
    // only supplies layout params, and attachToParent true requires that parent to be non-null
    // because it is then used to add the view.
    View root = inflater.inflate(R.layout.activity_travel_itinerary_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTravelItineraryEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // The first null lookup breaks out with id set to that view's id. Later views are not
    // searched, so the error reports only the earliest gap in this order.
    missingId: {
      id = R.id.card_bu_bottom;
      CardView cardBuBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBuBottom == null) {
        break missingId;
      }

      id = R.id.edit_travel_itinerary_save;
      CardView editTravelItinerarySave = ViewBindings.findChildViewById(rootView, id);
      if (editTravelItinerarySave == null) {
        break missingId;
      }

      id = R.id.fm_top_bac;
      FrameLayout fmTopBac = ViewBindings.findChildViewById(rootView, id);
      if (fmTopBac == null) {
        break missingId;
      }

      id = R.id.group_edit_view;
      Group groupEditView = ViewBindings.findChildViewById(rootView, id);
      if (groupEditView == null) {
        break missingId;
      }

      id = R.id.lin_bottom_v;
      CardView linBottomV = ViewBindings.findChildViewById(rootView, id);
      if (linBottomV == null) {
        break missingId;
      }

      id = R.id.lin_travel_loading;
      LinearLayout linTravelLoading = ViewBindings.findChildViewById(rootView, id);
      if (linTravelLoading == null) {
        break missingId;
      }

      id = R.id.my_travel_itinerary_share;
      CardView myTravelItineraryShare = ViewBindings.findChildViewById(rootView, id);
      if (myTravelItineraryShare == null) {
        break missingId;
      }

      id = R.id.re_statue_view;
      RelativeLayout reStatueView = ViewBindings.findChildViewById(rootView, id);
      if (reStatueView == null) {
        break missingId;
      }

      id = R.id.scenic_edit_list;
      SwipeRecyclerView scenicEditList = ViewBindings.findChildViewById(rootView, id);
      if (scenicEditList == null) {
        break missingId;
      }

      id = R.id.title_group;
      Group titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.travel_itinerary_back;
      ImageView travelItineraryBack = ViewBindings.findChildViewById(rootView, id);
      if (travelItineraryBack == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the root given to bind is not a ConstraintLayout.
      return new ActivityTravelItineraryEditBinding((ConstraintLayout) rootView, cardBuBottom,
          editTravelItinerarySave, fmTopBac, groupEditView, linBottomV, linTravelLoading,
          myTravelItineraryShare, reStatueView, scenicEditList, titleGroup, travelItineraryBack,
          tvStatueBu, tvStatueStr, tvTitle);
    }
    // Converts the recorded id to its package:type/entry name for the message. This throws
    // Resources.NotFoundException if the id is unknown to these Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
