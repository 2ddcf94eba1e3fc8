/*
 * Binds the dialog_funny_audio layout, whose root is a RelativeLayout, to an image view, a text
 * view and a RecyclerView. The inflate overloads create the tree and pass it to bind, and callers
 * can also bind a tree they inflated themselves. bind looks up the three ids in order and throws a
 * NullPointerException naming the first one not found, so a returned binding has no null fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogFunnyAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imDialogClose;

  @NonNull
  public final TextView tvDialogNum;

  @NonNull
  public final RecyclerView xreDialogList;

  private DialogFunnyAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imDialogClose, @NonNull TextView tvDialogNum,
      @NonNull RecyclerView xreDialogList) {
    this.rootView = rootView;
    this.imDialogClose = imDialogClose;
    this.tvDialogNum = tvDialogNum;
    this.xreDialogList = xreDialogList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFunnyAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent and attaches nothing, leaving the caller to place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFunnyAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_funny_audio, parent, false);
    // Parent must be non-null when attachToParent is true, because the root is added to it here
    // rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFunnyAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.im_dialog_close;
      ImageView imDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (imDialogClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_num;
      TextView tvDialogNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogNum == null) {
        break missingId;
      }

      id = R.id.xre_dialog_list;
      // This is reached only after im_dialog_close and tv_dialog_num were both found.
      RecyclerView xreDialogList = ViewBindings.findChildViewById(rootView, id);
      if (xreDialogList == null) {
        break missingId;
      }

      return new DialogFunnyAudioBinding((RelativeLayout) rootView, imDialogClose, tvDialogNum,
          xreDialogList);
    }
    // id still holds the failed lookup, so the message names that view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
