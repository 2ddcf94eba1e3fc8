/*
 * Binds the activity_logoff_account layout, rooted in a ConstraintLayout, to typed fields for one
 * EditText, one ImageView and three TextViews. inflate creates the layout and hands its root to
 * bind. bind finds each required child by id and either builds the binding with every field set or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityLogoffAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCode;

  /**
   * Typed ImageView, so the view carrying ll_back_logoff in the layout must be an ImageView for
   * bind's lookup to succeed.
   */
  @NonNull
  public final ImageView llBackLogoff;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvPhone;

  private ActivityLogoffAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCode, @NonNull ImageView llBackLogoff, @NonNull TextView tvGetCode,
      @NonNull TextView tvNextStep, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.llBackLogoff = llBackLogoff;
    this.tvGetCode = tvGetCode;
    this.tvNextStep = tvNextStep;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so root is the layout's own top view. It is added to
    // parent only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_logoff_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffAccountBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id in "id".
    int id;
    missingId: {
      // Lookups run in field order. If both et_code and tv_phone are absent, the exception reports
      // et_code, because the block exits at the first null.
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.ll_back_logoff;
      ImageView llBackLogoff = ViewBindings.findChildViewById(rootView, id);
      if (llBackLogoff == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast requires the bound view to be the ConstraintLayout root of this layout, not a
      // child or a different container.
      return new ActivityLogoffAccountBinding((ConstraintLayout) rootView, etCode, llBackLogoff,
          tvGetCode, tvNextStep, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
