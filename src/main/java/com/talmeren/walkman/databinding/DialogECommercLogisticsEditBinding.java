/*
 * Gives typed access to the views of the dialog_e_commerc_logistics_edit layout: an edit field,
 * two images, a RecyclerView, three RelativeLayouts, two text views and a SharpTextView. inflate
 * creates the tree from that layout and delegates to bind. bind checks the ten ids in a fixed
 * order and stops at the first one absent, so the private constructor only ever receives views
 * that were found. The root itself is not looked up by id but cast to RelativeLayout, and getRoot
 * returns that same object.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.sharpview.SharpTextView;

public final class DialogECommercLogisticsEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editLogisticeNum;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imLogistice;

  @NonNull
  public final RecyclerView logistiesList;

  @NonNull
  public final RelativeLayout reSelView;

  @NonNull
  public final RelativeLayout reTopView;

  @NonNull
  public final RelativeLayout reView;

  @NonNull
  public final TextView tvLogisticeName;

  /**
   * findChildViewById is generic, so the view with id tv_next must be a SharpTextView or a
   * subclass; any other type fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SharpTextView tvNext;

  @NonNull
  public final TextView tvTitle;

  private DialogECommercLogisticsEditBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editLogisticeNum, @NonNull ImageView imClose,
      @NonNull ImageView imLogistice, @NonNull RecyclerView logistiesList,
      @NonNull RelativeLayout reSelView, @NonNull RelativeLayout reTopView,
      @NonNull RelativeLayout reView, @NonNull TextView tvLogisticeName,
      @NonNull SharpTextView tvNext, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editLogisticeNum = editLogisticeNum;
    this.imClose = imClose;
    this.imLogistice = imLogistice;
    this.logistiesList = logistiesList;
    this.reSelView = reSelView;
    this.reTopView = reTopView;
    this.reView = reView;
    this.tvLogisticeName = tvLogisticeName;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogECommercLogisticsEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root layout attributes are ignored and the caller must
    // supply parameters when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogECommercLogisticsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout parameters;
    // attaching is done separately below, which is why a true flag needs a non-null parent.
    View view = inflater.inflate(R.layout.dialog_e_commerc_logistics_edit, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogECommercLogisticsEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is reassigned before every lookup, so on any break it holds exactly the id whose view
    // came back null.
    missingId: {
      id = R.id.edit_logistice_num;
      EditText editLogisticeNum = ViewBindings.findChildViewById(rootView, id);
      if (editLogisticeNum == null) {
        break missingId;
      }

      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.im_logistice;
      ImageView imLogistice = ViewBindings.findChildViewById(rootView, id);
      if (imLogistice == null) {
        break missingId;
      }

      id = R.id.logisties_list;
      RecyclerView logistiesList = ViewBindings.findChildViewById(rootView, id);
      if (logistiesList == null) {
        break missingId;
      }

      id = R.id.re_sel_view;
      RelativeLayout reSelView = ViewBindings.findChildViewById(rootView, id);
      if (reSelView == null) {
        break missingId;
      }

      id = R.id.re_top_view;
      RelativeLayout reTopView = ViewBindings.findChildViewById(rootView, id);
      if (reTopView == null) {
        break missingId;
      }

      id = R.id.re_view;
      RelativeLayout reView = ViewBindings.findChildViewById(rootView, id);
      if (reView == null) {
        break missingId;
      }

      id = R.id.tv_logistice_name;
      TextView tvLogisticeName = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticeName == null) {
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

      // The root is cast only after all ten lookups succeed, so a root of another type fails here
      // with ClassCastException rather than with the missing-view error.
      return new DialogECommercLogisticsEditBinding((RelativeLayout) rootView, editLogisticeNum,
          imClose, imLogistice, logistiesList, reSelView, reTopView, reView, tvLogisticeName,
          tvNext, tvTitle);
    }
    // getResourceName gives the full package:type/entry form of the id; an id unknown to these
    // resources would throw Resources.NotFoundException here instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
