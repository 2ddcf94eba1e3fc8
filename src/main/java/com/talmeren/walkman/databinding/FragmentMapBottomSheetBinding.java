/*
 * Binds the bottom sheet layout, whose RelativeLayout root contains another RelativeLayout, a tab
 * bar and a ViewPager2. inflate builds the tree from fragment_map_bottom_sheet and hands it to
 * bind, which looks up the three children by id and throws NullPointerException naming the first
 * one it cannot find.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talmeren.walkman.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMapBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final TabLayout cityWalkTab;

  @NonNull
  public final ViewPager2 cityWalkViewPager;

  /**
   * Reached only through bind, after all three lookups returned non-null views.
   */
  private FragmentMapBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull TabLayout cityWalkTab,
      @NonNull ViewPager2 cityWalkViewPager) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.cityWalkTab = cityWalkTab;
    this.cityWalkViewPager = cityWalkViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so root is the layout root, then attaches it by hand;
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentMapBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks bottom_sheet, then city_walk_tab, then city_walk_viewPager, each id being stored before
   * its lookup.
   */
  @NonNull
  public static FragmentMapBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.city_walk_tab;
      TabLayout cityWalkTab = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkTab == null) {
        break missingId;
      }

      id = R.id.city_walk_viewPager;
      ViewPager2 cityWalkViewPager = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkViewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FragmentMapBottomSheetBinding((RelativeLayout) rootView, bottomSheet, cityWalkTab,
          cityWalkViewPager);
    }
    // Resolves the id of the first missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
