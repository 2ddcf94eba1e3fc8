/*
 * Holds direct references to the views of the activity_login layout, so callers reach them through
 * typed fields instead of repeated id lookups. Either inflate method builds the layout, optionally
 * adds it to a parent, and passes the new root to bind. bind can also be called on a view tree
 * inflated elsewhere. bind looks up every required id in a fixed order and returns a binding only
 * when all are found, so each public field is non-null for the object's lifetime. The first
 * missing id ends the search with a NullPointerException naming that resource.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.talmeren.walkman.lding.widget.textview.AppFontTextView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind fills it by casting the view it was given, so that
   * view must itself be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbOval;

  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final TextView tvAreacode;

  @NonNull
  public final TextView tvGetVerificationCode;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRegisterAtOnce;

  /**
   * Declared as the project's AppFontTextView, so the view under tv_title in the layout must be
   * that class or a subclass for the typed lookup in bind to succeed.
   */
  @NonNull
  public final AppFontTextView tvTitle;

  @NonNull
  public final TextView tvTitleIdentity;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * is non-null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbOval,
      @NonNull EditText etInputPhone, @NonNull ImageView ivClearPhone, @NonNull LinearLayout llLayout,
      @NonNull LinearLayout llLogin, @NonNull RelativeLayout rlClose, @NonNull TextView tvAreacode,
      @NonNull TextView tvGetVerificationCode, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvRegisterAtOnce, @NonNull AppFontTextView tvTitle,
      @NonNull TextView tvTitleIdentity, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.cbOval = cbOval;
    this.etInputPhone = etInputPhone;
    this.ivClearPhone = ivClearPhone;
    this.llLayout = llLayout;
    this.llLogin = llLogin;
    this.rlClose = rlClose;
    this.tvAreacode = tvAreacode;
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRegisterAtOnce = tvRegisterAtOnce;
    this.tvTitle = tvTitle;
    this.tvTitleIdentity = tvTitleIdentity;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, while passing parent still lets the inflater derive layout params from it. When
    // attachToParent is true the root is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id in "id".
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break, id names exactly the view that
      // failed. With several views missing, the earliest in this order, starting at cb_oval, is
      // the one reported.
      id = R.id.cb_oval;
      CheckBox cbOval = ViewBindings.findChildViewById(rootView, id);
      if (cbOval == null) {
        break missingId;
      }

      id = R.id.et_input_phone;
      EditText etInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.iv_clear_phone;
      ImageView ivClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPhone == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.tv_areacode;
      TextView tvAreacode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreacode == null) {
        break missingId;
      }

      id = R.id.tv_get_verification_code;
      TextView tvGetVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_register_at_once;
      TextView tvRegisterAtOnce = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterAtOnce == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_identity;
      TextView tvTitleIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleIdentity == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, cbOval, etInputPhone, ivClearPhone,
          llLayout, llLogin, rlClose, tvAreacode, tvGetVerificationCode, tvPrivacyPolicy,
          tvRegisterAtOnce, tvTitle, tvTitleIdentity, tvUserAgreement);
    }
    // getResourceName turns the numeric id back into its full resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
