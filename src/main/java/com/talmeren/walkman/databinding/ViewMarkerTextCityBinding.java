/*
 * Gives typed access to the single text view in the view_marker_text_city layout. Both inflate
 * overloads build the view tree and pass it to bind, which finds the child by id and wraps it with
 * the root in an immutable holder.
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

public final class ViewMarkerTextCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSmallContext;

  private ViewMarkerTextCityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvSmallContext) {
    this.rootView = rootView;
    this.tvSmallContext = tvSmallContext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkerTextCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkerTextCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a parent only supplies layout params. Attaching is
    // done separately below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_marker_text_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkerTextCityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_small_context;
      TextView tvSmallContext = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallContext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ViewMarkerTextCityBinding((RelativeLayout) rootView, tvSmallContext);
    }
    // A missing child gives a message naming the full resource, such as
    // com.talmeren.walkman:id/tv_small_context, rather than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
