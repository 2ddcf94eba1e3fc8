/*
 * Binds the fragment_city_walk_activities layout: a RelativeLayout root holding one RecyclerView
 * and three TextViews. inflate builds the view and always ends in bind. bind looks up the four
 * children by id in order and returns a binding only when all are present; otherwise it throws
 * with the first missing id. Switching between the list and its text views is up to the code that
 * holds the binding.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class FragmentCityWalkActivitiesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentList;

  /**
   * bind does not check whether the layout starts this view shown or hidden, only that a TextView
   * with this id exists under the root.
   */
  @NonNull
  public final TextView fragmentListEmpty;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvNoaction;

  private FragmentCityWalkActivitiesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentList, @NonNull TextView fragmentListEmpty,
      @NonNull TextView tvAction, @NonNull TextView tvNoaction) {
    this.rootView = rootView;
    this.fragmentList = fragmentList;
    this.fragmentListEmpty = fragmentListEmpty;
    this.tvAction = tvAction;
    this.tvNoaction = tvNoaction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityWalkActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityWalkActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent works only with attachToParent false; with true the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_city_walk_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityWalkActivitiesBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // fragment_list is also used by the city walk detail binding; lookups search only under the
      // given root, so the two layouts do not interfere.
      id = R.id.fragment_list;
      RecyclerView fragmentList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentList == null) {
        break missingId;
      }

      id = R.id.fragment_list_empty;
      TextView fragmentListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fragmentListEmpty == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // This is the last lookup: taking its null branch means the first three children were found
      // and only this one is absent.
      id = R.id.tv_noaction;
      TextView tvNoaction = ViewBindings.findChildViewById(rootView, id);
      if (tvNoaction == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new FragmentCityWalkActivitiesBinding((RelativeLayout) rootView, fragmentList,
          fragmentListEmpty, tvAction, tvNoaction);
    }
    // E.g. a missing tv_noaction gives "Missing required view with ID:
    // com.talmeren.walkman:id/tv_noaction".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
