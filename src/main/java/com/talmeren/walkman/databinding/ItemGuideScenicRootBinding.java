/*
 * Binds the item_guide_scenic_root layout, a RelativeLayout root holding an ImageView, a
 * LeftSlideView and two nested RelativeLayouts. Inflation funnels into bind, which looks up the
 * four children by ID in order. It either builds the binding or throws with the first missing
 * child's resource name.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.leftslide.LeftSlideView;

public final class ItemGuideScenicRootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkBu;

  @NonNull
  public final LeftSlideView leftView;

  /**
   * reCheck and reLeft share the root's RelativeLayout type but are separate child views found by
   * ID.
   */
  @NonNull
  public final RelativeLayout reCheck;

  @NonNull
  public final RelativeLayout reLeft;

  private ItemGuideScenicRootBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkBu,
      @NonNull LeftSlideView leftView, @NonNull RelativeLayout reCheck,
      @NonNull RelativeLayout reLeft) {
    this.rootView = rootView;
    this.checkBu = checkBu;
    this.leftView = leftView;
    this.reCheck = reCheck;
    this.reLeft = reLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideScenicRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideScenicRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only sets layout params;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_guide_scenic_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideScenicRootBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    // If re_check is absent, check_bu and leftView have already been found, the third check breaks
    // out, and the message names re_check.
    missingId: {
      id = R.id.check_bu;
      ImageView checkBu = ViewBindings.findChildViewById(rootView, id);
      if (checkBu == null) {
        break missingId;
      }

      id = R.id.leftView;
      LeftSlideView leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.re_check;
      RelativeLayout reCheck = ViewBindings.findChildViewById(rootView, id);
      if (reCheck == null) {
        break missingId;
      }

      id = R.id.re_left;
      RelativeLayout reLeft = ViewBindings.findChildViewById(rootView, id);
      if (reLeft == null) {
        break missingId;
      }

      // Runs only when all four lookups succeed; the root cast throws ClassCastException for a
      // root that is not a RelativeLayout.
      return new ItemGuideScenicRootBinding((RelativeLayout) rootView, checkBu, leftView, reCheck,
          reLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
