/*
 * Wraps the dialog_action_game layout. bind takes a RelativeLayout root and finds two ImageViews
 * and four TextViews, all required. inflate parses the resource and then binds it. bind stops at
 * the first missing child and throws a NullPointerException with its resource name, so a returned
 * binding never has an empty field.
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

public final class DialogActionGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imHeard;

  @NonNull
  public final TextView tvActionGame;

  @NonNull
  public final TextView tvCc;

  @NonNull
  public final TextView tvNumXs;

  @NonNull
  public final TextView tvText;

  private DialogActionGameBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imClose,
      @NonNull ImageView imHeard, @NonNull TextView tvActionGame, @NonNull TextView tvCc,
      @NonNull TextView tvNumXs, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.imHeard = imHeard;
    this.tvActionGame = tvActionGame;
    this.tvCc = tvCc;
    this.tvNumXs = tvNumXs;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below with addView.
    View root = inflater.inflate(R.layout.dialog_action_game, parent, false);
    // A true attachToParent with a null parent throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionGameBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The order is im_close, im_heard, tv_action_game, tv_cc, tv_num_xs, tv_text. For example,
    // with only tv_cc and tv_text missing, the break at tv_cc leaves id there, so tv_text is never
    // searched.
    missingId: {
      id = R.id.im_close;
      // The lookup is limited to this root's descendants, so an ID such as im_close that also
      // appears in other layouts resolves only to this tree's view.
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.im_heard;
      ImageView imHeard = ViewBindings.findChildViewById(rootView, id);
      if (imHeard == null) {
        break missingId;
      }

      id = R.id.tv_action_game;
      TextView tvActionGame = ViewBindings.findChildViewById(rootView, id);
      if (tvActionGame == null) {
        break missingId;
      }

      id = R.id.tv_cc;
      TextView tvCc = ViewBindings.findChildViewById(rootView, id);
      if (tvCc == null) {
        break missingId;
      }

      id = R.id.tv_num_xs;
      TextView tvNumXs = ViewBindings.findChildViewById(rootView, id);
      if (tvNumXs == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException even after all
      // six lookups succeed.
      return new DialogActionGameBinding((RelativeLayout) rootView, imClose, imHeard, tvActionGame,
          tvCc, tvNumXs, tvText);
    }
    // Runs only after a break; the resource name replaces the bare numeric ID in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
