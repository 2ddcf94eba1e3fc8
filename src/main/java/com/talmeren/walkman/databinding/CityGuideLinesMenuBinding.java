/*
 * Binds the lines menu layout: a LinearLayout root holding a PullRecyclerView and a close
 * LinearLayout. inflate builds the view tree and hands it to bind. bind looks up each required
 * child by id and either returns a binding holding all of them or throws, naming the first id not
 * found.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class CityGuideLinesMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullRecyclerView linesRecyclerView;

  @NonNull
  public final LinearLayout llLinesClose;

  private CityGuideLinesMenuBinding(@NonNull LinearLayout rootView,
      @NonNull PullRecyclerView linesRecyclerView, @NonNull LinearLayout llLinesClose) {
    this.rootView = rootView;
    this.linesRecyclerView = linesRecyclerView;
    this.llLinesClose = llLinesClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityGuideLinesMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityGuideLinesMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout params without
    // attaching; attaching, when asked for, happens on the next lines. Passing true for
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.city_guide_lines_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityGuideLinesMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so a break leaves id on the view that failed; the
    // lookups run in field order.
    missingId: {
      id = R.id.lines_recyclerView;
      PullRecyclerView linesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (linesRecyclerView == null) {
        break missingId;
      }

      id = R.id.ll_lines_close;
      LinearLayout llLinesClose = ViewBindings.findChildViewById(rootView, id);
      if (llLinesClose == null) {
        break missingId;
      }

      return new CityGuideLinesMenuBinding((LinearLayout) rootView, linesRecyclerView,
          llLinesClose);
    }
    // Turns the failing numeric id into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
