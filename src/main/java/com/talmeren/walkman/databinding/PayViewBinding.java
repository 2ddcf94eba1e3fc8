/*
 * Binds the pay_view layout: a ConstraintLayout root holding a TextView under tv_desc and a
 * SharpTextView under tv_pay. Each inflate call ends in bind, which finds tv_desc first and tv_pay
 * second and only then builds the instance.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.sharpview.SharpTextView;

public final class PayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  /**
   * The view under tv_pay must be a SharpTextView, or a subclass of it; otherwise the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final SharpTextView tvPay;

  private PayViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDesc,
      @NonNull SharpTextView tvPay) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the pay_view root rather than parent, so
    // bind receives the ConstraintLayout it casts.
    View root = inflater.inflate(R.layout.pay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      // The generic lookup is cast to SharpTextView at this assignment. A missing view returns
      // null and breaks out, while a view of another class throws ClassCastException instead of
      // the message below.
      SharpTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      return new PayViewBinding((ConstraintLayout) rootView, tvDesc, tvPay);
    }
    // Reached only through a break, with id holding the id whose lookup returned null. For
    // example, it holds tv_pay when tv_desc was found but tv_pay was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
