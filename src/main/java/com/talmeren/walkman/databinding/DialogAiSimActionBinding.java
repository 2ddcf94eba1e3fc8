/*
 * Binds the dialog_ai_sim_action layout: a RelativeLayout root holding one ImageView and two
 * TextViews, each available as a final field. Every instance is created through bind, either
 * directly on an existing view or after an inflate overload builds the tree. bind refuses to build
 * a binding unless all three children exist.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogAiSimActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imSimActionTop;

  @NonNull
  public final TextView simOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming im_sim_action_top, sim_ok and tv_title, so the
   * constructor does no checking of its own.
   */
  private DialogAiSimActionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imSimActionTop, @NonNull TextView simOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imSimActionTop = imSimActionTop;
    this.simOk = simOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiSimActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiSimActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation and only on request, so a null parent is acceptable only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_ai_sim_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiSimActionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.im_sim_action_top;
      ImageView imSimActionTop = ViewBindings.findChildViewById(rootView, id);
      if (imSimActionTop == null) {
        break missingId;
      }

      id = R.id.sim_ok;
      TextView simOk = ViewBindings.findChildViewById(rootView, id);
      if (simOk == null) {
        break missingId;
      }

      // tv_title is the last lookup; when both sim_ok and tv_title are absent, the message names
      // sim_ok because the first failure ends the search.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAiSimActionBinding((RelativeLayout) rootView, imSimActionTop, simOk,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
