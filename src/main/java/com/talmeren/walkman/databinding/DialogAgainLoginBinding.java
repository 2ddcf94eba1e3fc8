/*
 * Wraps the dialog_again_login layout so callers get its LinearLayout root and its one required
 * TextView as typed fields instead of looking them up repeatedly. Both inflate overloads lead to
 * bind, which checks that the child exists and then builds the object, so every entry point yields
 * a fully populated binding or throws.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogAgainLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCommitAgain;

  /**
   * Private so that instances come only from bind, which has already confirmed that tvCommitAgain
   * is present.
   */
  private DialogAgainLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCommitAgain) {
    this.rootView = rootView;
    this.tvCommitAgain = tvCommitAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgainLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgainLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only for layout parameters, and the view is attached in
    // the next step; with attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_again_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgainLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.tv_commit_again;
      TextView tvCommitAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitAgain == null) {
        break missingId;
      }

      return new DialogAgainLoginBinding((LinearLayout) rootView, tvCommitAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
