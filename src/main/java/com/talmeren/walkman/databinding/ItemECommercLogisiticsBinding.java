/*
 * Binds the logistics row layout to typed fields: a ConstraintLayout root containing an image, two
 * plain View lines, a RelativeLayout, a LinearLayout and two text views. inflate turns the layout
 * resource into views and passes the root to bind. bind finds the seven children in field order
 * and builds the binding only when all exist; otherwise it throws with the name of the first
 * missing id.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemECommercLogisiticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imFirst;

  @NonNull
  public final LinearLayout linInfo;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the lookup, and no
   * subtype cast can fail here.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final RelativeLayout reCircle;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTime;

  private ItemECommercLogisiticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imFirst, @NonNull LinearLayout linInfo, @NonNull View lineBottom,
      @NonNull View lineTop, @NonNull RelativeLayout reCircle, @NonNull TextView tvInfo,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imFirst = imFirst;
    this.linInfo = linInfo;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.reCircle = reCircle;
    this.tvInfo = tvInfo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemECommercLogisiticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached item; with no parent, the root's layout attributes are not turned into
    // container-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemECommercLogisiticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching afterwards with addView means bind gets the item
    // root. Calling with attachToParent true and a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_e_commerc_logisitics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemECommercLogisiticsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.im_first;
      ImageView imFirst = ViewBindings.findChildViewById(rootView, id);
      if (imFirst == null) {
        break missingId;
      }

      id = R.id.lin_info;
      LinearLayout linInfo = ViewBindings.findChildViewById(rootView, id);
      if (linInfo == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.re_circle;
      RelativeLayout reCircle = ViewBindings.findChildViewById(rootView, id);
      if (reCircle == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast is unchecked, so a layout whose root is another class throws
      // ClassCastException here rather than the missing-view exception.
      return new ItemECommercLogisiticsBinding((ConstraintLayout) rootView, imFirst, linInfo,
          lineBottom, lineTop, reCircle, tvInfo, tvTime);
    }
    // id still holds the value assigned just before the failed lookup, e.g. line_top when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
