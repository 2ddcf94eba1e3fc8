/*
 * Binds the activity_change_phone layout, whose LinearLayout root holds two EditTexts, an
 * ImageView, two RelativeLayouts and five TextViews. Both inflate overloads end in bind. bind
 * resolves the ten children by id, one after another, and only builds the object once all are
 * found. Because every field is final and checked before construction, callers can use any field
 * without a null check.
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

public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editCodePhone;

  @NonNull
  public final EditText editNewPhone;

  @NonNull
  public final ImageView llBackAccount;

  @NonNull
  public final RelativeLayout reChangePhone;

  @NonNull
  public final RelativeLayout reCheckPhone;

  @NonNull
  public final TextView tvAreacode;

  @NonNull
  public final TextView tvGetcode;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances only come from bind, which guarantees each argument was found in the
   * layout.
   */
  private ActivityChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editCodePhone, @NonNull EditText editNewPhone,
      @NonNull ImageView llBackAccount, @NonNull RelativeLayout reChangePhone,
      @NonNull RelativeLayout reCheckPhone, @NonNull TextView tvAreacode,
      @NonNull TextView tvGetcode, @NonNull TextView tvPhone, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editCodePhone = editCodePhone;
    this.editNewPhone = editNewPhone;
    this.llBackAccount = llBackAccount;
    this.reChangePhone = reChangePhone;
    this.reCheckPhone = reCheckPhone;
    this.tvAreacode = tvAreacode;
    this.tvGetcode = tvGetcode;
    this.tvPhone = tvPhone;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a detached root that the caller must
    // attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout params matching that container, while attaching
    // stays under the attachToParent flag; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below with its id.
    int id;
    // Each step overwrites id before its lookup, so on any break id is the one just tried. For
    // example, if tv_getcode is absent, the first six lookups succeed, id is set to tv_getcode,
    // and that name reaches the message.
    missingId: {
      id = R.id.edit_code_phone;
      EditText editCodePhone = ViewBindings.findChildViewById(rootView, id);
      if (editCodePhone == null) {
        break missingId;
      }

      id = R.id.edit_new_phone;
      EditText editNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (editNewPhone == null) {
        break missingId;
      }

      id = R.id.ll_back_account;
      ImageView llBackAccount = ViewBindings.findChildViewById(rootView, id);
      if (llBackAccount == null) {
        break missingId;
      }

      id = R.id.re_change_phone;
      RelativeLayout reChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (reChangePhone == null) {
        break missingId;
      }

      id = R.id.re_check_phone;
      RelativeLayout reCheckPhone = ViewBindings.findChildViewById(rootView, id);
      if (reCheckPhone == null) {
        break missingId;
      }

      id = R.id.tv_areacode;
      TextView tvAreacode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreacode == null) {
        break missingId;
      }

      id = R.id.tv_getcode;
      TextView tvGetcode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetcode == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a mismatched root throws
      // ClassCastException here.
      return new ActivityChangePhoneBinding((LinearLayout) rootView, editCodePhone, editNewPhone,
          llBackAccount, reChangePhone, reCheckPhone, tvAreacode, tvGetcode, tvPhone, tvSubmit,
          tvTitle);
    }
    // Missing views are reported as NullPointerException with the resource name rather than the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
