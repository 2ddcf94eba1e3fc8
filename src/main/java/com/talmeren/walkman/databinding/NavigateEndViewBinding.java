/*
 * Binds the navigate_end_view layout, a RelativeLayout root with two TextViews found under
 * end_name and tv_tiem. Inflation always ends in bind, which looks up both children in a fixed
 * order. It builds the instance only when each child is present, so every field of a returned
 * binding is non-null.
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

public final class NavigateEndViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView endName;

  @NonNull
  public final TextView tvTiem;

  private NavigateEndViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView endName,
      @NonNull TextView tvTiem) {
    this.rootView = rootView;
    this.endName = endName;
    this.tvTiem = tvTiem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigateEndViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigateEndViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigate_end_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigateEndViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the view that failed. If
      // end_name is missing, the message names end_name even when tv_tiem is missing too.
      id = R.id.end_name;
      TextView endName = ViewBindings.findChildViewById(rootView, id);
      if (endName == null) {
        break missingId;
      }

      id = R.id.tv_tiem;
      TextView tvTiem = ViewBindings.findChildViewById(rootView, id);
      if (tvTiem == null) {
        break missingId;
      }

      return new NavigateEndViewBinding((RelativeLayout) rootView, endName, tvTiem);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so a
    // missing tv_tiem yields a name ending in id/tv_tiem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
