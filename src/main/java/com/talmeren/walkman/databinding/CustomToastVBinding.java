/*
 * Wraps the custom_toast_v layout. The ConstraintLayout root is exposed twice, as the root and as
 * toastBac, along with one required TextView for the content. inflate delegates to bind, which
 * throws a NullPointerException naming tv_content if it is absent.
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

public final class CustomToastVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout toastBac;

  @NonNull
  public final TextView tvContent;

  private CustomToastVBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout toastBac, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.toastBac = toastBac;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so addView below is the only place the root joins a parent.
    View root = inflater.inflate(R.layout.custom_toast_v, parent, false);
    // A true attachToParent with a null parent throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastVBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the toast background.
    ConstraintLayout toastBac = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // tv_content is the only lookup, so it is the only name the error can carry.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView and toastBac are the same object, so layout changes made through either one apply
      // to both.
      return new CustomToastVBinding((ConstraintLayout) rootView, toastBac, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
