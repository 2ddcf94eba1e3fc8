/*
 * Holds typed references to the six child views of R.layout.dialog_common_alert_dialog and to its
 * RelativeLayout root. inflate creates the view tree and hands the root to bind. bind resolves
 * each id in turn and either builds the instance through the private constructor or throws, naming
 * the first absent id. Two fields use types from outside the platform: KonfettiView from the
 * konfetti library and the project's SharpTextView.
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
import com.talmeren.walkman.lding.widget.sharpview.SharpTextView;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class DialogCommonAlertDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed from the konfetti library; the view under konfettiView must be that class, or the
   * lookup's cast throws ClassCastException.
   */
  @NonNull
  public final KonfettiView konfettiView;

  @NonNull
  public final SharpTextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vipActivitiesSuccess;

  @NonNull
  public final TextView vipActivitiesSuccessInfo;

  @NonNull
  public final TextView vipActivitiesSuccessStr;

  /**
   * Called only from bind, after all six lookups are non-null.
   */
  private DialogCommonAlertDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull KonfettiView konfettiView, @NonNull SharpTextView tvOk, @NonNull TextView tvTitle,
      @NonNull ImageView vipActivitiesSuccess, @NonNull TextView vipActivitiesSuccessInfo,
      @NonNull TextView vipActivitiesSuccessStr) {
    this.rootView = rootView;
    this.konfettiView = konfettiView;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.vipActivitiesSuccess = vipActivitiesSuccess;
    this.vipActivitiesSuccessInfo = vipActivitiesSuccessInfo;
    this.vipActivitiesSuccessStr = vipActivitiesSuccessStr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own root. Attaching, when asked,
    // happens next and needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_common_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonAlertDialogBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id kept for the error message.
    int id;
    // Lookup order fixes which id is reported: if tv_ok and tv_title were both missing, the
    // message names tv_ok.
    missingId: {
      id = R.id.konfettiView;
      KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      SharpTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vip_activities_success;
      ImageView vipActivitiesSuccess = ViewBindings.findChildViewById(rootView, id);
      if (vipActivitiesSuccess == null) {
        break missingId;
      }

      id = R.id.vip_activities_success_info;
      TextView vipActivitiesSuccessInfo = ViewBindings.findChildViewById(rootView, id);
      if (vipActivitiesSuccessInfo == null) {
        break missingId;
      }

      id = R.id.vip_activities_success_str;
      TextView vipActivitiesSuccessStr = ViewBindings.findChildViewById(rootView, id);
      if (vipActivitiesSuccessStr == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new DialogCommonAlertDialogBinding((RelativeLayout) rootView, konfettiView, tvOk,
          tvTitle, vipActivitiesSuccess, vipActivitiesSuccessInfo, vipActivitiesSuccessStr);
    }
    // id still holds the failed lookup when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
