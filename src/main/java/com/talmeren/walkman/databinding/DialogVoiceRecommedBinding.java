/*
 * Gives typed access to the dialog_voice_recommed layout's three required children: an ImageView,
 * a TextView and a PullRecyclerView. inflate builds the tree and forwards its root to bind. bind
 * resolves each child by id and throws naming the first one missing. Otherwise it stores all three
 * in final fields that never change afterwards.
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
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class DialogVoiceRecommedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigning the generic lookup result to this PullRecyclerView type checks the class, so a view
   * with this id but another class fails in bind with ClassCastException.
   */
  @NonNull
  public final PullRecyclerView xreRecommed;

  private DialogVoiceRecommedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imClose,
      @NonNull TextView tvTitle, @NonNull PullRecyclerView xreRecommed) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.tvTitle = tvTitle;
    this.xreRecommed = xreRecommed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceRecommedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceRecommedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_voice_recommed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceRecommedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order is im_close, tv_title, then xre_recommed. If the close image is missing, the
    // message names im_close even when the other two are also absent.
    missingId: {
      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.xre_recommed;
      PullRecyclerView xreRecommed = ViewBindings.findChildViewById(rootView, id);
      if (xreRecommed == null) {
        break missingId;
      }

      return new DialogVoiceRecommedBinding((RelativeLayout) rootView, imClose, tvTitle,
          xreRecommed);
    }
    // The failed id is turned into its resource name so the exception names the layout id rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
