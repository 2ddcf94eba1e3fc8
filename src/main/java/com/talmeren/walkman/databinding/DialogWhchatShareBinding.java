/*
 * Gives typed access to the dialog_whchat_share layout, whose three required children are all
 * TextViews under a RelativeLayout root. Callers use inflate, which builds the tree and hands its
 * root to bind, or call bind on an existing tree. bind either returns a binding holding all three
 * views or throws, naming the first id it could not find.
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

public final class DialogWhchatShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvShareWxchat;

  @NonNull
  public final TextView tvShareWxchatPyq;

  /**
   * The constructor is private, so every instance comes from bind with all three views already
   * found.
   */
  private DialogWhchatShareBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCancle,
      @NonNull TextView tvShareWxchat, @NonNull TextView tvShareWxchatPyq) {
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
  public static DialogWhchatShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhchatShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. addView below attaches the root,
    // and throws NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.dialog_whchat_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhchatShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order tv_cancle, tv_share_wxchat, tv_share_wxchat_pyq decides which id is reported. If
    // the last two are both missing, only tv_share_wxchat appears in the message.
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

      // A root that is not a RelativeLayout fails this cast with ClassCastException, even after
      // every child was found.
      return new DialogWhchatShareBinding((RelativeLayout) rootView, tvCancle, tvShareWxchat,
          tvShareWxchatPyq);
    }
    // Converting the id with getResourceName makes the exception show the id as named in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
