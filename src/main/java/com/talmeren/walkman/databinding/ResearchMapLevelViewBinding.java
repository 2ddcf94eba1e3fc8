/*
 * Binds a tree inflated from research_map_level_view, whose root must be a RelativeLayout, keeping
 * final typed references to twenty-nine descendant views arranged in center, left and right groups
 * plus shared marker and title views. Each inflate path ends in bind, which looks up every id once
 * in a fixed order and builds the object only if all are present. If one is absent, bind stops at
 * that id and throws with its resource name, so a caller never holds a partly filled binding.
 * Fields point into the one tree that was bound, and each new copy of the layout needs its own
 * binding.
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
import com.talmeren.walkman.lding.widget.CircleImageView;
import com.talmeren.walkman.lding.widget.DashLineView;

/**
 * No public constructor; bind is the only way an instance is made, whether called directly or
 * through inflate.
 */
public final class ResearchMapLevelViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the twenty-nine public fields all lie below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Three center star ImageViews at im_center_star, im_center_star1 and im_center_star2; the left
   * and right groups below follow the same id pattern.
   */
  @NonNull
  public final ImageView imCenterStar;

  @NonNull
  public final ImageView imCenterStar1;

  @NonNull
  public final ImageView imCenterStar2;

  @NonNull
  public final ImageView imLeftStar;

  @NonNull
  public final ImageView imLeftStar1;

  @NonNull
  public final ImageView imLeftStar2;

  @NonNull
  public final ImageView imRightStar;

  @NonNull
  public final ImageView imRightStar1;

  @NonNull
  public final ImageView imRightStar2;

  /**
   * Center, left and right level views are declared as the app's CircleImageView, so the layout
   * must use that class at each level_bac id, or bind throws ClassCastException at the matching
   * assignment.
   */
  @NonNull
  public final CircleImageView levelBacCenter;

  @NonNull
  public final CircleImageView levelBacLeft;

  @NonNull
  public final CircleImageView levelBacRight;

  /**
   * The three star LinearLayouts, one for each side, found at lin_star_center, lin_star_left and
   * lin_star_right.
   */
  @NonNull
  public final LinearLayout linStarCenter;

  @NonNull
  public final LinearLayout linStarLeft;

  @NonNull
  public final LinearLayout linStarRight;

  /**
   * Declared as plain View, so any view class at marker_center_line is accepted, unlike the left
   * and right lines, which must be DashLineView.
   */
  @NonNull
  public final View markerCenterLine;

  /**
   * The three lock containers, center, left and right, are RelativeLayouts found at their
   * marker_*_lock ids.
   */
  @NonNull
  public final RelativeLayout markerCenterLock;

  @NonNull
  public final DashLineView markerLeftLine;

  @NonNull
  public final RelativeLayout markerLeftLock;

  @NonNull
  public final RelativeLayout markerLevel;

  @NonNull
  public final RelativeLayout markerLine;

  @NonNull
  public final ImageView markerLockB;

  @NonNull
  public final DashLineView markerRightLine;

  @NonNull
  public final RelativeLayout markerRightLock;

  /**
   * The only TextView in this binding, at marker_title.
   */
  @NonNull
  public final TextView markerTitle;

  @NonNull
  public final RelativeLayout reMarkerTitle;

  /**
   * The three scenic containers at re_scenic_center, re_scenic_left and re_scenic_right close the
   * lookup order in bind.
   */
  @NonNull
  public final RelativeLayout reScenicCenter;

  @NonNull
  public final RelativeLayout reScenicLeft;

  @NonNull
  public final RelativeLayout reScenicRight;

  /**
   * Parameters arrive in bind's lookup order, and each one is stored unchanged; presence and type
   * were settled in bind before this call.
   */
  private ResearchMapLevelViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imCenterStar, @NonNull ImageView imCenterStar1,
      @NonNull ImageView imCenterStar2, @NonNull ImageView imLeftStar,
      @NonNull ImageView imLeftStar1, @NonNull ImageView imLeftStar2,
      @NonNull ImageView imRightStar, @NonNull ImageView imRightStar1,
      @NonNull ImageView imRightStar2, @NonNull CircleImageView levelBacCenter,
      @NonNull CircleImageView levelBacLeft, @NonNull CircleImageView levelBacRight,
      @NonNull LinearLayout linStarCenter, @NonNull LinearLayout linStarLeft,
      @NonNull LinearLayout linStarRight, @NonNull View markerCenterLine,
      @NonNull RelativeLayout markerCenterLock, @NonNull DashLineView markerLeftLine,
      @NonNull RelativeLayout markerLeftLock, @NonNull RelativeLayout markerLevel,
      @NonNull RelativeLayout markerLine, @NonNull ImageView markerLockB,
      @NonNull DashLineView markerRightLine, @NonNull RelativeLayout markerRightLock,
      @NonNull TextView markerTitle, @NonNull RelativeLayout reMarkerTitle,
      @NonNull RelativeLayout reScenicCenter, @NonNull RelativeLayout reScenicLeft,
      @NonNull RelativeLayout reScenicRight) {
    this.rootView = rootView;
    this.imCenterStar = imCenterStar;
    this.imCenterStar1 = imCenterStar1;
    this.imCenterStar2 = imCenterStar2;
    this.imLeftStar = imLeftStar;
    this.imLeftStar1 = imLeftStar1;
    this.imLeftStar2 = imLeftStar2;
    this.imRightStar = imRightStar;
    this.imRightStar1 = imRightStar1;
    this.imRightStar2 = imRightStar2;
    this.levelBacCenter = levelBacCenter;
    this.levelBacLeft = levelBacLeft;
    this.levelBacRight = levelBacRight;
    this.linStarCenter = linStarCenter;
    this.linStarLeft = linStarLeft;
    this.linStarRight = linStarRight;
    this.markerCenterLine = markerCenterLine;
    this.markerCenterLock = markerCenterLock;
    this.markerLeftLine = markerLeftLine;
    this.markerLeftLock = markerLeftLock;
    this.markerLevel = markerLevel;
    this.markerLine = markerLine;
    this.markerLockB = markerLockB;
    this.markerRightLine = markerRightLine;
    this.markerRightLock = markerRightLock;
    this.markerTitle = markerTitle;
    this.reMarkerTitle = reMarkerTitle;
    this.reScenicCenter = reScenicCenter;
    this.reScenicLeft = reScenicLeft;
    this.reScenicRight = reScenicRight;
  }

  /**
   * Exposes the root as a RelativeLayout, so layout-specific calls on it need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResearchMapLevelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container LayoutParams and is not attached; the caller must
    // add it somewhere to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResearchMapLevelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach forced to false gives the root LayoutParams made by
    // parent and keeps the returned view as the layout root; if the inflater attached it, the
    // result would be parent, and bind would look for these ids in the wrong place.
    View root = inflater.inflate(R.layout.research_map_level_view, parent, false);
    // Attaching here, after inflation, needs parent to be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the lookups are the same whether or not the root has a
    // parent.
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout; the root must be a RelativeLayout, but the cast is
   * checked only once all twenty-nine lookups have passed.
   */
  @NonNull
  public static ResearchMapLevelViewBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in alphabetical order, so with several absent the error names the earliest
      // one: if im_right_star and re_scenic_left are both absent, the block exits at im_right_star
      // and re_scenic_left is never looked up.
      id = R.id.im_center_star;
      // findChildViewById looks through the views below rootView, not rootView itself, and gives
      // null when no view has the id.
      ImageView imCenterStar = ViewBindings.findChildViewById(rootView, id);
      if (imCenterStar == null) {
        break missingId;
      }

      id = R.id.im_center_star1;
      ImageView imCenterStar1 = ViewBindings.findChildViewById(rootView, id);
      if (imCenterStar1 == null) {
        break missingId;
      }

      id = R.id.im_center_star2;
      ImageView imCenterStar2 = ViewBindings.findChildViewById(rootView, id);
      if (imCenterStar2 == null) {
        break missingId;
      }

      id = R.id.im_left_star;
      ImageView imLeftStar = ViewBindings.findChildViewById(rootView, id);
      if (imLeftStar == null) {
        break missingId;
      }

      id = R.id.im_left_star1;
      ImageView imLeftStar1 = ViewBindings.findChildViewById(rootView, id);
      if (imLeftStar1 == null) {
        break missingId;
      }

      id = R.id.im_left_star2;
      ImageView imLeftStar2 = ViewBindings.findChildViewById(rootView, id);
      if (imLeftStar2 == null) {
        break missingId;
      }

      id = R.id.im_right_star;
      ImageView imRightStar = ViewBindings.findChildViewById(rootView, id);
      if (imRightStar == null) {
        break missingId;
      }

      id = R.id.im_right_star1;
      ImageView imRightStar1 = ViewBindings.findChildViewById(rootView, id);
      if (imRightStar1 == null) {
        break missingId;
      }

      id = R.id.im_right_star2;
      ImageView imRightStar2 = ViewBindings.findChildViewById(rootView, id);
      if (imRightStar2 == null) {
        break missingId;
      }

      id = R.id.level_bac_center;
      // The generic lookup result is cast to CircleImageView here, so a wrong class under
      // level_bac_center throws ClassCastException instead of reaching the null test.
      CircleImageView levelBacCenter = ViewBindings.findChildViewById(rootView, id);
      if (levelBacCenter == null) {
        break missingId;
      }

      id = R.id.level_bac_left;
      CircleImageView levelBacLeft = ViewBindings.findChildViewById(rootView, id);
      if (levelBacLeft == null) {
        break missingId;
      }

      id = R.id.level_bac_right;
      CircleImageView levelBacRight = ViewBindings.findChildViewById(rootView, id);
      if (levelBacRight == null) {
        break missingId;
      }

      id = R.id.lin_star_center;
      LinearLayout linStarCenter = ViewBindings.findChildViewById(rootView, id);
      if (linStarCenter == null) {
        break missingId;
      }

      id = R.id.lin_star_left;
      LinearLayout linStarLeft = ViewBindings.findChildViewById(rootView, id);
      if (linStarLeft == null) {
        break missingId;
      }

      id = R.id.lin_star_right;
      LinearLayout linStarRight = ViewBindings.findChildViewById(rootView, id);
      if (linStarRight == null) {
        break missingId;
      }

      id = R.id.marker_center_line;
      // Because the target type is View, this lookup can fail only by returning null, never by a
      // class mismatch.
      View markerCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (markerCenterLine == null) {
        break missingId;
      }

      id = R.id.marker_center_lock;
      RelativeLayout markerCenterLock = ViewBindings.findChildViewById(rootView, id);
      if (markerCenterLock == null) {
        break missingId;
      }

      id = R.id.marker_left_line;
      // Cast to DashLineView at this assignment, so the layout's view at marker_left_line must be
      // of that class.
      DashLineView markerLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (markerLeftLine == null) {
        break missingId;
      }

      id = R.id.marker_left_lock;
      RelativeLayout markerLeftLock = ViewBindings.findChildViewById(rootView, id);
      if (markerLeftLock == null) {
        break missingId;
      }

      id = R.id.marker_level;
      RelativeLayout markerLevel = ViewBindings.findChildViewById(rootView, id);
      if (markerLevel == null) {
        break missingId;
      }

      id = R.id.marker_line;
      RelativeLayout markerLine = ViewBindings.findChildViewById(rootView, id);
      if (markerLine == null) {
        break missingId;
      }

      id = R.id.marker_lock_b;
      ImageView markerLockB = ViewBindings.findChildViewById(rootView, id);
      if (markerLockB == null) {
        break missingId;
      }

      id = R.id.marker_right_line;
      DashLineView markerRightLine = ViewBindings.findChildViewById(rootView, id);
      if (markerRightLine == null) {
        break missingId;
      }

      id = R.id.marker_right_lock;
      RelativeLayout markerRightLock = ViewBindings.findChildViewById(rootView, id);
      if (markerRightLock == null) {
        break missingId;
      }

      id = R.id.marker_title;
      TextView markerTitle = ViewBindings.findChildViewById(rootView, id);
      if (markerTitle == null) {
        break missingId;
      }

      id = R.id.re_marker_title;
      RelativeLayout reMarkerTitle = ViewBindings.findChildViewById(rootView, id);
      if (reMarkerTitle == null) {
        break missingId;
      }

      id = R.id.re_scenic_center;
      RelativeLayout reScenicCenter = ViewBindings.findChildViewById(rootView, id);
      if (reScenicCenter == null) {
        break missingId;
      }

      id = R.id.re_scenic_left;
      RelativeLayout reScenicLeft = ViewBindings.findChildViewById(rootView, id);
      if (reScenicLeft == null) {
        break missingId;
      }

      id = R.id.re_scenic_right;
      RelativeLayout reScenicRight = ViewBindings.findChildViewById(rootView, id);
      if (reScenicRight == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the cast of rootView to RelativeLayout
      // is the last thing that can fail.
      return new ResearchMapLevelViewBinding((RelativeLayout) rootView, imCenterStar, imCenterStar1,
          imCenterStar2, imLeftStar, imLeftStar1, imLeftStar2, imRightStar, imRightStar1,
          imRightStar2, levelBacCenter, levelBacLeft, levelBacRight, linStarCenter, linStarLeft,
          linStarRight, markerCenterLine, markerCenterLock, markerLeftLine, markerLeftLock,
          markerLevel, markerLine, markerLockB, markerRightLine, markerRightLock, markerTitle,
          reMarkerTitle, reScenicCenter, reScenicLeft, reScenicRight);
    }
    // Only a break leads here, so id is the first id whose lookup gave null; getResourceName gives
    // the package:type/entry form, so a missing marker_center_lock yields a name ending in
    // id/marker_center_lock.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException names the missing view, so a layout lacking any required id fails
    // at bind time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
