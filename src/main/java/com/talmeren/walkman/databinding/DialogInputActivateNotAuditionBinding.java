/*
 * Gives typed access to the seven required child views of the dialog_input_activate_not_audition
 * layout: an edit field, a close image, an inner RelativeLayout and four texts. Callers use an
 * inflate overload, which inflates the layout and forwards its root to bind, or call bind on a
 * tree they already hold. bind resolves each child by id in a fixed order and reports only the
 * first one missing, via a NullPointerException. Every returned instance therefore has all fields
 * set.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogInputActivateNotAuditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout reLayer;

  @NonNull
  public final EditText redemptionEdit;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvContactPhone;

  @NonNull
  public final TextView tvLayerContent;

  @NonNull
  public final TextView tvVerifyRedemption;

  private DialogInputActivateNotAuditionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RelativeLayout reLayer,
      @NonNull EditText redemptionEdit, @NonNull TextView tvBuy,
      @NonNull TextView tvContactPhone, @NonNull TextView tvLayerContent,
      @NonNull TextView tvVerifyRedemption) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.reLayer = reLayer;
    this.redemptionEdit = redemptionEdit;
    this.tvBuy = tvBuy;
    this.tvContactPhone = tvContactPhone;
    this.tvLayerContent = tvLayerContent;
    this.tvVerifyRedemption = tvVerifyRedemption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputActivateNotAuditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputActivateNotAuditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand keeps attachment under this
    // method's flag. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_input_activate_not_audition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputActivateNotAuditionBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.re_layer;
      // The generic lookup takes its type from the target variable, so a view with this id of
      // another type fails with ClassCastException.
      RelativeLayout reLayer = ViewBindings.findChildViewById(rootView, id);
      if (reLayer == null) {
        break missingId;
      }

      id = R.id.redemption_edit;
      EditText redemptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (redemptionEdit == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      TextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_layer_content;
      TextView tvLayerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLayerContent == null) {
        break missingId;
      }

      id = R.id.tv_verify_redemption;
      TextView tvVerifyRedemption = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyRedemption == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup has succeeded.
      return new DialogInputActivateNotAuditionBinding((LinearLayout) rootView, ivClose, reLayer,
          redemptionEdit, tvBuy, tvContactPhone, tvLayerContent, tvVerifyRedemption);
    }
    // For instance, if iv_close and re_layer resolve but redemption_edit does not, id was last set
    // to R.id.redemption_edit, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
