/*
 * Binds item_redline_dialog_list, a CardView root containing a background image, a status image
 * and a title text. inflate turns the layout resource into a view and passes it to bind, which
 * fills the four public fields or throws, naming the first absent child id. It exposes the same
 * fields as ItemRedlineDialogList2Binding, but it inflates a different layout resource.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemRedlineDialogListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Points at the root itself, so this field and getRoot return the same CardView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imBac;

  @NonNull
  public final ImageView imStatue;

  @NonNull
  public final TextView tvTitle;

  private ItemRedlineDialogListBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView imBac, @NonNull ImageView imStatue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imBac = imBac;
    this.imStatue = imStatue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedlineDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedlineDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_redline_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedlineDialogListBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break on the first null lookup, with id still set to that lookup's id.
    // im_bac is tried first, then im_statue, then tv_title, so with both images missing the
    // message names im_bac.
    missingId: {
      CardView cardView = (CardView) rootView;

      id = R.id.im_bac;
      ImageView imBac = ViewBindings.findChildViewById(rootView, id);
      if (imBac == null) {
        break missingId;
      }

      id = R.id.im_statue;
      ImageView imStatue = ViewBindings.findChildViewById(rootView, id);
      if (imStatue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRedlineDialogListBinding((CardView) rootView, cardView, imBac, imStatue,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
