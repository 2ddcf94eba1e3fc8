/*
 * Binds the pop_age_group layout, a RelativeLayout root with a PullRecyclerView under age_list.
 * The inflate overloads build the tree and defer to bind. bind finds the list, throws if it is
 * absent and otherwise returns an instance holding both views.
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

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class PopAgeGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullRecyclerView ageList;

  private PopAgeGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull PullRecyclerView ageList) {
    this.rootView = rootView;
    this.ageList = ageList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAgeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAgeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the pop_age_group root; addView attaches it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_age_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAgeGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.age_list;
      // The result is cast to PullRecyclerView here, so a view of another class under age_list
      // throws ClassCastException instead of reaching the missing-id message.
      PullRecyclerView ageList = ViewBindings.findChildViewById(rootView, id);
      if (ageList == null) {
        break missingId;
      }

      return new PopAgeGroupBinding((RelativeLayout) rootView, ageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
