/*
 * Binds the account center layout to typed fields. inflate builds the view tree from
 * R.layout.activity_account_center and hands it to bind. bind looks up each required child by ID,
 * wraps the in_title child in its own IncludeAccountCenterBinding, and stores all of them in final
 * fields. getRoot returns the top view to put on screen, and if any required ID is absent, bind
 * throws instead of returning a partial binding.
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

public final class ActivityAccountCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IncludeAccountCenterBinding inTitle;

  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final RelativeLayout rlLogoffAccount;

  @NonNull
  public final RelativeLayout rlRephone;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so every instance comes from bind, which has already checked each view argument for
   * null.
   */
  private ActivityAccountCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeAccountCenterBinding inTitle, @NonNull RelativeLayout reRoot,
      @NonNull RelativeLayout rlLogoffAccount, @NonNull RelativeLayout rlRephone,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.reRoot = reRoot;
    this.rlLogoffAccount = rlLogoffAccount;
    this.rlRephone = rlRephone;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without attaching the view. Attaching happens below only on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      IncludeAccountCenterBinding binding_inTitle = IncludeAccountCenterBinding.bind(inTitle);

      // reRoot is the root itself rather than a child lookup, so it and getRoot refer to the same
      // view. The cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.rl_Logoff_account;
      RelativeLayout rlLogoffAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlLogoffAccount == null) {
        break missingId;
      }

      id = R.id.rl_rephone;
      RelativeLayout rlRephone = ViewBindings.findChildViewById(rootView, id);
      if (rlRephone == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ActivityAccountCenterBinding((RelativeLayout) rootView, binding_inTitle, reRoot,
          rlLogoffAccount, rlRephone, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
