/*
 * Binds item_vip_equity, a RelativeLayout with a title, a content text view and an image, to typed
 * fields. inflate creates the tree, and bind finds the three children by id in the order content,
 * title, image. It builds the binding only if all three exist. A missing child raises
 * NullPointerException with that child's resource name.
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

public final class ItemVipEquityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvVipEquityContent;

  @NonNull
  public final TextView tvVipEquityTitle;

  /**
   * Found by id vip_equity_im; the typed lookup requires an ImageView there.
   */
  @NonNull
  public final ImageView vipEquityIm;

  private ItemVipEquityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvVipEquityContent, @NonNull TextView tvVipEquityTitle,
      @NonNull ImageView vipEquityIm) {
    this.rootView = rootView;
    this.tvVipEquityContent = tvVipEquityContent;
    this.tvVipEquityTitle = tvVipEquityTitle;
    this.vipEquityIm = vipEquityIm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipEquityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done by addView, which needs a
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vip_equity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipEquityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because content is checked first, an item lacking both text views reports
    // tv_vip_equity_content.
    missingId: {
      id = R.id.tv_vip_equity_content;
      TextView tvVipEquityContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVipEquityContent == null) {
        break missingId;
      }

      id = R.id.tv_vip_equity_title;
      TextView tvVipEquityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipEquityTitle == null) {
        break missingId;
      }

      id = R.id.vip_equity_im;
      ImageView vipEquityIm = ViewBindings.findChildViewById(rootView, id);
      if (vipEquityIm == null) {
        break missingId;
      }

      // The root cast runs after all three children are found, so a wrong root type shows up as
      // ClassCastException only at this point.
      return new ItemVipEquityBinding((RelativeLayout) rootView, tvVipEquityContent,
          tvVipEquityTitle, vipEquityIm);
    }
    // The thrown message ends with the resource name of the id stored when the lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
