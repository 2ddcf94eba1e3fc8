/*
 * Binds the xf_sel_launch_dialog layout: a RelativeLayout root containing a RecyclerView with id
 * xf_launch_list. The inflate overloads create the tree and pass it to bind, which throws rather
 * than returning a binding without the list.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class XfSelLaunchDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView xfLaunchList;

  private XfSelLaunchDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView xfLaunchList) {
    this.rootView = rootView;
    this.xfLaunchList = xfLaunchList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XfSelLaunchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XfSelLaunchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout params but is attached only if requested. A true flag with
    // a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.xf_sel_launch_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XfSelLaunchDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.xf_launch_list;
      RecyclerView xfLaunchList = ViewBindings.findChildViewById(rootView, id);
      if (xfLaunchList == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException.
      return new XfSelLaunchDialogBinding((RelativeLayout) rootView, xfLaunchList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
