/*
 * Wraps the item_e_commerc_bottom layout: a RelativeLayout root holding an ImageView, two
 * TextViews and a plain View, with ids im_arrow, tv_content, tv_name and view_bottom. inflate
 * builds the tree and delegates to bind, which looks the four up in that order and returns the
 * binding only when all of them are present.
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

public final class ItemECommercBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imArrow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  /**
   * Typed only as View, so bind accepts any view class under view_bottom.
   */
  @NonNull
  public final View viewBottom;

  private ItemECommercBottomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imArrow,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.imArrow = imArrow;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemECommercBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemECommercBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params here. The view is added to it below when attachToParent
    // is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_e_commerc_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemECommercBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is written before each search, so the first missing child is the one named in the
      // exception. For example, with tv_content absent, im_arrow passes and the later lookups
      // never run.
      id = R.id.im_arrow;
      ImageView imArrow = ViewBindings.findChildViewById(rootView, id);
      if (imArrow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only when all four children were found; a root that is not a RelativeLayout fails
      // this cast.
      return new ItemECommercBottomBinding((RelativeLayout) rootView, imArrow, tvContent, tvName,
          viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
