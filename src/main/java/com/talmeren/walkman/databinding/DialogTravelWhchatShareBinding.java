/*
 * Binds the dialog_travel_whchat_share layout to a typed holder for its root RelativeLayout and
 * three TextViews. Both inflate methods lead into bind, which finds the three children by ID in a
 * fixed order. It builds the holder only when none is missing; otherwise it throws a
 * NullPointerException that names the first missing ID.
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

public final class DialogTravelWhchatShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvShareWxchat;

  @NonNull
  public final TextView tvShareWxchatPyq;

  /**
   * Only bind calls this constructor, so all three fields are non-null whenever an instance
   * exists.
   */
  private DialogTravelWhchatShareBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCancle, @NonNull TextView tvShareWxchat,
      @NonNull TextView tvShareWxchatPyq) {
    this.rootView = rootView;
    this.tvCancle = tvCancle;
    this.tvShareWxchat = tvShareWxchat;
    this.tvShareWxchatPyq = tvShareWxchatPyq;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTravelWhchatShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout parameters from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTravelWhchatShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches here, so the returned view is the layout's own
    // root; attaching is done below only when asked for.
    View root = inflater.inflate(R.layout.dialog_travel_whchat_share, parent, false);
    // If attachToParent is true while parent is null, the call fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTravelWhchatShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that came back null; with
    // tv_cancle present and tv_share_wxchat absent, the message names tv_share_wxchat.
    missingId: {
      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_share_wxchat;
      TextView tvShareWxchat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWxchat == null) {
        break missingId;
      }

      id = R.id.tv_share_wxchat_pyq;
      TextView tvShareWxchatPyq = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWxchatPyq == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogTravelWhchatShareBinding((RelativeLayout) rootView, tvCancle, tvShareWxchat,
          tvShareWxchatPyq);
    }
    // The failure path turns the int ID back into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
