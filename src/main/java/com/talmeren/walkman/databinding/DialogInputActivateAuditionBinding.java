/*
 * Gives typed access to the seven required child views of the dialog_input_activate_audition
 * layout: four texts, a close image, an edit field and an inner LinearLayout. An inflate overload
 * builds the tree and passes its root to bind, or bind is called on an existing tree. bind looks
 * up the children in a fixed order and stops at the first absent one, throwing a
 * NullPointerException with that id's resource name. A caller therefore never receives a partly
 * filled binding.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogInputActivateAuditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activiteText1;

  @NonNull
  public final TextView activiteText2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EditText redemptionEdit;

  @NonNull
  public final TextView tvActiviteError;

  @NonNull
  public final TextView tvVerifyRedemption;

  @NonNull
  public final LinearLayout viewVip;

  private DialogInputActivateAuditionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activiteText1, @NonNull TextView activiteText2, @NonNull ImageView ivClose,
      @NonNull EditText redemptionEdit, @NonNull TextView tvActiviteError,
      @NonNull TextView tvVerifyRedemption, @NonNull LinearLayout viewVip) {
    this.rootView = rootView;
    this.activiteText1 = activiteText1;
    this.activiteText2 = activiteText2;
    this.ivClose = ivClose;
    this.redemptionEdit = redemptionEdit;
    this.tvActiviteError = tvActiviteError;
    this.tvVerifyRedemption = tvVerifyRedemption;
    this.viewVip = viewVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputActivateAuditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputActivateAuditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout params. The addView below attaches the root on
    // request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_input_activate_audition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputActivateAuditionBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.activite_text1;
      TextView activiteText1 = ViewBindings.findChildViewById(rootView, id);
      if (activiteText1 == null) {
        break missingId;
      }

      id = R.id.activite_text2;
      TextView activiteText2 = ViewBindings.findChildViewById(rootView, id);
      if (activiteText2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.redemption_edit;
      EditText redemptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (redemptionEdit == null) {
        break missingId;
      }

      id = R.id.tv_activite_error;
      TextView tvActiviteError = ViewBindings.findChildViewById(rootView, id);
      if (tvActiviteError == null) {
        break missingId;
      }

      id = R.id.tv_verify_redemption;
      TextView tvVerifyRedemption = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyRedemption == null) {
        break missingId;
      }

      id = R.id.view_vip;
      // viewVip is looked up like the others, so a LinearLayout child with this id must exist even
      // though the root is also a LinearLayout.
      LinearLayout viewVip = ViewBindings.findChildViewById(rootView, id);
      if (viewVip == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed, and it throws ClassCastException
      // if the root is not a LinearLayout.
      return new DialogInputActivateAuditionBinding((LinearLayout) rootView, activiteText1,
          activiteText2, ivClose, redemptionEdit, tvActiviteError, tvVerifyRedemption, viewVip);
    }
    // Example: if activite_text1 through redemption_edit are present but tv_activite_error is
    // absent, id equals R.id.tv_activite_error here and the message carries its package:id/name
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
