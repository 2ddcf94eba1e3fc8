/*
 * Binds the view_marker_text layout, a RelativeLayout root containing one CustomTagView, and
 * exposes that view as tvSmallContext. inflate builds the tree and passes it to bind. bind returns
 * the binding when tv_small_context is found and otherwise throws a NullPointerException naming
 * that id.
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
import com.talmeren.walkman.lding.widget.CustomTagView;

public final class ViewMarkerTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTagView tvSmallContext;

  private ViewMarkerTextBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTagView tvSmallContext) {
    this.rootView = rootView;
    this.tvSmallContext = tvSmallContext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; addView attaches the root when requested and requires a
    // non-null parent then.
    View root = inflater.inflate(R.layout.view_marker_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkerTextBinding bind(@NonNull View rootView) {
    // The single lookup sets id first so that the code after the block can report
    // R.id.tv_small_context when that view is absent.
    int id;
    missingId: {
      id = R.id.tv_small_context;
      CustomTagView tvSmallContext = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallContext == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new ViewMarkerTextBinding((RelativeLayout) rootView, tvSmallContext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
