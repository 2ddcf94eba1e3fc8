/*
 * Gives typed access to the views of the dialog_redline_audio layout. Both inflate methods build
 * the view tree and pass it to bind. bind finds the six required children by id and passes them to
 * the private constructor, so every public field is set once and is non-null afterwards. Callers
 * either inflate a fresh tree or bind one already inflated, then use the fields and getRoot. If
 * any required child is absent, bind throws instead of returning a partial binding.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogRedlineAudioBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts the root it is given to RelativeLayout and stores that
   * same object here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imDialogClose;

  @NonNull
  public final ImageView ivPlayerIcon;

  @NonNull
  public final LinearLayout linLxplay;

  @NonNull
  public final RelativeLayout reTop;

  @NonNull
  public final TextView tvDialogNum;

  @NonNull
  public final RecyclerView xreDialogList;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private DialogRedlineAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imDialogClose, @NonNull ImageView ivPlayerIcon,
      @NonNull LinearLayout linLxplay, @NonNull RelativeLayout reTop,
      @NonNull TextView tvDialogNum, @NonNull RecyclerView xreDialogList) {
    this.rootView = rootView;
    this.imDialogClose = imDialogClose;
    this.ivPlayerIcon = ivPlayerIcon;
    this.linLxplay = linLxplay;
    this.reTop = reTop;
    this.tvDialogNum = tvDialogNum;
    this.xreDialogList = xreDialogList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedlineAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedlineAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the layout's own top view and not
    // the parent, while a non-null parent can still supply layout params; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_redline_audio, parent, false);
    // Passing attachToParent true with a null parent makes addView run on null and throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedlineAudioBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below; only when all six
    // views are found is the return inside reached.
    missingId: {
      id = R.id.im_dialog_close;
      ImageView imDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (imDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_player_icon;
      // Lookups run in declared order, so the first missing id is the one reported: with
      // im_dialog_close found but iv_player_icon absent, the exception names iv_player_icon and
      // the later ids are never checked.
      ImageView ivPlayerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerIcon == null) {
        break missingId;
      }

      id = R.id.lin_lxplay;
      LinearLayout linLxplay = ViewBindings.findChildViewById(rootView, id);
      if (linLxplay == null) {
        break missingId;
      }

      id = R.id.re_top;
      RelativeLayout reTop = ViewBindings.findChildViewById(rootView, id);
      if (reTop == null) {
        break missingId;
      }

      id = R.id.tv_dialog_num;
      TextView tvDialogNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogNum == null) {
        break missingId;
      }

      id = R.id.xre_dialog_list;
      RecyclerView xreDialogList = ViewBindings.findChildViewById(rootView, id);
      if (xreDialogList == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed and throws ClassCastException if the bound
      // tree's root is not a RelativeLayout.
      return new DialogRedlineAudioBinding((RelativeLayout) rootView, imDialogClose, ivPlayerIcon,
          linLxplay, reTop, tvDialogNum, xreDialogList);
    }
    // getResourceName turns the int id into a readable package:id/entry name, for example one
    // ending in id/tv_dialog_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
