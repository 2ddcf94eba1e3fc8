/*
 * Inflates or wraps a layout tree whose root is a RelativeLayout and returns an object holding
 * final, typed references to twenty-one of the root's descendants, each looked up once by id. Both
 * inflate overloads end in bind, which is the only place lookups happen, so reading a field later
 * costs no further search. bind fails as a whole if any one id is absent, which means every public
 * field is set once an instance exists. The references belong to the one tree that was bound, and
 * a second copy of the layout needs its own inflate or bind call.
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
 * Final, with a private constructor, so instances come only from bind, either directly or through
 * one of the inflate methods.
 */
public final class ResearchMapLevelTwoViewBinding implements ViewBinding {
  /**
   * The tree's root, kept private and exposed through getRoot; every public field is a view found
   * below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three left and three right star ImageViews use ids im_left_star, im_left_star1,
   * im_left_star2 and the matching right ids; being public and final, callers read them directly
   * but cannot replace them.
   */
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
   * Declared as the app's CircleImageView, so the view at level_bac_left must be of that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView levelBacLeft;

  @NonNull
  public final CircleImageView levelBacRight;

  @NonNull
  public final LinearLayout linStarLeft;

  @NonNull
  public final LinearLayout linStarRight;

  /**
   * Like the CircleImageView fields, this must be a DashLineView in the layout, or bind fails at
   * its assignment.
   */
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
   * The only TextView in this binding, found at marker_title.
   */
  @NonNull
  public final TextView markerTitle;

  @NonNull
  public final RelativeLayout reMarkerTitle;

  @NonNull
  public final RelativeLayout reScenicLeft;

  @NonNull
  public final RelativeLayout reScenicRight;

  /**
   * Only stores what it is given, in the order bind finds the views; bind has already rejected any
   * null, so nothing here needs checking.
   */
  private ResearchMapLevelTwoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imLeftStar, @NonNull ImageView imLeftStar1, @NonNull ImageView imLeftStar2,
      @NonNull ImageView imRightStar, @NonNull ImageView imRightStar1,
      @NonNull ImageView imRightStar2, @NonNull CircleImageView levelBacLeft,
      @NonNull CircleImageView levelBacRight, @NonNull LinearLayout linStarLeft,
      @NonNull LinearLayout linStarRight, @NonNull DashLineView markerLeftLine,
      @NonNull RelativeLayout markerLeftLock, @NonNull RelativeLayout markerLevel,
      @NonNull RelativeLayout markerLine, @NonNull ImageView markerLockB,
      @NonNull DashLineView markerRightLine, @NonNull RelativeLayout markerRightLock,
      @NonNull TextView markerTitle, @NonNull RelativeLayout reMarkerTitle,
      @NonNull RelativeLayout reScenicLeft, @NonNull RelativeLayout reScenicRight) {
    this.rootView = rootView;
    this.imLeftStar = imLeftStar;
    this.imLeftStar1 = imLeftStar1;
    this.imLeftStar2 = imLeftStar2;
    this.imRightStar = imRightStar;
    this.imRightStar1 = imRightStar1;
    this.imRightStar2 = imRightStar2;
    this.levelBacLeft = levelBacLeft;
    this.levelBacRight = levelBacRight;
    this.linStarLeft = linStarLeft;
    this.linStarRight = linStarRight;
    this.markerLeftLine = markerLeftLine;
    this.markerLeftLock = markerLeftLock;
    this.markerLevel = markerLevel;
    this.markerLine = markerLine;
    this.markerLockB = markerLockB;
    this.markerRightLine = markerRightLine;
    this.markerRightLock = markerRightLock;
    this.markerTitle = markerTitle;
    this.reMarkerTitle = reMarkerTitle;
    this.reScenicLeft = reScenicLeft;
    this.reScenicRight = reScenicRight;
  }

  /**
   * Returns the root as a RelativeLayout rather than a plain View, so callers can use its
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResearchMapLevelTwoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResearchMapLevelTwoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attach to false lets the inflater build the root's LayoutParams
    // from parent while the returned view stays the layout root; with attach set to true, inflate
    // would return parent itself and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.research_map_level_two_view, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the same lookups happen whether or not the root is in a
    // parent.
    return bind(root);
  }

  /**
   * Works on any tree already built from this layout, not only one from inflate; rootView must be
   * a RelativeLayout, and that cast is checked only after all twenty-one lookups succeed.
   */
  @NonNull
  public static ResearchMapLevelTwoViewBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, which decides the id the error names: if
      // im_left_star1 and marker_title are both absent, the block exits at im_left_star1 and
      // marker_title is never checked.
      id = R.id.im_left_star;
      // findChildViewById searches the views below rootView, not rootView itself, and gives null
      // when none carries the id.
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

      id = R.id.level_bac_left;
      // The generic result is cast to CircleImageView at this assignment, so a view of another
      // class under this id throws ClassCastException instead of taking the null branch.
      CircleImageView levelBacLeft = ViewBindings.findChildViewById(rootView, id);
      if (levelBacLeft == null) {
        break missingId;
      }

      id = R.id.level_bac_right;
      CircleImageView levelBacRight = ViewBindings.findChildViewById(rootView, id);
      if (levelBacRight == null) {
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

      id = R.id.marker_left_line;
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

      // Reached only when all twenty-one lookups returned non-null; the root cast here is the last
      // step that can fail.
      return new ResearchMapLevelTwoViewBinding((RelativeLayout) rootView, imLeftStar, imLeftStar1,
          imLeftStar2, imRightStar, imRightStar1, imRightStar2, levelBacLeft, levelBacRight,
          linStarLeft, linStarRight, markerLeftLine, markerLeftLock, markerLevel, markerLine,
          markerLockB, markerRightLine, markerRightLock, markerTitle, reMarkerTitle, reScenicLeft,
          reScenicRight);
    }
    // Reached only through a break, so id still holds the first id whose lookup gave null;
    // getResourceName turns it into the package:type/entry form, so a missing re_scenic_right
    // yields a name ending in id/re_scenic_right.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException carries that name, so a layout lacking a required view
    // fails when bind runs, not later when a field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
