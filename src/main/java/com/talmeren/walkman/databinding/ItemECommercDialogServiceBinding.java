/*
 * Binds the service dialog item layout, a RelativeLayout root holding an icon and two text views,
 * to typed fields. inflate builds the tree and delegates to bind. bind resolves the three children
 * in order and constructs the binding only when all are present; otherwise it throws, naming the
 * first id not found.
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

public final class ItemECommercDialogServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imServiceIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemECommercDialogServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imServiceIcon, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imServiceIcon = imServiceIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemECommercDialogServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemECommercDialogServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params. Attaching is done by
    // addView so that bind receives the item root, not the parent.
    View root = inflater.inflate(R.layout.item_e_commerc_dialog_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemECommercDialogServiceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches below the root, so an id carried by the root view
      // itself would not match.
      id = R.id.im_service_icon;
      ImageView imServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imServiceIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose root is not a RelativeLayout fails here with
      // ClassCastException after all lookups have succeeded.
      return new ItemECommercDialogServiceBinding((RelativeLayout) rootView, imServiceIcon,
          tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
