/*
 * Wraps an inflated dialog_bottom_login view tree in an object whose final fields hold twenty-one
 * child views plus the RelativeLayout root. Both inflate overloads build the tree from the layout
 * resource and finish in bind. Code that already has the tree can call bind directly. bind
 * resolves every child by ID and builds the instance only when all of them are found, so a caller
 * never receives a partly filled binding. Instances do not change after construction, and getRoot
 * returns the same root that was passed to bind.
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

public final class DialogBottomLoginBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose covariant RelativeLayout return type spares callers
   * a cast from View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbOval;

  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final EditText etSplitEdit;

  @NonNull
  public final TextView hidePhoneText;

  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final LinearLayout linCodeView;

  @NonNull
  public final LinearLayout linPhoneView;

  @NonNull
  public final LinearLayout llFl1;

  @NonNull
  public final LinearLayout llFl2Retry;

  @NonNull
  public final TextView loginDialogClose;

  @NonNull
  public final TextView loginDialogCodeClose;

  @NonNull
  public final TextView tvAreacode;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvGetVerificationCode;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvReacquire;

  @NonNull
  public final TextView tvReacquireRetry;

  @NonNull
  public final TextView tvRegisterAtOnce;

  @NonNull
  public final TextView tvTimeCode;

  /**
   * Declared as the app's AppFontTextView rather than TextView, so the layout element with ID
   * tv_title must be that class or a subclass.
   */
  @NonNull
  public final AppFontTextView tvTitle;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself checks nothing.
   */
  private DialogBottomLoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbOval,
      @NonNull EditText etInputPhone, @NonNull EditText etSplitEdit,
      @NonNull TextView hidePhoneText, @NonNull ImageView ivClearPhone,
      @NonNull LinearLayout linCodeView, @NonNull LinearLayout linPhoneView,
      @NonNull LinearLayout llFl1, @NonNull LinearLayout llFl2Retry,
      @NonNull TextView loginDialogClose, @NonNull TextView loginDialogCodeClose,
      @NonNull TextView tvAreacode, @NonNull TextView tvCommit,
      @NonNull TextView tvGetVerificationCode, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvReacquire, @NonNull TextView tvReacquireRetry,
      @NonNull TextView tvRegisterAtOnce, @NonNull TextView tvTimeCode,
      @NonNull AppFontTextView tvTitle, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.cbOval = cbOval;
    this.etInputPhone = etInputPhone;
    this.etSplitEdit = etSplitEdit;
    this.hidePhoneText = hidePhoneText;
    this.ivClearPhone = ivClearPhone;
    this.linCodeView = linCodeView;
    this.linPhoneView = linPhoneView;
    this.llFl1 = llFl1;
    this.llFl2Retry = llFl2Retry;
    this.loginDialogClose = loginDialogClose;
    this.loginDialogCodeClose = loginDialogCodeClose;
    this.tvAreacode = tvAreacode;
    this.tvCommit = tvCommit;
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvReacquire = tvReacquire;
    this.tvReacquireRetry = tvReacquireRetry;
    this.tvRegisterAtOnce = tvRegisterAtOnce;
    this.tvTimeCode = tvTimeCode;
    this.tvTitle = tvTitle;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches afterwards, so the inflater returns the inflated root
    // rather than the parent, while a non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.dialog_bottom_login, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and is reported by ID.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found; if cb_oval resolves but et_input_phone does not, id equals
    // R.id.et_input_phone when control reaches the throw.
    missingId: {
      id = R.id.cb_oval;
      // findChildViewById searches beneath rootView, and its generic result is cast to the
      // declared local type, so a view with the right ID but an incompatible class fails with
      // ClassCastException rather than the missing-view error.
      CheckBox cbOval = ViewBindings.findChildViewById(rootView, id);
      if (cbOval == null) {
        break missingId;
      }

      id = R.id.et_input_phone;
      EditText etInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.et_splitEdit;
      EditText etSplitEdit = ViewBindings.findChildViewById(rootView, id);
      if (etSplitEdit == null) {
        break missingId;
      }

      id = R.id.hide_phone_text;
      TextView hidePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (hidePhoneText == null) {
        break missingId;
      }

      id = R.id.iv_clear_phone;
      ImageView ivClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPhone == null) {
        break missingId;
      }

      id = R.id.lin_code_view;
      LinearLayout linCodeView = ViewBindings.findChildViewById(rootView, id);
      if (linCodeView == null) {
        break missingId;
      }

      id = R.id.lin_phone_view;
      LinearLayout linPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (linPhoneView == null) {
        break missingId;
      }

      id = R.id.ll_fl1;
      LinearLayout llFl1 = ViewBindings.findChildViewById(rootView, id);
      if (llFl1 == null) {
        break missingId;
      }

      id = R.id.ll_fl2_retry;
      LinearLayout llFl2Retry = ViewBindings.findChildViewById(rootView, id);
      if (llFl2Retry == null) {
        break missingId;
      }

      id = R.id.login_dialog_close;
      TextView loginDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogClose == null) {
        break missingId;
      }

      id = R.id.login_dialog_code_close;
      TextView loginDialogCodeClose = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogCodeClose == null) {
        break missingId;
      }

      id = R.id.tv_areacode;
      TextView tvAreacode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreacode == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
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

      id = R.id.tv_reacquire;
      TextView tvReacquire = ViewBindings.findChildViewById(rootView, id);
      if (tvReacquire == null) {
        break missingId;
      }

      id = R.id.tv_reacquire_retry;
      TextView tvReacquireRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvReacquireRetry == null) {
        break missingId;
      }

      id = R.id.tv_register_at_once;
      TextView tvRegisterAtOnce = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterAtOnce == null) {
        break missingId;
      }

      id = R.id.tv_time_code;
      TextView tvTimeCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Assigned to AppFontTextView, so a plain TextView carrying this ID would throw
      // ClassCastException here.
      AppFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the cast assumes the layout's top
      // element is a RelativeLayout, and any other root class throws ClassCastException here.
      return new DialogBottomLoginBinding((RelativeLayout) rootView, cbOval, etInputPhone,
          etSplitEdit, hidePhoneText, ivClearPhone, linCodeView, linPhoneView, llFl1, llFl2Retry,
          loginDialogClose, loginDialogCodeClose, tvAreacode, tvCommit, tvGetVerificationCode,
          tvPrivacyPolicy, tvReacquire, tvReacquireRetry, tvRegisterAtOnce, tvTimeCode, tvTitle,
          tvUserAgreement);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name so the message identifies the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced, so callers of bind and
    // of both inflate overloads should expect this type for a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
