/*
 * Wraps the dialog_e_commerc_logistics layout in final, typed references to its close image, top
 * bar and title. Both inflate overloads build the view tree and pass it to bind, which looks up
 * each child by id and builds the binding only when all three are found, so a binding never holds
 * a null view.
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

public final class DialogECommercLogisticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final RelativeLayout reTopView;

  @NonNull
  public final TextView tvTitle;

  private DialogECommercLogisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imClose, @NonNull RelativeLayout reTopView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.reTopView = reTopView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogECommercLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to make layout parameters from, so the root's
    // layout attributes in the XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogECommercLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is always the layout root, then
    // attaches it by hand; a true flag requires a non-null parent.
    View view = inflater.inflate(R.layout.dialog_e_commerc_logistics, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogECommercLogisticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.re_top_view;
      RelativeLayout reTopView = ViewBindings.findChildViewById(rootView, id);
      if (reTopView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogECommercLogisticsBinding((RelativeLayout) rootView, imClose, reTopView,
          tvTitle);
    }
    // Example: if im_close is found but re_top_view is not, id still holds R.id.re_top_view here,
    // so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
