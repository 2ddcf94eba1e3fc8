/*
 * Binds the views of the dialog_travel_recommend_content layout to typed final fields. inflate
 * builds the tree and passes its root to bind, which resolves each required id beneath that root
 * before the private constructor stores the results. Every field is therefore non-null once an
 * instance exists, and a layout lacking any id, or with a root other than RelativeLayout, fails
 * during binding.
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

public final class DialogTravelRecommendContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final RelativeLayout reInfo;

  @NonNull
  public final RelativeLayout reSaveView;

  @NonNull
  public final TextView shareContentStr;

  /**
   * Typed as the app's CircleImageView, so the share_heard view in the layout must be that class;
   * a plain ImageView there would throw ClassCastException in bind.
   */
  @NonNull
  public final CircleImageView shareHeard;

  /**
   * Likewise bound to the app's RoundImageView type, which the view under share_round_img must
   * match.
   */
  @NonNull
  public final RoundImageView shareRoundImg;

  @NonNull
  public final TextView tvShareSave;

  @NonNull
  public final TextView tvShareWxchat;

  @NonNull
  public final TextView tvShareWxchatPyq;

  @NonNull
  public final ImageView wxminiCode;

  private DialogTravelRecommendContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogClose, @NonNull RelativeLayout reInfo,
      @NonNull RelativeLayout reSaveView, @NonNull TextView shareContentStr,
      @NonNull CircleImageView shareHeard, @NonNull RoundImageView shareRoundImg,
      @NonNull TextView tvShareSave, @NonNull TextView tvShareWxchat,
      @NonNull TextView tvShareWxchatPyq, @NonNull ImageView wxminiCode) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.reInfo = reInfo;
    this.reSaveView = reSaveView;
    this.shareContentStr = shareContentStr;
    this.shareHeard = shareHeard;
    this.shareRoundImg = shareRoundImg;
    this.tvShareSave = tvShareSave;
    this.tvShareWxchat = tvShareWxchat;
    this.tvShareWxchatPyq = tvShareWxchatPyq;
    this.wxminiCode = wxminiCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTravelRecommendContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent has to be non-null, since the view is added to it directly
   * after inflating.
   */
  @NonNull
  public static DialogTravelRecommendContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off keeps root as the layout's own RelativeLayout, which bind needs,
    // while the parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_travel_recommend_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTravelRecommendContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup that yields null leaves this block with id set to that id. Reaching the
    // return means all of the lookups succeeded.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.re_info;
      RelativeLayout reInfo = ViewBindings.findChildViewById(rootView, id);
      if (reInfo == null) {
        break missingId;
      }

      id = R.id.re_save_view;
      RelativeLayout reSaveView = ViewBindings.findChildViewById(rootView, id);
      if (reSaveView == null) {
        break missingId;
      }

      id = R.id.share_content_str;
      TextView shareContentStr = ViewBindings.findChildViewById(rootView, id);
      if (shareContentStr == null) {
        break missingId;
      }

      id = R.id.share_heard;
      CircleImageView shareHeard = ViewBindings.findChildViewById(rootView, id);
      if (shareHeard == null) {
        break missingId;
      }

      id = R.id.share_round_img;
      RoundImageView shareRoundImg = ViewBindings.findChildViewById(rootView, id);
      if (shareRoundImg == null) {
        break missingId;
      }

      id = R.id.tv_share_save;
      TextView tvShareSave = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSave == null) {
        break missingId;
      }

      id = R.id.tv_share_wxchat;
      TextView tvShareWxchat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWxchat == null) {
        break missingId;
      }

      id = R.id.tv_share_wxchat_pyq;
      TextView tvShareWxchatPyq = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWxchatPyq == null) {
        break missingId;
      }

      id = R.id.wxmini_code;
      ImageView wxminiCode = ViewBindings.findChildViewById(rootView, id);
      if (wxminiCode == null) {
        break missingId;
      }

      // Cast of the root happens only after every child has been found, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view message.
      return new DialogTravelRecommendContentBinding((RelativeLayout) rootView, dialogClose, reInfo,
          reSaveView, shareContentStr, shareHeard, shareRoundImg, tvShareSave, tvShareWxchat,
          tvShareWxchatPyq, wxminiCode);
    }
    // The resource name makes the message readable, e.g. one ending in id/wxmini_code when that
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
