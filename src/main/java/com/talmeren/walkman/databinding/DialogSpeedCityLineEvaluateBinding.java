/*
 * Gives typed access to the dialog_speed_city_line_evaluate layout: a RelativeLayout root holding
 * a LinesEditView, an ImageView, a RecyclerView and a TextView. Both inflate overloads go through
 * bind, and bind either finds all four children or throws, so each field of a built instance is
 * set. The fields are final, and the object keeps whatever views it was given without copying
 * them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.LinesEditView;

public final class DialogSpeedCityLineEvaluateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinesEditView etEvaluate;

  @NonNull
  public final ImageView evaluateClose;

  @NonNull
  public final RecyclerView evaluateDialogImgList;

  @NonNull
  public final TextView evaluateSubmit;

  private DialogSpeedCityLineEvaluateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinesEditView etEvaluate, @NonNull ImageView evaluateClose,
      @NonNull RecyclerView evaluateDialogImgList, @NonNull TextView evaluateSubmit) {
    this.rootView = rootView;
    this.etEvaluate = etEvaluate;
    this.evaluateClose = evaluateClose;
    this.evaluateDialogImgList = evaluateDialogImgList;
    this.evaluateSubmit = evaluateSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeedCityLineEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeedCityLineEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is decided separately by the flag
    // below.
    View root = inflater.inflate(R.layout.dialog_speed_city_line_evaluate, parent, false);
    // The one-argument overload passes a null parent with false, so it never reaches addView.
    // Callers passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeedCityLineEvaluateBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // LinesEditView is found with the same generic lookup as the platform widgets, and the
      // result is assigned straight to that type. If the view under et_evaluate has another class,
      // a ClassCastException follows rather than the missing-view error.
      id = R.id.et_evaluate;
      LinesEditView etEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (etEvaluate == null) {
        break missingId;
      }

      id = R.id.evaluate_close;
      ImageView evaluateClose = ViewBindings.findChildViewById(rootView, id);
      if (evaluateClose == null) {
        break missingId;
      }

      id = R.id.evaluate_dialog_img_list;
      // The RecyclerView is bound only. Its adapter and layout manager are left for the caller to
      // set.
      RecyclerView evaluateDialogImgList = ViewBindings.findChildViewById(rootView, id);
      if (evaluateDialogImgList == null) {
        break missingId;
      }

      id = R.id.evaluate_submit;
      TextView evaluateSubmit = ViewBindings.findChildViewById(rootView, id);
      if (evaluateSubmit == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so every argument is non-null at this point.
      return new DialogSpeedCityLineEvaluateBinding((RelativeLayout) rootView, etEvaluate,
          evaluateClose, evaluateDialogImgList, evaluateSubmit);
    }
    // id holds the first failing lookup in order. If evaluate_close and evaluate_submit are both
    // absent, only evaluate_close is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
