/*
 * Binds item_record_model, a layout whose root is itself a single TextView, so the binding holds
 * that one view twice: as the private root and as the public recordModel field. No child lookup
 * happens, so the missing-id error used by the other bindings cannot occur here.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talmeren.walkman.R;

public final class ItemRecordModelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView recordModel;

  private ItemRecordModelBinding(@NonNull TextView rootView, @NonNull TextView recordModel) {
    this.rootView = rootView;
    this.recordModel = recordModel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_record_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordModelBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView, before the cast below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a TextView.
    TextView recordModel = (TextView) rootView;

    return new ItemRecordModelBinding((TextView) rootView, recordModel);
  }
}
