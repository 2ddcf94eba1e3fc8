/*
 * Gives typed access to a dialog layout made of a close image and three text views inside a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind resolves each view by id
 * in field order and stops at the first absent one. The private constructor runs only when all
 * four are found, so every public field of a returned binding refers to a live view in that tree.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogConvertActivateAuditionBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout to fill this field, so a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAudition;

  @NonNull
  public final TextView tvContactPhone;

  @NonNull
  public final TextView tvConvertRedemption;

  private DialogConvertActivateAuditionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvAudition, @NonNull TextView tvContactPhone,
      @NonNull TextView tvConvertRedemption) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAudition = tvAudition;
    this.tvContactPhone = tvContactPhone;
    this.tvConvertRedemption = tvConvertRedemption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConvertActivateAuditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConvertActivateAuditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root. addView runs only
    // when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_convert_activate_audition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConvertActivateAuditionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Storing each id before its search lets the break carry the exact id that was not found; if
    // only tv_convert_redemption is missing, the first three succeed and the error names it.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The resource id keeps its capital A, and it must match the layout's id exactly or the
      // lookup returns null.
      id = R.id.tv_Audition;
      TextView tvAudition = ViewBindings.findChildViewById(rootView, id);
      if (tvAudition == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      TextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_convert_redemption;
      TextView tvConvertRedemption = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertRedemption == null) {
        break missingId;
      }

      return new DialogConvertActivateAuditionBinding((LinearLayout) rootView, ivClose, tvAudition,
          tvContactPhone, tvConvertRedemption);
    }
    // This turns the id left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
