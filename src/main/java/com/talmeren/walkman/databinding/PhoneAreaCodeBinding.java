/*
 * Binds the phone_area_code layout: a RelativeLayout root with a RecyclerView under
 * cp_area_recyclerview, a TextView under cp_overlay, an AreaCodeSideIndexBar under
 * cp_side_index_bar and an ImageView under im_cancle. Both inflate overloads end in bind, which
 * looks up the four children in that order and stops at the first one missing. The instance is
 * built only when all four are found, so every public field of a returned binding is non-null and
 * belongs to the same tree as getRoot.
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
import com.talmeren.walkman.lding.widget.AreaCodeSideIndexBar;

public final class PhoneAreaCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView cpAreaRecyclerview;

  @NonNull
  public final TextView cpOverlay;

  @NonNull
  public final AreaCodeSideIndexBar cpSideIndexBar;

  @NonNull
  public final ImageView imCancle;

  /**
   * Private, so instances come only from bind, which ensures each argument was found under
   * rootView.
   */
  private PhoneAreaCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cpAreaRecyclerview, @NonNull TextView cpOverlay,
      @NonNull AreaCodeSideIndexBar cpSideIndexBar, @NonNull ImageView imCancle) {
    this.rootView = rootView;
    this.cpAreaRecyclerview = cpAreaRecyclerview;
    this.cpOverlay = cpOverlay;
    this.cpSideIndexBar = cpSideIndexBar;
    this.imCancle = imCancle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. Attaching inside inflate would make it
    // return parent, and bind would then look for the four ids in the wrong view.
    View root = inflater.inflate(R.layout.phone_area_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneAreaCodeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all four checks one exit: each failure breaks to the shared throw,
    // so there is no need for four copies of the message code.
    missingId: {
      // Lookups run in field order. With cp_overlay and im_cancle both missing, the exception
      // names cp_overlay, because it is checked first and the break skips the rest.
      id = R.id.cp_area_recyclerview;
      RecyclerView cpAreaRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (cpAreaRecyclerview == null) {
        break missingId;
      }

      id = R.id.cp_overlay;
      TextView cpOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cpOverlay == null) {
        break missingId;
      }

      id = R.id.cp_side_index_bar;
      // The cast to AreaCodeSideIndexBar happens at this assignment, so a different view class
      // under this id throws ClassCastException rather than taking the missing-id path.
      AreaCodeSideIndexBar cpSideIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (cpSideIndexBar == null) {
        break missingId;
      }

      id = R.id.im_cancle;
      ImageView imCancle = ViewBindings.findChildViewById(rootView, id);
      if (imCancle == null) {
        break missingId;
      }

      return new PhoneAreaCodeBinding((RelativeLayout) rootView, cpAreaRecyclerview, cpOverlay,
          cpSideIndexBar, imCancle);
    }
    // id holds whichever of the four ids was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
