/*
 * Wraps a dialog layout whose RelativeLayout root has a single required text view. inflate builds
 * the tree and hands it to bind. bind finds that one child by id and either returns a binding
 * holding it and the root, or throws with the name of the missing id.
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

public final class DialogConnectSuccessBlueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionBlue;

  /**
   * The constructor is private, so instances only come from bind, after the lookup has succeeded.
   */
  private DialogConnectSuccessBlueBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionBlue) {
    this.rootView = rootView;
    this.actionBlue = actionBlue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectSuccessBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectSuccessBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is its own root. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_connect_success_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectSuccessBlueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // This has only one lookup, so the break path always reports action_blue.
    missingId: {
      id = R.id.action_blue;
      TextView actionBlue = ViewBindings.findChildViewById(rootView, id);
      if (actionBlue == null) {
        break missingId;
      }

      return new DialogConnectSuccessBlueBinding((RelativeLayout) rootView, actionBlue);
    }
    // Reached only after a break. id then holds the missing view's id, which is turned into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
