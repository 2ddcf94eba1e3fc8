/*
 * Binds the activity_my_self_driving layout, which has a RelativeLayout root, to four required
 * children: two ImageViews, a PullRecyclerView and a TextView. Callers either inflate here or call
 * bind on a root they already have. bind resolves the children in ID order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class ActivityMySelfDrivingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView drivingBlackBack;

  @NonNull
  public final ImageView imDz;

  @NonNull
  public final PullRecyclerView mySelfDrivingList;

  @NonNull
  public final TextView tvEmptyList;

  private ActivityMySelfDrivingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView drivingBlackBack, @NonNull ImageView imDz,
      @NonNull PullRecyclerView mySelfDrivingList, @NonNull TextView tvEmptyList) {
    this.rootView = rootView;
    this.drivingBlackBack = drivingBlackBack;
    this.imDz = imDz;
    this.mySelfDrivingList = mySelfDrivingList;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySelfDrivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySelfDrivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because addView below does the
    // attaching. The inflater then returns the layout root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_my_self_driving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySelfDrivingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for error reporting: if both driving_black_back and im_dz were missing,
      // the message would name driving_black_back, since the block exits at the first failure.
      id = R.id.driving_black_back;
      ImageView drivingBlackBack = ViewBindings.findChildViewById(rootView, id);
      if (drivingBlackBack == null) {
        break missingId;
      }

      id = R.id.im_dz;
      ImageView imDz = ViewBindings.findChildViewById(rootView, id);
      if (imDz == null) {
        break missingId;
      }

      id = R.id.my_self_driving_list;
      PullRecyclerView mySelfDrivingList = ViewBindings.findChildViewById(rootView, id);
      if (mySelfDrivingList == null) {
        break missingId;
      }

      id = R.id.tv_empty_list;
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views. The root cast to
      // RelativeLayout happens here, after the children, so a root of the wrong type surfaces as a
      // ClassCastException only once every child was found.
      return new ActivityMySelfDrivingBinding((RelativeLayout) rootView, drivingBlackBack, imDz,
          mySelfDrivingList, tvEmptyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
