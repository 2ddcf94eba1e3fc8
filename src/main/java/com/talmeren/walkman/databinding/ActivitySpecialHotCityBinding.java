/*
 * Wraps the activity_special_hot_city layout, whose root is a RelativeLayout, as a title bar with
 * a back button over a PullRecyclerView list. inflate loads the layout and passes its root to
 * bind. bind treats the root itself as reRoot and looks up only three child views by id. Then it
 * calls the private constructor. A missing child ends bind with a NullPointerException naming its
 * id.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class ActivitySpecialHotCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView. bind stores the root under both fields, so reRoot and getRoot()
   * return one view.
   */
  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final RelativeLayout reTitle;

  @NonNull
  public final PullRecyclerView recycleHotcity;

  @NonNull
  public final TextView tvBack;

  private ActivitySpecialHotCityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout reRoot, @NonNull RelativeLayout reTitle,
      @NonNull PullRecyclerView recycleHotcity, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.reRoot = reRoot;
    this.reTitle = reTitle;
    this.recycleHotcity = recycleHotcity;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, which is also reRoot.
    return rootView;
  }

  @NonNull
  public static ActivitySpecialHotCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialHotCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true it must be non-null for
    // the add below.
    View root = inflater.inflate(R.layout.activity_special_hot_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialHotCityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root needs no lookup and has no id check. A root that is not a RelativeLayout throws
      // ClassCastException here, before any child is searched.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.re_title;
      RelativeLayout reTitle = ViewBindings.findChildViewById(rootView, id);
      if (reTitle == null) {
        break missingId;
      }

      id = R.id.recycle_hotcity;
      PullRecyclerView recycleHotcity = ViewBindings.findChildViewById(rootView, id);
      if (recycleHotcity == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      return new ActivitySpecialHotCityBinding((RelativeLayout) rootView, reRoot, reTitle,
          recycleHotcity, tvBack);
    }
    // Reached only by a break. For example, a root with re_title and recycle_hotcity but no
    // tv_back breaks with id set to tv_back, and the message gives that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
