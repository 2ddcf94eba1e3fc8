/*
 * Gives typed access to two containers and three text views of the item_phone_area_code layout,
 * whose root is a RelativeLayout. The inflate overloads inflate the layout and pass its root to
 * bind. A caller can also call bind directly on an existing root. bind resolves the five children
 * in a fixed order and either builds the binding or throws for the first id it cannot find.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemPhoneAreaCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout reArea;

  @NonNull
  public final RelativeLayout rePinyin;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvAreaPinyin;

  /**
   * Private, with parameters in the same order as the arguments bind passes. Both containers and
   * the three text views share types, so swapping two would compile but bind the wrong views.
   */
  private ItemPhoneAreaCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout reArea, @NonNull RelativeLayout rePinyin,
      @NonNull TextView tvAreaCode, @NonNull TextView tvAreaName, @NonNull TextView tvAreaPinyin) {
    this.rootView = rootView;
    this.reArea = reArea;
    this.rePinyin = rePinyin;
    this.tvAreaCode = tvAreaCode;
    this.tvAreaName = tvAreaName;
    this.tvAreaPinyin = tvAreaPinyin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only shapes the LayoutParams; attaching is done below
    // so bind still gets the new root.
    View root = inflater.inflate(R.layout.item_phone_area_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneAreaCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so the value left after a break is the first missing view.
    // If re_pinyin is absent, the second lookup breaks, and the three text views are never looked
    // up.
    missingId: {
      id = R.id.re_area;
      RelativeLayout reArea = ViewBindings.findChildViewById(rootView, id);
      if (reArea == null) {
        break missingId;
      }

      id = R.id.re_pinyin;
      RelativeLayout rePinyin = ViewBindings.findChildViewById(rootView, id);
      if (rePinyin == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_area_name;
      TextView tvAreaName = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaName == null) {
        break missingId;
      }

      id = R.id.tv_area_pinyin;
      TextView tvAreaPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaPinyin == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; a different root type throws ClassCastException
      // here after every lookup has succeeded.
      return new ItemPhoneAreaCodeBinding((RelativeLayout) rootView, reArea, rePinyin, tvAreaCode,
          tvAreaName, tvAreaPinyin);
    }
    // getResourceName expands the id to package:type/entry, so the NullPointerException message
    // names the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
