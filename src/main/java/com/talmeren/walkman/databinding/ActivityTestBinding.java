/*
 * Binds a small layout whose RelativeLayout root doubles as codeView and which holds one TextView,
 * tvNumber. inflate creates the view tree and calls bind. bind casts the root and looks up
 * tv_number, throwing a NullPointerException with its resource name if it is absent.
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

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout codeView;

  @NonNull
  public final TextView tvNumber;

  private ActivityTestBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout codeView,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.codeView = codeView;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // The cast comes before the labelled block, so a root that is not a RelativeLayout throws a
    // ClassCastException before tv_number is checked. codeView and getRoot() return the same view.
    RelativeLayout codeView = (RelativeLayout) rootView;

    // Each lookup leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // tv_number is the only lookup. When this line is reached, the binding is fully populated.
      return new ActivityTestBinding((RelativeLayout) rootView, codeView, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
