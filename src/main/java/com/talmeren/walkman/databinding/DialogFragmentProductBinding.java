/*
 * Binds the dialog_fragment_product layout, whose root is a FrameLayout, to four typed view
 * fields. Both inflate overloads inflate the layout and hand the result to bind. bind checks the
 * views in order and throws a NullPointerException naming the first absent id, so a returned
 * binding holds all four views.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogFragmentProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is set only by bind after a non-null lookup, and the same holds for the other three view
   * fields.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPayPrice;

  private DialogFragmentProductBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llPay, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvPayPrice) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llPay = llPay;
    this.recyclerView = recyclerView;
    this.tvPayPrice = tvPayPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_product, parent, false);
    // Attaching is done here rather than by the inflater so that root stays the layout's own top
    // view. Parent must be non-null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      // If iv_close is missing, the later ids are never looked up and the error names iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a FrameLayout, even if all four
      // children were found.
      return new DialogFragmentProductBinding((FrameLayout) rootView, ivClose, llPay, recyclerView,
          tvPayPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
