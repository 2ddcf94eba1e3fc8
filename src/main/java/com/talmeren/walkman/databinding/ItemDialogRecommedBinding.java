/*
 * Wraps the item_dialog_recommed layout, a single TextView used as both root and tvDialogRecommed.
 * inflate creates the view and delegates to bind, which can also wrap a view inflated elsewhere.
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

/**
 * 通用弹框推荐列表
 */
public final class ItemDialogRecommedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDialogRecommed;

  private ItemDialogRecommedBinding(@NonNull TextView rootView,
      @NonNull TextView tvDialogRecommed) {
    this.rootView = rootView;
    this.tvDialogRecommed = tvDialogRecommed;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogRecommedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogRecommedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The view is added to parent afterwards only when attachToParent
    // is true, so parent may be null only when that flag is false.
    View root = inflater.inflate(R.layout.item_dialog_recommed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogRecommedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the bound text view, so a root of another class throws ClassCastException
    // here.
    TextView tvDialogRecommed = (TextView) rootView;

    return new ItemDialogRecommedBinding((TextView) rootView, tvDialogRecommed);
  }
}
