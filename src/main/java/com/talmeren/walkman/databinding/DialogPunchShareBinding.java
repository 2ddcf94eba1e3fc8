/*
 * Binds the layout dialog_punch_share, holding eleven child views together with the root: two
 * custom image widgets, a nested RelativeLayout, image views and text views. Either inflate method
 * creates the tree and hands its root to bind. bind resolves each child by id in a fixed order and
 * throws NullPointerException naming the first one it cannot find; otherwise it fills the final
 * fields through the private constructor. Callers then read the public fields directly, and none
 * of them is ever null.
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
import com.talmeren.walkman.lding.widget.CircleImageView;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class DialogPunchShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared with the widget's own type, so bind's lookup of im_punch fails with
   * ClassCastException if the view under that id is of another type.
   */
  @NonNull
  public final RoundImageView imPunch;

  @NonNull
  public final ImageView punchClose;

  @NonNull
  public final CircleImageView punchHeader;

  @NonNull
  public final TextView punchMoments;

  @NonNull
  public final TextView punchSave;

  @NonNull
  public final TextView punchWechat;

  /**
   * A child layout distinct from the root, even though both are RelativeLayout.
   */
  @NonNull
  public final RelativeLayout reShareView;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final TextView tvDialogPunchName;

  @NonNull
  public final TextView tvPunchName;

  @NonNull
  public final TextView tvPunchTime;

  /**
   * Only bind invokes this, and only after every argument has passed its null check.
   */
  private DialogPunchShareBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView imPunch, @NonNull ImageView punchClose,
      @NonNull CircleImageView punchHeader, @NonNull TextView punchMoments,
      @NonNull TextView punchSave, @NonNull TextView punchWechat,
      @NonNull RelativeLayout reShareView, @NonNull ImageView shareImg,
      @NonNull TextView tvDialogPunchName, @NonNull TextView tvPunchName,
      @NonNull TextView tvPunchTime) {
    this.rootView = rootView;
    this.imPunch = imPunch;
    this.punchClose = punchClose;
    this.punchHeader = punchHeader;
    this.punchMoments = punchMoments;
    this.punchSave = punchSave;
    this.punchWechat = punchWechat;
    this.reShareView = reShareView;
    this.shareImg = shareImg;
    this.tvDialogPunchName = tvDialogPunchName;
    this.tvPunchName = tvPunchName;
    this.tvPunchTime = tvPunchTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPunchShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPunchShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's root, not parent, so bind receives the
    // right view.
    View root = inflater.inflate(R.layout.dialog_punch_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPunchShareBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // With im_punch and punch_close found but punch_header missing, id is R.id.punch_header when
    // the block is left, and the other eight lookups never run.
    missingId: {
      id = R.id.im_punch;
      RoundImageView imPunch = ViewBindings.findChildViewById(rootView, id);
      if (imPunch == null) {
        break missingId;
      }

      id = R.id.punch_close;
      ImageView punchClose = ViewBindings.findChildViewById(rootView, id);
      if (punchClose == null) {
        break missingId;
      }

      id = R.id.punch_header;
      CircleImageView punchHeader = ViewBindings.findChildViewById(rootView, id);
      if (punchHeader == null) {
        break missingId;
      }

      id = R.id.punch_moments;
      TextView punchMoments = ViewBindings.findChildViewById(rootView, id);
      if (punchMoments == null) {
        break missingId;
      }

      id = R.id.punch_save;
      TextView punchSave = ViewBindings.findChildViewById(rootView, id);
      if (punchSave == null) {
        break missingId;
      }

      id = R.id.punch_wechat;
      TextView punchWechat = ViewBindings.findChildViewById(rootView, id);
      if (punchWechat == null) {
        break missingId;
      }

      id = R.id.re_share_view;
      RelativeLayout reShareView = ViewBindings.findChildViewById(rootView, id);
      if (reShareView == null) {
        break missingId;
      }

      id = R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_punch_name;
      TextView tvDialogPunchName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPunchName == null) {
        break missingId;
      }

      id = R.id.tv_punch_name;
      TextView tvPunchName = ViewBindings.findChildViewById(rootView, id);
      if (tvPunchName == null) {
        break missingId;
      }

      id = R.id.tv_punch_time;
      TextView tvPunchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPunchTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new DialogPunchShareBinding((RelativeLayout) rootView, imPunch, punchClose,
          punchHeader, punchMoments, punchSave, punchWechat, reShareView, shareImg,
          tvDialogPunchName, tvPunchName, tvPunchTime);
    }
    // getResourceName turns the id into a package:id/entry name for the message, which is easier
    // to match with the layout than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
