/*
 * Binds item_home_them, a RelativeLayout root with a RoundImageView (them_icon) and a TextView
 * (them_title). inflate passes the new tree to bind, which resolves both children in order. The
 * root is exposed twice, through getRoot and as reThemeBac.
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
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class ItemHomeThemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout reThemeBac;

  @NonNull
  public final RoundImageView themIcon;

  @NonNull
  public final TextView themTitle;

  private ItemHomeThemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout reThemeBac, @NonNull RoundImageView themIcon,
      @NonNull TextView themTitle) {
    this.rootView = rootView;
    this.reThemeBac = reThemeBac;
    this.themIcon = themIcon;
    this.themTitle = themTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeThemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeThemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the root the parent's layout params and
    // leaves the add to the check below, so bind always receives the item root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_home_them, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeThemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // reThemeBac is the root itself, not a lookup, so it can never be missing. This cast runs
      // before any search, so a root of another type throws ClassCastException before any
      // missing-id error can occur.
      RelativeLayout reThemeBac = (RelativeLayout) rootView;

      id = R.id.them_icon;
      RoundImageView themIcon = ViewBindings.findChildViewById(rootView, id);
      if (themIcon == null) {
        break missingId;
      }

      id = R.id.them_title;
      TextView themTitle = ViewBindings.findChildViewById(rootView, id);
      if (themTitle == null) {
        break missingId;
      }

      return new ItemHomeThemBinding((RelativeLayout) rootView, reThemeBac, themIcon, themTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
