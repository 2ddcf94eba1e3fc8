/*
 * Binds the chin_tab_view layout, a RelativeLayout root with the tab_img ImageView and the
 * tab_text TextView. inflate creates the tree and passes it to bind. bind resolves the image and
 * then the text, and builds the binding only when both are present. Otherwise it throws
 * NullPointerException naming the first missing ID.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ChinTabViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tabImg;

  @NonNull
  public final TextView tabText;

  private ChinTabViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tabImg,
      @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabImg = tabImg;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChinTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChinTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chin_tab_view, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChinTabViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      ImageView tabImg = ViewBindings.findChildViewById(rootView, R.id.tab_img);
      if (tabImg == null) {
        id = R.id.tab_img;
        break missingId;
      }
      // This lookup is reached only after tab_img was found.
      TextView tabText = ViewBindings.findChildViewById(rootView, R.id.tab_text);
      if (tabText == null) {
        id = R.id.tab_text;
        break missingId;
      }
      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ChinTabViewBinding((RelativeLayout) rootView, tabImg, tabText);
    }
    // Example: a layout lacking tab_text yields a message ending in id/tab_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
