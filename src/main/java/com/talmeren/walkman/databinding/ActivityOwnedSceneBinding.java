/*
 * Gives typed access to the activity_owned_scene layout: a tab strip, a pager, and a toolbar that
 * is bound through its own LayoutToolbarBinding. bind runs three lookups in order. The toolbar
 * lookup yields a plain View, which is wrapped by LayoutToolbarBinding.bind before the pager is
 * looked up, so whatever that call does with the view happens before viewPager2 is checked.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talmeren.walkman.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityOwnedSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds the nested binding for the included toolbar, so its inner views are reached through this
   * object's fields rather than looked up again.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityOwnedSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull LayoutToolbarBinding toolbar,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOwnedSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOwnedSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_owned_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOwnedSceneBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View, since its inner views belong to the toolbar's own binding; it must
      // be non-null before it is passed on.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityOwnedSceneBinding((ConstraintLayout) rootView, tabLayout, binding_toolbar,
          viewPager2);
    }
    // Example: if viewPager2 is absent, the message names <package>:id/viewPager2, after the
    // toolbar has already been bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
