/*
 * Binds the activity_redline layout to typed view fields. inflate builds the tree and passes it to
 * bind. bind finds the required children by id in a fixed order: it throws NullPointerException
 * naming the first one that is absent, or else hands all the references to the private
 * constructor. The root must be a RelativeLayout and is kept as both rootView and reRoot. Besides
 * stock widgets, the fields include a RecyclerView and a project RedLineView, which callers read
 * directly.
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
import com.talmeren.walkman.lding.widget.redline.RedLineView;

/**
 * Only bind can create an instance. Each public field is final and is set once, so a binding stays
 * tied to the one tree it was made from; inflating again gives a new instance.
 */
public final class ActivityRedlineBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The binding only holds this list. Adapter and layout manager are not set here, so the caller
   * must supply them before the list shows items.
   */
  @NonNull
  public final RecyclerView audioXre;

  @NonNull
  public final ImageView imArrow;

  @NonNull
  public final ImageView imPopDetail;

  @NonNull
  public final ImageView ivPlayerIcon;

  @NonNull
  public final LinearLayout linLxplay;

  @NonNull
  public final RelativeLayout reAudioView;

  @NonNull
  public final RelativeLayout reBottomView;

  @NonNull
  public final RelativeLayout reListTitle;

  @NonNull
  public final RelativeLayout reName;

  @NonNull
  public final RelativeLayout reRedlineDialog;

  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final RelativeLayout reTab;

  @NonNull
  public final RelativeLayout reTitle;

  @NonNull
  public final ImageView redlineDialogAudio;

  @NonNull
  public final ImageView redlineDialogClose;

  @NonNull
  public final ImageView redlineDialogGuide;

  @NonNull
  public final ImageView redlineDialogIm;

  @NonNull
  public final TextView redlineDialogTitle;

  /**
   * Typed as the project's own view class. The lookup in bind returns it already cast, so callers
   * can use its methods without casting.
   */
  @NonNull
  public final RedLineView redlineView;

  @NonNull
  public final TextView tvAudioNum;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDialogT;

  @NonNull
  public final TextView tvPopContent;

  @NonNull
  public final TextView tvRedlinePopName;

  /**
   * Stores references only, in the same order as the fields. bind has already checked every
   * argument for null.
   */
  private ActivityRedlineBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView audioXre, @NonNull ImageView imArrow, @NonNull ImageView imPopDetail,
      @NonNull ImageView ivPlayerIcon, @NonNull LinearLayout linLxplay,
      @NonNull RelativeLayout reAudioView, @NonNull RelativeLayout reBottomView,
      @NonNull RelativeLayout reListTitle, @NonNull RelativeLayout reName,
      @NonNull RelativeLayout reRedlineDialog, @NonNull RelativeLayout reRoot,
      @NonNull RelativeLayout reTab, @NonNull RelativeLayout reTitle,
      @NonNull ImageView redlineDialogAudio, @NonNull ImageView redlineDialogClose,
      @NonNull ImageView redlineDialogGuide, @NonNull ImageView redlineDialogIm,
      @NonNull TextView redlineDialogTitle, @NonNull RedLineView redlineView,
      @NonNull TextView tvAudioNum, @NonNull TextView tvBack, @NonNull TextView tvDialogT,
      @NonNull TextView tvPopContent, @NonNull TextView tvRedlinePopName) {
    this.rootView = rootView;
    this.audioXre = audioXre;
    this.imArrow = imArrow;
    this.imPopDetail = imPopDetail;
    this.ivPlayerIcon = ivPlayerIcon;
    this.linLxplay = linLxplay;
    this.reAudioView = reAudioView;
    this.reBottomView = reBottomView;
    this.reListTitle = reListTitle;
    this.reName = reName;
    this.reRedlineDialog = reRedlineDialog;
    this.reRoot = reRoot;
    this.reTab = reTab;
    this.reTitle = reTitle;
    this.redlineDialogAudio = redlineDialogAudio;
    this.redlineDialogClose = redlineDialogClose;
    this.redlineDialogGuide = redlineDialogGuide;
    this.redlineDialogIm = redlineDialogIm;
    this.redlineDialogTitle = redlineDialogTitle;
    this.redlineView = redlineView;
    this.tvAudioNum = tvAudioNum;
    this.tvBack = tvBack;
    this.tvDialogT = tvDialogT;
    this.tvPopContent = tvPopContent;
    this.tvRedlinePopName = tvRedlinePopName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedlineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout_ attributes on the layout's top element are dropped and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the tree returned is the layout's own root even when a
    // parent is given. Attaching is left to addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_redline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Shared exit of both inflate forms. Missing views surface here as an exception instead of as
    // null fields later.
    return bind(root);
  }

  /**
   * Can bind a tree the caller inflated some other way. A root that is not a RelativeLayout passes
   * the lookups and then fails at the casts with ClassCastException.
   */
  @NonNull
  public static ActivityRedlineBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The first id tried. If audio_xre is missing, the method throws at once with that name, and
      // no later lookup runs.
      id = R.id.audio_xre;
      RecyclerView audioXre = ViewBindings.findChildViewById(rootView, id);
      if (audioXre == null) {
        break missingId;
      }

      id = R.id.im_arrow;
      ImageView imArrow = ViewBindings.findChildViewById(rootView, id);
      if (imArrow == null) {
        break missingId;
      }

      id = R.id.im_pop_detail;
      ImageView imPopDetail = ViewBindings.findChildViewById(rootView, id);
      if (imPopDetail == null) {
        break missingId;
      }

      id = R.id.iv_player_icon;
      ImageView ivPlayerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerIcon == null) {
        break missingId;
      }

      id = R.id.lin_lxplay;
      LinearLayout linLxplay = ViewBindings.findChildViewById(rootView, id);
      if (linLxplay == null) {
        break missingId;
      }

      id = R.id.re_audio_view;
      RelativeLayout reAudioView = ViewBindings.findChildViewById(rootView, id);
      if (reAudioView == null) {
        break missingId;
      }

      id = R.id.re_bottom_view;
      RelativeLayout reBottomView = ViewBindings.findChildViewById(rootView, id);
      if (reBottomView == null) {
        break missingId;
      }

      id = R.id.re_list_title;
      RelativeLayout reListTitle = ViewBindings.findChildViewById(rootView, id);
      if (reListTitle == null) {
        break missingId;
      }

      id = R.id.re_name;
      RelativeLayout reName = ViewBindings.findChildViewById(rootView, id);
      if (reName == null) {
        break missingId;
      }

      id = R.id.re_redline_dialog;
      RelativeLayout reRedlineDialog = ViewBindings.findChildViewById(rootView, id);
      if (reRedlineDialog == null) {
        break missingId;
      }

      // reRoot is the root itself, not a child, so it skips the lookup and the null check; it
      // holds the same object as rootView.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.re_tab;
      RelativeLayout reTab = ViewBindings.findChildViewById(rootView, id);
      if (reTab == null) {
        break missingId;
      }

      id = R.id.re_title;
      RelativeLayout reTitle = ViewBindings.findChildViewById(rootView, id);
      if (reTitle == null) {
        break missingId;
      }

      id = R.id.redline_dialog_audio;
      ImageView redlineDialogAudio = ViewBindings.findChildViewById(rootView, id);
      if (redlineDialogAudio == null) {
        break missingId;
      }

      id = R.id.redline_dialog_close;
      ImageView redlineDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (redlineDialogClose == null) {
        break missingId;
      }

      id = R.id.redline_dialog_guide;
      ImageView redlineDialogGuide = ViewBindings.findChildViewById(rootView, id);
      if (redlineDialogGuide == null) {
        break missingId;
      }

      id = R.id.redline_dialog_im;
      ImageView redlineDialogIm = ViewBindings.findChildViewById(rootView, id);
      if (redlineDialogIm == null) {
        break missingId;
      }

      id = R.id.redline_dialog_title;
      TextView redlineDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (redlineDialogTitle == null) {
        break missingId;
      }

      id = R.id.redline_view;
      // findChildViewById is generic, so the assignment casts to RedLineView. A view with this id
      // of any other class throws ClassCastException here rather than returning null.
      RedLineView redlineView = ViewBindings.findChildViewById(rootView, id);
      if (redlineView == null) {
        break missingId;
      }

      id = R.id.tv_audio_num;
      TextView tvAudioNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioNum == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_dialog_t;
      TextView tvDialogT = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogT == null) {
        break missingId;
      }

      id = R.id.tv_pop_content;
      TextView tvPopContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPopContent == null) {
        break missingId;
      }

      id = R.id.tv_redline_pop_name;
      TextView tvRedlinePopName = ViewBindings.findChildViewById(rootView, id);
      if (tvRedlinePopName == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the casts here and above both apply to the same
      // root object.
      return new ActivityRedlineBinding((RelativeLayout) rootView, audioXre, imArrow, imPopDetail,
          ivPlayerIcon, linLxplay, reAudioView, reBottomView, reListTitle, reName, reRedlineDialog,
          reRoot, reTab, reTitle, redlineDialogAudio, redlineDialogClose, redlineDialogGuide,
          redlineDialogIm, redlineDialogTitle, redlineView, tvAudioNum, tvBack, tvDialogT,
          tvPopContent, tvRedlinePopName);
    }
    // id still holds the value set just before the failed check. For example, a missing tv_back
    // yields a name ending in id/tv_back in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
