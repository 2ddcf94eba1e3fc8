/*
 * Binds the item_model_view layout, rooted in a RelativeLayout, to an ImageView and a TextView
 * under it, and exposes the root a second time as reModel. The inflate methods create the view and
 * call bind, which checks the two children in order and throws a NullPointerException naming the
 * first that is missing.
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

public final class ItemModelViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgModel;

  /**
   * The same object as rootView, so this field and getRoot return the same view.
   */
  @NonNull
  public final RelativeLayout reModel;

  @NonNull
  public final TextView tvModel;

  private ItemModelViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgModel,
      @NonNull RelativeLayout reModel, @NonNull TextView tvModel) {
    this.rootView = rootView;
    this.imgModel = imgModel;
    this.reModel = reModel;
    this.tvModel = tvModel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind needs because reModel is taken
    // from it.
    View root = inflater.inflate(R.layout.item_model_view, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_model;
      ImageView imgModel = ViewBindings.findChildViewById(rootView, id);
      if (imgModel == null) {
        break missingId;
      }

      // reModel is the root itself, so it is taken by casting rather than searched for;
      // findChildViewById looks only beneath the root. This step cannot leave the block, but it
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout reModel = (RelativeLayout) rootView;

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      // rootView and reModel are passed as the same object.
      return new ItemModelViewBinding((RelativeLayout) rootView, imgModel, reModel, tvModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
