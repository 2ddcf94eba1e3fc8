/*
 * Binds the view_marker_self_driving layout, whose SharpRelativeLayout root is exposed both as the
 * root and as sharpView, together with its TextView tv_map_text. inflate creates the tree and
 * calls bind. bind can report only tv_map_text as missing, because sharpView is the root itself.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.sharpview.SharpRelativeLayout;

public final class ViewMarkerSelfDrivingBinding implements ViewBinding {
  @NonNull
  private final SharpRelativeLayout rootView;

  /**
   * Same object as rootView; bind fills both from the passed view.
   */
  @NonNull
  public final SharpRelativeLayout sharpView;

  @NonNull
  public final TextView tvMapText;

  private ViewMarkerSelfDrivingBinding(@NonNull SharpRelativeLayout rootView,
      @NonNull SharpRelativeLayout sharpView, @NonNull TextView tvMapText) {
    this.rootView = rootView;
    this.sharpView = sharpView;
    this.tvMapText = tvMapText;
  }

  @Override
  @NonNull
  public SharpRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkerSelfDrivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkerSelfDrivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_marker_self_driving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkerSelfDrivingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by casting rootView rather than by lookup, so the cast throws ClassCastException
      // before any id is set if the root is not a SharpRelativeLayout.
      SharpRelativeLayout sharpView = (SharpRelativeLayout) rootView;

      id = R.id.tv_map_text;
      TextView tvMapText = ViewBindings.findChildViewById(rootView, id);
      if (tvMapText == null) {
        break missingId;
      }

      return new ViewMarkerSelfDrivingBinding((SharpRelativeLayout) rootView, sharpView, tvMapText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
