/*
 * Binds the contact-customer-service screen. inflate builds the tree from the
 * activity_contact_customer_service layout and passes its root to bind. bind finds three required
 * children (a CardView, a TextView and a back ImageView) and stores them, with the root cast to
 * RelativeLayout, through the private constructor. getRoot returns that same root.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityContactCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CardView, so the view under call_phone must be that class for the lookup result to be
   * stored.
   */
  @NonNull
  public final CardView callPhone;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final ImageView viewBack;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private ActivityContactCustomerServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView callPhone, @NonNull TextView tvPhoto, @NonNull ImageView viewBack) {
    this.rootView = rootView;
    this.callPhone = callPhone;
    this.tvPhoto = tvPhoto;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot false returns the layout root itself. A supplied parent only shapes its
    // layout params, and addView attaches it when requested.
    View root = inflater.inflate(R.layout.activity_contact_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactCustomerServiceBinding bind(@NonNull View rootView) {
    int id;
    // Looks up call_phone, tv_photo and view_back in that order. The first null breaks out with id
    // still on that view, so later ids are not searched.
    missingId: {
      id = R.id.call_phone;
      CardView callPhone = ViewBindings.findChildViewById(rootView, id);
      if (callPhone == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.view_back;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      return new ActivityContactCustomerServiceBinding((RelativeLayout) rootView, callPhone,
          tvPhoto, viewBack);
    }
    // Converts the id left by the failed lookup into its resource name, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
