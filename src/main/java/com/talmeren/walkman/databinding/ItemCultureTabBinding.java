/*
 * Wraps the item_culture_tab layout, whose root is itself a TextView, so getRoot and cultureText
 * return the same view. inflate builds the view and hands it to bind, which can also wrap a view
 * that is already inflated.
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
 * A view containing the culture tab title.
 */
public final class ItemCultureTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView cultureText;

  private ItemCultureTabBinding(@NonNull TextView rootView, @NonNull TextView cultureText) {
    this.rootView = rootView;
    this.cultureText = cultureText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCultureTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCultureTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout takes parent's layout params without being added; it is added
    // below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_culture_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCultureTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the root is cast directly, and a root of any other type throws
    // ClassCastException.
    TextView cultureText = (TextView) rootView;

    return new ItemCultureTabBinding((TextView) rootView, cultureText);
  }
}
