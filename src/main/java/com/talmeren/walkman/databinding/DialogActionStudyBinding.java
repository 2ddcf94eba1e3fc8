/*
 * Wraps the dialog_action_study layout. bind takes a RelativeLayout root and finds two ImageViews
 * and four TextViews, all required. inflate parses the resource and calls bind. bind throws a
 * NullPointerException naming the first child it cannot find, so a returned binding has all six
 * fields filled.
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

public final class DialogActionStudyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imHeard;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvActionNext;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvNumXs;

  private DialogActionStudyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imClose,
      @NonNull ImageView imHeard, @NonNull TextView tvAction, @NonNull TextView tvActionNext,
      @NonNull TextView tvCancle, @NonNull TextView tvNumXs) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.imHeard = imHeard;
    this.tvAction = tvAction;
    this.tvActionNext = tvActionNext;
    this.tvCancle = tvCancle;
    this.tvNumXs = tvNumXs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent resolves layout parameters only, and the attach flag stays false.
    View root = inflater.inflate(R.layout.dialog_action_study, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionStudyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run im_close, im_heard, tv_action, tv_action_next, tv_cancle, tv_num_xs. A break
    // keeps id at the failed one, so if tv_action and tv_num_xs are both missing, the message
    // names tv_action.
    missingId: {
      id = R.id.im_close;
      // The search is scoped to this root's descendants, so IDs that other layouts also use, such
      // as im_close and tv_num_xs, resolve to this tree's views.
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.im_heard;
      ImageView imHeard = ViewBindings.findChildViewById(rootView, id);
      if (imHeard == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_action_next;
      TextView tvActionNext = ViewBindings.findChildViewById(rootView, id);
      if (tvActionNext == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_num_xs;
      TextView tvNumXs = ViewBindings.findChildViewById(rootView, id);
      if (tvNumXs == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new DialogActionStudyBinding((RelativeLayout) rootView, imClose, imHeard, tvAction,
          tvActionNext, tvCancle, tvNumXs);
    }
    // Reached only through a break, so id always holds the missing child's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
