/*
 * Gives typed access to the views of the activity_ai_guide layout, rooted at a ConstraintLayout.
 * inflate inflates the layout detached, adds it to a parent only when asked, and sends the root to
 * bind. bind looks up seven children by ID in field order, throws a NullPointerException naming
 * the first absent one, and otherwise builds the instance through the private constructor, so no
 * field of a returned binding is null.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityAiGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aiGuideBack;

  /**
   * Each field matches one R.id reference in bind; renaming an ID in the layout means renaming the
   * field and that reference together.
   */
  @NonNull
  public final ImageView aiGuideBwg;

  @NonNull
  public final ImageView aiGuideEarth;

  @NonNull
  public final TextView aiGuideLocation;

  @NonNull
  public final ImageView aiGuideReseale;

  @NonNull
  public final ImageView aiGuideSchool;

  /**
   * The only FrameLayout here; aiGuideLocation is the only TextView and the other five children
   * are ImageViews.
   */
  @NonNull
  public final FrameLayout aiGuideToHome;

  /**
   * Called only from bind after every lookup has succeeded; it stores the references in parameter
   * order.
   */
  private ActivityAiGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aiGuideBack, @NonNull ImageView aiGuideBwg,
      @NonNull ImageView aiGuideEarth, @NonNull TextView aiGuideLocation,
      @NonNull ImageView aiGuideReseale, @NonNull ImageView aiGuideSchool,
      @NonNull FrameLayout aiGuideToHome) {
    this.rootView = rootView;
    this.aiGuideBack = aiGuideBack;
    this.aiGuideBwg = aiGuideBwg;
    this.aiGuideEarth = aiGuideEarth;
    this.aiGuideLocation = aiGuideLocation;
    this.aiGuideReseale = aiGuideReseale;
    this.aiGuideSchool = aiGuideSchool;
    this.aiGuideToHome = aiGuideToHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's root is returned rather than parent; parent only lends
    // layout params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiGuideBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // Example: if ai_guide_location is absent, the back, bwg and earth lookups pass, id holds
    // R.id.ai_guide_location at the break, and later views are never checked.
    missingId: {
      id = R.id.ai_guide_back;
      ImageView aiGuideBack = ViewBindings.findChildViewById(rootView, id);
      if (aiGuideBack == null) {
        break missingId;
      }

      id = R.id.ai_guide_bwg;
      ImageView aiGuideBwg = ViewBindings.findChildViewById(rootView, id);
      if (aiGuideBwg == null) {
        break missingId;
      }

      id = R.id.ai_guide_earth;
      ImageView aiGuideEarth = ViewBindings.findChildViewById(rootView, id);
      if (aiGuideEarth == null) {
        break missingId;
      }

      id = R.id.ai_guide_location;
      TextView aiGuideLocation = ViewBindings.findChildViewById(rootView, id);
      if (aiGuideLocation == null) {
        break missingId;
      }

      id = R.id.ai_guide_reseale;
      ImageView aiGuideReseale = ViewBindings.findChildViewById(rootView, id);
      if (aiGuideReseale == null) {
        break missingId;
      }

      id = R.id.ai_guide_school;
      ImageView aiGuideSchool = ViewBindings.findChildViewById(rootView, id);
      if (aiGuideSchool == null) {
        break missingId;
      }

      id = R.id.ai_guide_to_home;
      FrameLayout aiGuideToHome = ViewBindings.findChildViewById(rootView, id);
      if (aiGuideToHome == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityAiGuideBinding((ConstraintLayout) rootView, aiGuideBack, aiGuideBwg,
          aiGuideEarth, aiGuideLocation, aiGuideReseale, aiGuideSchool, aiGuideToHome);
    }
    // Turns the failed numeric ID into its resource name so the exception message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
