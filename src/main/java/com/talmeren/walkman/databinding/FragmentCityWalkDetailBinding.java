/*
 * Binds the fragment_city_walk_detail layout: a RelativeLayout root with a RecyclerView, a
 * LinearLayout and three TextViews. Calls to inflate end in bind, which resolves the five children
 * by id in a fixed order. The binding exists only if all five are found; otherwise a
 * NullPointerException names the first missing id. The fields are final, so a binding refers to
 * the same view objects for its whole lifetime.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class FragmentCityWalkDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentList;

  /**
   * A container found by id; the three TextViews are looked up from the root as well, so they bind
   * whether or not they sit inside this LinearLayout.
   */
  @NonNull
  public final LinearLayout linTop;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvBc;

  @NonNull
  public final TextView tvBdr;

  private FragmentCityWalkDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentList, @NonNull LinearLayout linTop, @NonNull TextView tvAll,
      @NonNull TextView tvBc, @NonNull TextView tvBdr) {
    this.rootView = rootView;
    this.fragmentList = fragmentList;
    this.linTop = linTop;
    this.tvAll = tvAll;
    this.tvBc = tvBc;
    this.tvBdr = tvBdr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityWalkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityWalkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so a parent only supplies layout params; the flag check below
    // decides whether it is attached.
    View root = inflater.inflate(R.layout.fragment_city_walk_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityWalkDetailBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // Checked first, so if the list and any other child are both absent, the error names
      // fragment_list.
      id = R.id.fragment_list;
      RecyclerView fragmentList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentList == null) {
        break missingId;
      }

      id = R.id.lin_top;
      LinearLayout linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      // tv_all, tv_bc and tv_bdr are all TextViews, so only their ids, not their types, keep the
      // three fields from being mixed up.
      id = R.id.tv_bc;
      TextView tvBc = ViewBindings.findChildViewById(rootView, id);
      if (tvBc == null) {
        break missingId;
      }

      id = R.id.tv_bdr;
      TextView tvBdr = ViewBindings.findChildViewById(rootView, id);
      if (tvBdr == null) {
        break missingId;
      }

      // All five lookups succeeded; the root must still be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new FragmentCityWalkDetailBinding((RelativeLayout) rootView, fragmentList, linTop,
          tvAll, tvBc, tvBdr);
    }
    // id holds the last id tried, which is the one whose lookup returned null, e.g. id/tv_bc if
    // that view alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
