/*
 * Binds the fragment_city_gudie_line layout: a LinearLayout root holding a NestedScrollView, two
 * RecyclerViews and a TextView. Callers get an instance from inflate, which builds the view and
 * passes it to bind, or call bind directly on a view they already have. bind resolves each child
 * by id in declaration order and stops at the first absent one with a NullPointerException naming
 * it.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class FragmentCityGudieLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only checks that a view with this id exists somewhere under the root; how the two lists
   * sit relative to this scroll view is set by the layout, not here.
   */
  @NonNull
  public final NestedScrollView lineScroll;

  @NonNull
  public final RecyclerView listDays;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDistance;

  private FragmentCityGudieLineBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView lineScroll, @NonNull RecyclerView listDays,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDistance) {
    this.rootView = rootView;
    this.lineScroll = lineScroll;
    this.listDays = listDays;
    this.recyclerView = recyclerView;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityGudieLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityGudieLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_city_gudie_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityGudieLineBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.line_scroll;
      NestedScrollView lineScroll = ViewBindings.findChildViewById(rootView, id);
      if (lineScroll == null) {
        break missingId;
      }

      // listDays and recyclerView share the RecyclerView type, so if the layout swapped their ids
      // both would still bind without error; only the id decides which field gets which list.
      id = R.id.list_days;
      RecyclerView listDays = ViewBindings.findChildViewById(rootView, id);
      if (listDays == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // All four lookups have succeeded by now; the root must also be a LinearLayout, or the cast
      // throws ClassCastException.
      return new FragmentCityGudieLineBinding((LinearLayout) rootView, lineScroll, listDays,
          recyclerView, tvDistance);
    }
    // getResourceName turns the saved int id into a package:type/entry string, so the message
    // names, for example, id/tv_distance rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
