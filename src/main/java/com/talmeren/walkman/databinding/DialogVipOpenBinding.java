/*
 * Binds the dialog_vip_open layout to a typed holder for its RelativeLayout root and seven
 * children: an EditText, two ImageViews, a LinearLayout and three TextViews. The inflate methods
 * build the view tree and pass its root to bind. bind resolves the seven IDs in order and
 * constructs the holder only after every one resolves. If an ID has no view, bind throws a
 * NullPointerException naming the first such ID.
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

public final class DialogVipOpenBinding implements ViewBinding {
  /**
   * The top view passed to bind, kept private and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editVip;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imTitle2;

  @NonNull
  public final LinearLayout linVip;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvVipYz;

  /**
   * Only bind calls this, after all seven lookups, so none of the public fields can be null.
   */
  private DialogVipOpenBinding(@NonNull RelativeLayout rootView, @NonNull EditText editVip,
      @NonNull ImageView imClose, @NonNull ImageView imTitle2, @NonNull LinearLayout linVip,
      @NonNull TextView tvCall, @NonNull TextView tvPay, @NonNull TextView tvVipYz) {
    this.rootView = rootView;
    this.editVip = editVip;
    this.imClose = imClose;
    this.imTitle2 = imTitle2;
    this.linVip = linVip;
    this.tvCall = tvCall;
    this.tvPay = tvPay;
    this.tvVipYz = tvVipYz;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the layout's root is returned; passing parent still
    // lets the inflater give the root layout parameters.
    View root = inflater.inflate(R.layout.dialog_vip_open, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipOpenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so after a break it identifies the view that was null; for
    // example, if edit_vip and im_close are found but im_title2 is not, the message names
    // im_title2.
    missingId: {
      id = R.id.edit_vip;
      EditText editVip = ViewBindings.findChildViewById(rootView, id);
      if (editVip == null) {
        break missingId;
      }

      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.im_title2;
      ImageView imTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (imTitle2 == null) {
        break missingId;
      }

      id = R.id.lin_vip;
      LinearLayout linVip = ViewBindings.findChildViewById(rootView, id);
      if (linVip == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_vip_yz;
      TextView tvVipYz = ViewBindings.findChildViewById(rootView, id);
      if (tvVipYz == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new DialogVipOpenBinding((RelativeLayout) rootView, editVip, imClose, imTitle2, linVip,
          tvCall, tvPay, tvVipYz);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
