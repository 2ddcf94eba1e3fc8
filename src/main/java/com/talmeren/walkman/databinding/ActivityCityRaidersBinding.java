/*
 * Gives typed access to a screen whose root is a RelativeLayout holding a RecyclerView and a back
 * ImageView. The inflate methods build the tree from R.layout.activity_city_raiders and pass it to
 * bind. bind resolves the two children by id and either returns a filled binding or throws, naming
 * the first id it could not find.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityCityRaidersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView cityRaidersList;

  @NonNull
  public final ImageView imCityRaidersBack;

  /**
   * Points at the same object as rootView, because bind casts the root instead of searching for
   * it.
   */
  @NonNull
  public final RelativeLayout reRoot;

  private ActivityCityRaidersBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cityRaidersList, @NonNull ImageView imCityRaidersBack,
      @NonNull RelativeLayout reRoot) {
    this.rootView = rootView;
    this.cityRaidersList = cityRaidersList;
    this.imCityRaidersBack = imCityRaidersBack;
    this.reRoot = reRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityRaidersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityRaidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. When attachToParent is true, parent must be non-null, since addView
    // is then called on it.
    View root = inflater.inflate(R.layout.activity_city_raiders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityRaidersBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.city_raiders_list;
      RecyclerView cityRaidersList = ViewBindings.findChildViewById(rootView, id);
      if (cityRaidersList == null) {
        break missingId;
      }

      id = R.id.im_city_raiders_back;
      ImageView imCityRaidersBack = ViewBindings.findChildViewById(rootView, id);
      if (imCityRaidersBack == null) {
        break missingId;
      }

      // The root carries this id itself, and findChildViewById only searches below the root, so a
      // cast is used instead. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      return new ActivityCityRaidersBinding((RelativeLayout) rootView, cityRaidersList,
          imCityRaidersBack, reRoot);
    }
    // getResourceName gives the package:type/entry form. For example, if only the back icon is
    // absent, the message ends in "<package>:id/im_city_raiders_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
