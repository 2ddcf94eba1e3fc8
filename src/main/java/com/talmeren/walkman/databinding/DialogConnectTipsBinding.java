/*
 * Gives typed access to a dialog layout with a RelativeLayout root, two text views and a
 * LinearLayout container. inflate creates the tree and hands it to bind. bind looks up
 * connect_blue, lin_bottom_view and tv_ok in that order and builds the binding only when all three
 * exist. Otherwise it throws, naming the first absent id.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogConnectTipsBinding implements ViewBinding {
  /**
   * This is the root handed to bind, cast to RelativeLayout; getRoot returns it for attaching to a
   * dialog or container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView connectBlue;

  @NonNull
  public final LinearLayout linBottomView;

  @NonNull
  public final TextView tvOk;

  private DialogConnectTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView connectBlue, @NonNull LinearLayout linBottomView,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.connectBlue = connectBlue;
    this.linBottomView = linBottomView;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself while still using parent
    // for layout params. Adding it by hand afterwards keeps bind pointed at that root.
    View root = inflater.inflate(R.layout.dialog_connect_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup writes id before searching. For example, if connect_blue and lin_bottom_view
    // resolve but tv_ok does not, id ends as tv_ok.
    missingId: {
      id = R.id.connect_blue;
      TextView connectBlue = ViewBindings.findChildViewById(rootView, id);
      if (connectBlue == null) {
        break missingId;
      }

      // This id is also used in another layout, but the search stays under this root, so there is
      // no cross-match.
      id = R.id.lin_bottom_view;
      LinearLayout linBottomView = ViewBindings.findChildViewById(rootView, id);
      if (linBottomView == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new DialogConnectTipsBinding((RelativeLayout) rootView, connectBlue, linBottomView,
          tvOk);
    }
    // The message carries the readable resource name of the view that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
