/*
 * Binds item_ibid_history, a RelativeLayout root with a plain View (ibid_his_line) and a TextView
 * (ibid_his_time). inflate creates the tree and defers to bind, which needs both children before
 * it builds the binding.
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

public final class ItemIbidHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View ibidHisLine;

  @NonNull
  public final TextView ibidHisTime;

  private ItemIbidHistoryBinding(@NonNull RelativeLayout rootView, @NonNull View ibidHisLine,
      @NonNull TextView ibidHisTime) {
    this.rootView = rootView;
    this.ibidHisLine = ibidHisLine;
    this.ibidHisTime = ibidHisTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIbidHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIbidHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating into parent with attach false, then adding by hand, keeps the returned view as the
    // item root that bind expects.
    View root = inflater.inflate(R.layout.item_ibid_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIbidHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ibid_his_line;
      // ibid_his_line is held as a plain View, so any view type under that id is accepted. Only
      // ibid_his_time must be a TextView, or its assignment throws ClassCastException.
      View ibidHisLine = ViewBindings.findChildViewById(rootView, id);
      if (ibidHisLine == null) {
        break missingId;
      }

      id = R.id.ibid_his_time;
      TextView ibidHisTime = ViewBindings.findChildViewById(rootView, id);
      if (ibidHisTime == null) {
        break missingId;
      }

      return new ItemIbidHistoryBinding((RelativeLayout) rootView, ibidHisLine, ibidHisTime);
    }
    // This is reached only through a break; the message uses the resource name of whichever of the
    // two ids failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
