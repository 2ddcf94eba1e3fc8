/*
 * Binds the fragment_city_list layout: a ConstraintLayout root with a RecyclerView, a
 * PullRecyclerView and a SideIndexBar. Either inflate overload inflates the layout detached,
 * attaches it only when asked and passes it to bind. bind fetches the three children by id in a
 * fixed order and throws a NullPointerException naming the first one that is absent.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.SideIndexBar;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class FragmentCityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView areaRecyclerview;

  @NonNull
  public final PullRecyclerView cityRecyclerview;

  /**
   * bind requires the view under index_bar to be a SideIndexBar; any other class there fails the
   * assignment with ClassCastException.
   */
  @NonNull
  public final SideIndexBar indexBar;

  private FragmentCityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView areaRecyclerview, @NonNull PullRecyclerView cityRecyclerview,
      @NonNull SideIndexBar indexBar) {
    this.rootView = rootView;
    this.areaRecyclerview = areaRecyclerview;
    this.cityRecyclerview = cityRecyclerview;
    this.indexBar = indexBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent without attaching lets the root's layout attributes be resolved
    // against that parent.
    View root = inflater.inflate(R.layout.fragment_city_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.area_recyclerview;
      RecyclerView areaRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (areaRecyclerview == null) {
        break missingId;
      }

      // Bound as PullRecyclerView, so a plain RecyclerView under city_recyclerview fails with
      // ClassCastException instead of reaching the missing-view message.
      id = R.id.city_recyclerview;
      PullRecyclerView cityRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (cityRecyclerview == null) {
        break missingId;
      }

      id = R.id.index_bar;
      SideIndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      // Reached only with all three children found; the root cast throws ClassCastException if the
      // top element is not a ConstraintLayout.
      return new FragmentCityListBinding((ConstraintLayout) rootView, areaRecyclerview,
          cityRecyclerview, indexBar);
    }
    // Only the first missing child is reported; after it is restored, a later missing one can
    // surface, because the later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
