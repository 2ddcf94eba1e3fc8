/*
 * Gives typed access to the views of the item_city_guide_line layout, whose root is a
 * ConstraintLayout. The inflate methods create the view tree and pass it to bind. bind looks up
 * eighteen children in a fixed order: a nested ConstraintLayout, three Group helpers, two
 * RecyclerViews, eight TextViews, a CardView, an ImageView and two plain Views. It returns a
 * binding only when all eighteen are found; the first one missing ends the search, and the method
 * throws with that view's resource name. No views are configured here; callers fill the texts and
 * lists through the public fields.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemCityGuideLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clScenic;

  /**
   * Group is a ConstraintLayout helper that has its own id. bind finds it like any other child,
   * and it must be present in the layout.
   */
  @NonNull
  public final Group groupDelicacies;

  @NonNull
  public final Group groupDistance;

  @NonNull
  public final Group groupScenic;

  /**
   * Only the RecyclerView is bound here; no adapter or layout manager is set, so callers must
   * supply both before any items can appear.
   */
  @NonNull
  public final RecyclerView lineImgList;

  @NonNull
  public final RecyclerView lineLabelList;

  @NonNull
  public final TextView tvBusinessHours;

  @NonNull
  public final TextView tvLineContent;

  @NonNull
  public final TextView tvLineDelicacies;

  @NonNull
  public final TextView tvLineDistanceKm;

  @NonNull
  public final TextView tvLineDistanceTitle;

  @NonNull
  public final TextView tvLineTitle;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTourismHours;

  @NonNull
  public final CardView viewBac;

  @NonNull
  public final ImageView viewDot;

  /**
   * Typed as plain View because the binding needs no behaviour beyond View from this element; any
   * View subclass in the layout is accepted.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  /**
   * Private, so a binding can only be obtained through inflate or bind, which guarantee that every
   * argument is non-null.
   */
  private ItemCityGuideLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clScenic, @NonNull Group groupDelicacies, @NonNull Group groupDistance,
      @NonNull Group groupScenic, @NonNull RecyclerView lineImgList,
      @NonNull RecyclerView lineLabelList, @NonNull TextView tvBusinessHours,
      @NonNull TextView tvLineContent, @NonNull TextView tvLineDelicacies,
      @NonNull TextView tvLineDistanceKm, @NonNull TextView tvLineDistanceTitle,
      @NonNull TextView tvLineTitle, @NonNull TextView tvLocation, @NonNull TextView tvTourismHours,
      @NonNull CardView viewBac, @NonNull ImageView viewDot, @NonNull View viewLine,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.clScenic = clScenic;
    this.groupDelicacies = groupDelicacies;
    this.groupDistance = groupDistance;
    this.groupScenic = groupScenic;
    this.lineImgList = lineImgList;
    this.lineLabelList = lineLabelList;
    this.tvBusinessHours = tvBusinessHours;
    this.tvLineContent = tvLineContent;
    this.tvLineDelicacies = tvLineDelicacies;
    this.tvLineDistanceKm = tvLineDistanceKm;
    this.tvLineDistanceTitle = tvLineDistanceTitle;
    this.tvLineTitle = tvLineTitle;
    this.tvLocation = tvLocation;
    this.tvTourismHours = tvTourismHours;
    this.viewBac = viewBac;
    this.viewDot = viewDot;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityGuideLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityGuideLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; attachToParent only controls the addView below. Passing
    // true with a null parent ends in a NullPointerException there.
    View root = inflater.inflate(R.layout.item_city_guide_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityGuideLineBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared failure exit: any break jumps past the return to the
    // throw. The id assigned last before that break names the view at fault.
    missingId: {
      id = R.id.cl_scenic;
      // findChildViewById is generic, so its result takes the declared type. If the layout holds a
      // different view class under this id, a ClassCastException occurs here, not the missing-view
      // error.
      ConstraintLayout clScenic = ViewBindings.findChildViewById(rootView, id);
      if (clScenic == null) {
        break missingId;
      }

      id = R.id.group_delicacies;
      // For example, if group_delicacies is absent but group_distance exists, the search stops
      // here. group_distance is never looked up, and the message names group_delicacies.
      Group groupDelicacies = ViewBindings.findChildViewById(rootView, id);
      if (groupDelicacies == null) {
        break missingId;
      }

      id = R.id.group_distance;
      Group groupDistance = ViewBindings.findChildViewById(rootView, id);
      if (groupDistance == null) {
        break missingId;
      }

      id = R.id.group_scenic;
      Group groupScenic = ViewBindings.findChildViewById(rootView, id);
      if (groupScenic == null) {
        break missingId;
      }

      id = R.id.line_img_list;
      RecyclerView lineImgList = ViewBindings.findChildViewById(rootView, id);
      if (lineImgList == null) {
        break missingId;
      }

      id = R.id.line_label_list;
      RecyclerView lineLabelList = ViewBindings.findChildViewById(rootView, id);
      if (lineLabelList == null) {
        break missingId;
      }

      id = R.id.tv_business_hours;
      TextView tvBusinessHours = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessHours == null) {
        break missingId;
      }

      id = R.id.tv_line_content;
      TextView tvLineContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLineContent == null) {
        break missingId;
      }

      id = R.id.tv_line_delicacies;
      TextView tvLineDelicacies = ViewBindings.findChildViewById(rootView, id);
      if (tvLineDelicacies == null) {
        break missingId;
      }

      id = R.id.tv_line_distance_km;
      TextView tvLineDistanceKm = ViewBindings.findChildViewById(rootView, id);
      if (tvLineDistanceKm == null) {
        break missingId;
      }

      id = R.id.tv_line_distance_title;
      TextView tvLineDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineDistanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_line_title;
      TextView tvLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTitle == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_tourism_hours;
      TextView tvTourismHours = ViewBindings.findChildViewById(rootView, id);
      if (tvTourismHours == null) {
        break missingId;
      }

      id = R.id.view_bac;
      CardView viewBac = ViewBindings.findChildViewById(rootView, id);
      if (viewBac == null) {
        break missingId;
      }

      id = R.id.view_dot;
      ImageView viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eighteen lookups succeed, so a wrong
      // root type surfaces after, not before, any missing-child error.
      return new ItemCityGuideLineBinding((ConstraintLayout) rootView, clScenic, groupDelicacies,
          groupDistance, groupScenic, lineImgList, lineLabelList, tvBusinessHours, tvLineContent,
          tvLineDelicacies, tvLineDistanceKm, tvLineDistanceTitle, tvLineTitle, tvLocation,
          tvTourismHours, viewBac, viewDot, viewLine, viewLine2);
    }
    // The numeric id held from the failed step is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
