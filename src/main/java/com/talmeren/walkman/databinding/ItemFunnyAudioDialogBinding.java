/*
 * Holds typed references to a RelativeLayout root and five children: a CardView, two ImageViews,
 * an inner RelativeLayout and a TextView. The inflate overloads create the tree and hand it to
 * bind. bind resolves each child by id in turn and returns the holder only when all five exist,
 * otherwise it throws with the resource name of the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemFunnyAudioDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewFunny;

  @NonNull
  public final ImageView imBac;

  @NonNull
  public final ImageView imPlay;

  @NonNull
  public final RelativeLayout reV;

  @NonNull
  public final TextView tvDialogTitle;

  private ItemFunnyAudioDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewFunny, @NonNull ImageView imBac, @NonNull ImageView imPlay,
      @NonNull RelativeLayout reV, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.cardViewFunny = cardViewFunny;
    this.imBac = imBac;
    this.imPlay = imPlay;
    this.reV = reV;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root receives no container layout parameters and is left unattached.
   */
  @NonNull
  public static ItemFunnyAudioDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunnyAudioDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; the parent, if any, only supplies layout
    // parameters. A true attachToParent calls addView on the parent, so it must be non-null.
    View root = inflater.inflate(R.layout.item_funny_audio_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunnyAudioDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the child that was not
    // found, and the remaining lookups are skipped.
    missingId: {
      id = R.id.card_view_funny;
      CardView cardViewFunny = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFunny == null) {
        break missingId;
      }

      id = R.id.im_bac;
      ImageView imBac = ViewBindings.findChildViewById(rootView, id);
      if (imBac == null) {
        break missingId;
      }

      id = R.id.im_play;
      ImageView imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      id = R.id.re_v;
      // reV is a nested RelativeLayout found by id, distinct from the root even though both share
      // the type.
      RelativeLayout reV = ViewBindings.findChildViewById(rootView, id);
      if (reV == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; otherwise ClassCastException is thrown
      // after all lookups succeeded.
      return new ItemFunnyAudioDialogBinding((RelativeLayout) rootView, cardViewFunny, imBac,
          imPlay, reV, tvDialogTitle);
    }
    // Example: if card_view_funny, im_bac and im_play are found but re_v is not, id still holds
    // re_v and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
