/*
 * Binds the dialog_city_walk_action layout. bind resolves six child views under a RelativeLayout
 * root, one of them a PAGView from the libpag library, and the private constructor stores them in
 * final fields. inflate reaches bind after building the tree, so both paths apply the same
 * all-or-nothing check.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

import org.libpag.PAGView;

public final class DialogCityWalkActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final ImageView imBac;

  /**
   * Typed as libpag's PAGView, so the ip_pag element must be that class or a subclass; the binding
   * only holds the reference and does not configure or start it.
   */
  @NonNull
  public final PAGView ipPag;

  @NonNull
  public final LinearLayout linText;

  @NonNull
  public final LinearLayout linText2;

  @NonNull
  public final TextView tvSuccess;

  private DialogCityWalkActionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogClose, @NonNull ImageView imBac, @NonNull PAGView ipPag,
      @NonNull LinearLayout linText, @NonNull LinearLayout linText2, @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.imBac = imBac;
    this.ipPag = ipPag;
    this.linText = linText;
    this.linText2 = linText2;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityWalkActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityWalkActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but attaching later lets the parent supply LayoutParams for the
    // root while the method still returns the root itself.
    View root = inflater.inflate(R.layout.dialog_city_walk_action, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityWalkActionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and is reported by ID.
    int id;
    // When several IDs are missing, only the first in field order is reported, starting with
    // dialog_close.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.im_bac;
      ImageView imBac = ViewBindings.findChildViewById(rootView, id);
      if (imBac == null) {
        break missingId;
      }

      id = R.id.ip_pag;
      PAGView ipPag = ViewBindings.findChildViewById(rootView, id);
      if (ipPag == null) {
        break missingId;
      }

      id = R.id.lin_text;
      LinearLayout linText = ViewBindings.findChildViewById(rootView, id);
      if (linText == null) {
        break missingId;
      }

      id = R.id.lin_text2;
      LinearLayout linText2 = ViewBindings.findChildViewById(rootView, id);
      if (linText2 == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other class throws
      // ClassCastException.
      return new DialogCityWalkActionBinding((RelativeLayout) rootView, dialogClose, imBac, ipPag,
          linText, linText2, tvSuccess);
    }
    // Reached only through a break, with id holding the lookup that failed; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
