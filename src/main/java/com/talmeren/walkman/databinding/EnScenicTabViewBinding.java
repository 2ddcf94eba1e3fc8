/*
 * Gives typed access to the en_scenic_tab_view layout, where the RelativeLayout root also serves
 * as the tabBac field and one TextView is looked up by id. inflate builds the tree and hands the
 * root to bind. bind either returns the binding or throws, naming tab_text.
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

public final class EnScenicTabViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field refers to the same object as rootView, since bind sets both from the root.
   */
  @NonNull
  public final RelativeLayout tabBac;

  @NonNull
  public final TextView tabText;

  private EnScenicTabViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tabBac, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabBac = tabBac;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnScenicTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnScenicTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.en_scenic_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnScenicTabViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // tabBac is the root itself, not a lookup, so it cannot be missing. A root of another type
      // throws ClassCastException here, before tab_text is searched for.
      RelativeLayout tabBac = (RelativeLayout) rootView;

      // tab_text is the only lookup, so it is the only id this method can report as missing.
      id = R.id.tab_text;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      return new EnScenicTabViewBinding((RelativeLayout) rootView, tabBac, tabText);
    }
    // getResourceName turns the failed id into its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
