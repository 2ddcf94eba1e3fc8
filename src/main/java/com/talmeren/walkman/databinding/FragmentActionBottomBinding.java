/*
 * Binds the fragment_action_bottom layout: a RelativeLayout root holding a FrameLayout, a
 * PullRecyclerView, an ImageView, two TextViews, a CardView and a nested RelativeLayout. inflate
 * always routes through bind, which resolves the seven children by id one after another. bind then
 * either returns a binding with every field set or throws, naming the first id it could not find.
 * The binding only holds the views; it keeps no other state and does nothing with them beyond
 * handing them out.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class FragmentActionBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout cityWalkActionBack;

  @NonNull
  public final PullRecyclerView cityWalkActionCityList;

  @NonNull
  public final ImageView cityWalkActionTips;

  @NonNull
  public final TextView cityWalkLocation;

  @NonNull
  public final CardView openLocationView;

  /**
   * Unlike the root, this RelativeLayout is a descendant located by its own id in bind, so it is a
   * different view from getRoot().
   */
  @NonNull
  public final RelativeLayout reTitle;

  @NonNull
  public final TextView tvOpenLocation;

  private FragmentActionBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout cityWalkActionBack, @NonNull PullRecyclerView cityWalkActionCityList,
      @NonNull ImageView cityWalkActionTips, @NonNull TextView cityWalkLocation,
      @NonNull CardView openLocationView, @NonNull RelativeLayout reTitle,
      @NonNull TextView tvOpenLocation) {
    this.rootView = rootView;
    this.cityWalkActionBack = cityWalkActionBack;
    this.cityWalkActionCityList = cityWalkActionCityList;
    this.cityWalkActionTips = cityWalkActionTips;
    this.cityWalkLocation = cityWalkLocation;
    this.openLocationView = openLocationView;
    this.reTitle = reTitle;
    this.tvOpenLocation = tvOpenLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent, so the view gets no parent-derived layout params and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means a null parent is accepted only while
    // attachToParent is false; with true the call fails at addView.
    View root = inflater.inflate(R.layout.fragment_action_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionBottomBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error code,
    // carrying the id most recently stored in id.
    missingId: {
      id = R.id.city_walk_action_back;
      FrameLayout cityWalkActionBack = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkActionBack == null) {
        break missingId;
      }

      // The order of lookups only affects error reporting: if this list and a later view were both
      // absent, this id is the one named.
      id = R.id.city_walk_action_city_list;
      PullRecyclerView cityWalkActionCityList = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkActionCityList == null) {
        break missingId;
      }

      id = R.id.city_walk_action_tips;
      ImageView cityWalkActionTips = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkActionTips == null) {
        break missingId;
      }

      id = R.id.city_walk_location;
      TextView cityWalkLocation = ViewBindings.findChildViewById(rootView, id);
      if (cityWalkLocation == null) {
        break missingId;
      }

      id = R.id.open_location_view;
      CardView openLocationView = ViewBindings.findChildViewById(rootView, id);
      if (openLocationView == null) {
        break missingId;
      }

      id = R.id.re_title;
      RelativeLayout reTitle = ViewBindings.findChildViewById(rootView, id);
      if (reTitle == null) {
        break missingId;
      }

      id = R.id.tv_open_location;
      TextView tvOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLocation == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every constructor argument is non-null;
      // the root cast throws ClassCastException if the top element is not a RelativeLayout.
      return new FragmentActionBottomBinding((RelativeLayout) rootView, cityWalkActionBack,
          cityWalkActionCityList, cityWalkActionTips, cityWalkLocation, openLocationView, reTitle,
          tvOpenLocation);
    }
    // E.g. a missing tv_open_location gives "Missing required view with ID:
    // com.talmeren.walkman:id/tv_open_location".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, the same type the explicit null checks in
    // the child-less bindings throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
