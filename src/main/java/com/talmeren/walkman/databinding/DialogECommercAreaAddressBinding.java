/*
 * Gives typed access to the ten child views of the dialog_e_commerc_area_address layout: a
 * RecyclerView, four sel_ TextViews, and imClose, linTitle, reTopView, tvNext and tvTitle.
 * Creation always ends in bind, either directly with an inflated root or through the inflate
 * overloads. bind looks up each id and stops with an exception at the first miss. Otherwise it
 * stores every view in a final field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.sharpview.SharpTextView;

/**
 * Instances can only be built by bind, because the constructor is private.
 */
public final class DialogECommercAreaAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView eAddressDialogList;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final RelativeLayout reTopView;

  /**
   * The four sel_ fields are all TextViews, so only their ids keep them apart. A mix-up between
   * them would not be caught at compile time.
   */
  @NonNull
  public final TextView selFour;

  @NonNull
  public final TextView selOne;

  @NonNull
  public final TextView selThree;

  @NonNull
  public final TextView selTwo;

  @NonNull
  public final SharpTextView tvNext;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores references only. Non-null values are guaranteed by bind, not checked here.
   */
  private DialogECommercAreaAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView eAddressDialogList, @NonNull ImageView imClose,
      @NonNull LinearLayout linTitle, @NonNull RelativeLayout reTopView, @NonNull TextView selFour,
      @NonNull TextView selOne, @NonNull TextView selThree, @NonNull TextView selTwo,
      @NonNull SharpTextView tvNext, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.eAddressDialogList = eAddressDialogList;
    this.imClose = imClose;
    this.linTitle = linTitle;
    this.reTopView = reTopView;
    this.selFour = selFour;
    this.selOne = selOne;
    this.selThree = selThree;
    this.selTwo = selTwo;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogECommercAreaAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout params from the XML are not applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogECommercAreaAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_e_commerc_area_address, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException. The
    // add happens before bind, so a binding failure leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogECommercAreaAddressBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out with its id in "id".
    int id;
    // Each lookup overwrites id before it runs, so after a break the variable names exactly the
    // view that failed.
    missingId: {
      id = R.id.e_address_dialog_list;
      RecyclerView eAddressDialogList = ViewBindings.findChildViewById(rootView, id);
      if (eAddressDialogList == null) {
        break missingId;
      }

      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.lin_title;
      LinearLayout linTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      id = R.id.re_top_view;
      RelativeLayout reTopView = ViewBindings.findChildViewById(rootView, id);
      if (reTopView == null) {
        break missingId;
      }

      // The sel_ ids are looked up in alphabetical field order (four, one, three, two), not
      // numeric order. So if sel_one and sel_four were both missing, the error would name
      // sel_four.
      id = R.id.sel_four;
      TextView selFour = ViewBindings.findChildViewById(rootView, id);
      if (selFour == null) {
        break missingId;
      }

      id = R.id.sel_one;
      TextView selOne = ViewBindings.findChildViewById(rootView, id);
      if (selOne == null) {
        break missingId;
      }

      id = R.id.sel_three;
      TextView selThree = ViewBindings.findChildViewById(rootView, id);
      if (selThree == null) {
        break missingId;
      }

      id = R.id.sel_two;
      TextView selTwo = ViewBindings.findChildViewById(rootView, id);
      if (selTwo == null) {
        break missingId;
      }

      id = R.id.tv_next;
      SharpTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, where selFour comes before selOne.
      // Swapping two of these same-typed TextViews would compile but bind the wrong views.
      return new DialogECommercAreaAddressBinding((RelativeLayout) rootView, eAddressDialogList,
          imClose, linTitle, reTopView, selFour, selOne, selThree, selTwo, tvNext, tvTitle);
    }
    // Runs only after a failed lookup. The resource name of the missing id makes the
    // NullPointerException message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
