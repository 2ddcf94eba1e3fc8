/*
 * Binds the fragment_china_an_foreign layout, a RelativeLayout whose only bound child is a
 * PullRecyclerView. Both inflate overloads build the view detached, attach it only when asked and
 * hand it to bind. bind looks up that one child and either returns the binding or throws with the
 * child's id.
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

public final class FragmentChinaAnForeignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullRecyclerView recycleList;

  private FragmentChinaAnForeignBinding(@NonNull RelativeLayout rootView,
      @NonNull PullRecyclerView recycleList) {
    this.rootView = rootView;
    this.recycleList = recycleList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChinaAnForeignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChinaAnForeignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only lends layout params at this point; attaching waits for the flag
    // check below.
    View root = inflater.inflate(R.layout.fragment_china_an_foreign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChinaAnForeignBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.recycle_list;
      PullRecyclerView recycleList = ViewBindings.findChildViewById(rootView, id);
      if (recycleList == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the child lookup, so a missing child is
      // reported before a wrong root type would be.
      return new FragmentChinaAnForeignBinding((RelativeLayout) rootView, recycleList);
    }
    // id can only hold recycle_list here, since it is the sole lookup, so the message always ends
    // in id/recycle_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
