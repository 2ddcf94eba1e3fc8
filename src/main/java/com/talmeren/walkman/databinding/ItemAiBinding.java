/*
 * Binds the eight children of the item_ai layout, whose root is a RelativeLayout. The children are
 * an ImageView, three RelativeLayout containers and four TextViews. A root is inflated or passed
 * in, and bind resolves all eight IDs in a fixed order. It builds the binding only when every view
 * is found, and otherwise it throws a NullPointerException naming the first ID that failed.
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

public final class ItemAiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imPlay;

  @NonNull
  public final RelativeLayout reAdmin;

  @NonNull
  public final RelativeLayout reAi;

  @NonNull
  public final RelativeLayout reMe;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvSuccess;

  private ItemAiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imPlay,
      @NonNull RelativeLayout reAdmin, @NonNull RelativeLayout reAi, @NonNull RelativeLayout reMe,
      @NonNull TextView tvAdmin, @NonNull TextView tvAi, @NonNull TextView tvMe,
      @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.imPlay = imPlay;
    this.reAdmin = reAdmin;
    this.reAi = reAi;
    this.reMe = reMe;
    this.tvAdmin = tvAdmin;
    this.tvAi = tvAi;
    this.tvMe = tvMe;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root params that fit that parent.
    // A non-null parent is needed if attachToParent is true, since addView is called on it next.
    View root = inflater.inflate(R.layout.item_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported. For example, if re_ai and tv_me are both absent,
    // the error names re_ai, because it is checked third and the search stops there.
    missingId: {
      id = R.id.im_play;
      ImageView imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      id = R.id.re_admin;
      // The generic lookup returns whatever type the variable asks for, so a view with this ID
      // that is not a RelativeLayout fails here with ClassCastException rather than returning
      // null.
      RelativeLayout reAdmin = ViewBindings.findChildViewById(rootView, id);
      if (reAdmin == null) {
        break missingId;
      }

      id = R.id.re_ai;
      RelativeLayout reAi = ViewBindings.findChildViewById(rootView, id);
      if (reAi == null) {
        break missingId;
      }

      id = R.id.re_me;
      RelativeLayout reMe = ViewBindings.findChildViewById(rootView, id);
      if (reMe == null) {
        break missingId;
      }

      id = R.id.tv_admin;
      TextView tvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tv_ai;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tv_me;
      TextView tvMe = ViewBindings.findChildViewById(rootView, id);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // All eight views were found, so the binding never holds a null field. The root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ItemAiBinding((RelativeLayout) rootView, imPlay, reAdmin, reAi, reMe, tvAdmin,
          tvAi, tvMe, tvSuccess);
    }
    // id holds the ID of the last failed lookup when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
