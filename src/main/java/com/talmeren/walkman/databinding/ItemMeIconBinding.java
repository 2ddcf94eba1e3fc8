/*
 * Binds the item_me_icon layout, rooted in a ConstraintLayout, to an ImageView, a RelativeLayout,
 * a TextView and a plain View. The inflate methods create the view and call bind, which checks the
 * four children in order and throws a NullPointerException naming the first one it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemMeIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imIcon;

  @NonNull
  public final RelativeLayout reIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as plain View, so the lookup accepts any kind of view under view_tip, and callers get
   * only the methods of View.
   */
  @NonNull
  public final View viewTip;

  /**
   * Private; only bind creates instances, and only once all four children have been found.
   */
  private ItemMeIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imIcon,
      @NonNull RelativeLayout reIcon, @NonNull TextView tvName, @NonNull View viewTip) {
    this.rootView = rootView;
    this.imIcon = imIcon;
    this.reIcon = reIcon;
    this.tvName = tvName;
    this.viewTip = viewTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; adding it to the parent is
    // done separately below.
    View root = inflater.inflate(R.layout.item_me_icon, parent, false);
    // The parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeIconBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // On a failed lookup, id still holds the view being searched for. For example, if re_icon is
    // absent, im_icon is found, the second lookup breaks out, and tv_name and view_tip are never
    // looked up.
    missingId: {
      id = R.id.im_icon;
      ImageView imIcon = ViewBindings.findChildViewById(rootView, id);
      if (imIcon == null) {
        break missingId;
      }

      id = R.id.re_icon;
      RelativeLayout reIcon = ViewBindings.findChildViewById(rootView, id);
      if (reIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_tip;
      View viewTip = ViewBindings.findChildViewById(rootView, id);
      if (viewTip == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ItemMeIconBinding((ConstraintLayout) rootView, imIcon, reIcon, tvName, viewTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
