/*
 * Binds research_map_level_one_view, a RelativeLayout-rooted layout whose thirteen required
 * children include image views, a CircleImageView, a plain View, text and container layouts. Both
 * inflate overloads route through bind, which looks up each id in declaration order. bind returns
 * a binding only when all ids are present; otherwise it throws a NullPointerException naming the
 * first absent id. getRoot returns the top RelativeLayout.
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

public final class ResearchMapLevelOneViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hiddeMarker;

  @NonNull
  public final ImageView imCenterStar;

  @NonNull
  public final ImageView imCenterStar1;

  @NonNull
  public final ImageView imCenterStar2;

  /**
   * The view under level_bac_center must be a CircleImageView or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView levelBacCenter;

  @NonNull
  public final LinearLayout linStarCenter;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup; the other fields
   * require a specific class.
   */
  @NonNull
  public final View markerCenterLine;

  @NonNull
  public final RelativeLayout markerCenterLock;

  @NonNull
  public final RelativeLayout markerLevel;

  @NonNull
  public final ImageView markerLockB;

  @NonNull
  public final TextView markerTitle;

  @NonNull
  public final RelativeLayout reMarkerTitle;

  @NonNull
  public final RelativeLayout reScenicCenter;

  private ResearchMapLevelOneViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hiddeMarker, @NonNull ImageView imCenterStar,
      @NonNull ImageView imCenterStar1, @NonNull ImageView imCenterStar2,
      @NonNull CircleImageView levelBacCenter, @NonNull LinearLayout linStarCenter,
      @NonNull View markerCenterLine, @NonNull RelativeLayout markerCenterLock,
      @NonNull RelativeLayout markerLevel, @NonNull ImageView markerLockB,
      @NonNull TextView markerTitle, @NonNull RelativeLayout reMarkerTitle,
      @NonNull RelativeLayout reScenicCenter) {
    this.rootView = rootView;
    this.hiddeMarker = hiddeMarker;
    this.imCenterStar = imCenterStar;
    this.imCenterStar1 = imCenterStar1;
    this.imCenterStar2 = imCenterStar2;
    this.levelBacCenter = levelBacCenter;
    this.linStarCenter = linStarCenter;
    this.markerCenterLine = markerCenterLine;
    this.markerCenterLock = markerCenterLock;
    this.markerLevel = markerLevel;
    this.markerLockB = markerLockB;
    this.markerTitle = markerTitle;
    this.reMarkerTitle = reMarkerTitle;
    this.reScenicCenter = reScenicCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResearchMapLevelOneViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResearchMapLevelOneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for it, while
    // the explicit addView below controls attachment. A true flag with a null parent fails there
    // with NullPointerException.
    View root = inflater.inflate(R.layout.research_map_level_one_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResearchMapLevelOneViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step records its id before searching, so the code after the block always reports the
    // one that came back null. For example, with marker_lock_b missing, the ids from hidde_marker
    // through marker_level resolve and the block exits at marker_lock_b. marker_title,
    // re_marker_title and re_scenic_center are then skipped.
    missingId: {
      id = R.id.hidde_marker;
      ImageView hiddeMarker = ViewBindings.findChildViewById(rootView, id);
      if (hiddeMarker == null) {
        break missingId;
      }

      id = R.id.im_center_star;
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

      id = R.id.level_bac_center;
      CircleImageView levelBacCenter = ViewBindings.findChildViewById(rootView, id);
      if (levelBacCenter == null) {
        break missingId;
      }

      id = R.id.lin_star_center;
      LinearLayout linStarCenter = ViewBindings.findChildViewById(rootView, id);
      if (linStarCenter == null) {
        break missingId;
      }

      id = R.id.marker_center_line;
      View markerCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (markerCenterLine == null) {
        break missingId;
      }

      id = R.id.marker_center_lock;
      RelativeLayout markerCenterLock = ViewBindings.findChildViewById(rootView, id);
      if (markerCenterLock == null) {
        break missingId;
      }

      id = R.id.marker_level;
      RelativeLayout markerLevel = ViewBindings.findChildViewById(rootView, id);
      if (markerLevel == null) {
        break missingId;
      }

      id = R.id.marker_lock_b;
      ImageView markerLockB = ViewBindings.findChildViewById(rootView, id);
      if (markerLockB == null) {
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

      // The root cast requires the layout's top element to be a RelativeLayout; otherwise it
      // throws ClassCastException.
      return new ResearchMapLevelOneViewBinding((RelativeLayout) rootView, hiddeMarker, imCenterStar,
          imCenterStar1, imCenterStar2, levelBacCenter, linStarCenter, markerCenterLine,
          markerCenterLock, markerLevel, markerLockB, markerTitle, reMarkerTitle, reScenicCenter);
    }
    // The resource name has the package:type/entry form, so the message ends in id/ followed by
    // the missing entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
