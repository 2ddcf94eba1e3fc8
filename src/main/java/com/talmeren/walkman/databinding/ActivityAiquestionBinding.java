/*
 * Binds the views of the activity_aiquestion layout to typed fields, so callers reach each view
 * without repeated findViewById calls. An instance comes from one of the inflate overloads, which
 * inflate the layout and pass its root to bind, or from bind directly when the view tree already
 * exists. bind looks up each required id in a fixed order and throws on the first one it cannot
 * find, so a returned binding never holds a null view. The root view also serves as the reRoot
 * field, so those two references point to the same RelativeLayout.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

/**
 * Every field is final and set once in the private constructor, so a binding stays tied to the
 * single view tree it was built from; a new tree needs a new bind call.
 */
public final class ActivityAiquestionBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and reached through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view found under the root by the id whose name matches the field;
   * its declared type is the type bind casts the found view to.
   */
  @NonNull
  public final NestedScrollView aiNsv;

  @NonNull
  public final EditText editVoice;

  @NonNull
  public final FrameLayout imGif;

  @NonNull
  public final ImageView imGuideSel;

  @NonNull
  public final ImageView imLaunchChange;

  @NonNull
  public final TextView imSend;

  @NonNull
  public final ImageView imVioce;

  @NonNull
  public final TextView imVoiceClick;

  @NonNull
  public final TextView imVoiceLogin;

  @NonNull
  public final LinearLayout linGuideText;

  /**
   * Typed RelativeLayout, while linGuideText and linVoiceTime are LinearLayout; bind casts to this
   * type, so changing the view class for lin_voice_model in the layout must be mirrored here.
   */
  @NonNull
  public final RelativeLayout linVoiceModel;

  @NonNull
  public final LinearLayout linVoiceTime;

  @NonNull
  public final RelativeLayout reAi;

  @NonNull
  public final RelativeLayout reAudioLz;

  @NonNull
  public final RelativeLayout reDel;

  @NonNull
  public final RelativeLayout reGuideVoice;

  @NonNull
  public final RelativeLayout reInput;

  @NonNull
  public final RelativeLayout reIpput;

  @NonNull
  public final RelativeLayout reIsScroll;

  @NonNull
  public final RelativeLayout reKeybord;

  @NonNull
  public final RelativeLayout reMove;

  @NonNull
  public final RelativeLayout reMoveView;

  /**
   * Same object as rootView; bind takes it from the root itself instead of searching for a re_root
   * id.
   */
  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final RelativeLayout reVoiceList;

  @NonNull
  public final RelativeLayout reVoiceTop;

  @NonNull
  public final TextView tvCanaleVoice;

  @NonNull
  public final TextView tvModelGuide;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvVoiceModel;

  @NonNull
  public final TextView tvVoiceTime;

  @NonNull
  public final TextView voiceBack;

  @NonNull
  public final RecyclerView voiceMoveXre;

  @NonNull
  public final ImageView voiceNum;

  @NonNull
  public final ImageView voiceOnOff;

  /**
   * Uses the pullrecyclerview library type, so voice_xre in the layout must be that class or a
   * subclass, unlike voiceMoveXre, which is a plain RecyclerView.
   */
  @NonNull
  public final PullRecyclerView voiceXre;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * argument order must match the call at the end of bind exactly, because many parameters share a
   * type and a swapped pair would still compile.
   */
  private ActivityAiquestionBinding(@NonNull RelativeLayout rootView, @NonNull NestedScrollView aiNsv,
      @NonNull EditText editVoice, @NonNull FrameLayout imGif, @NonNull ImageView imGuideSel,
      @NonNull ImageView imLaunchChange, @NonNull TextView imSend, @NonNull ImageView imVioce,
      @NonNull TextView imVoiceClick, @NonNull TextView imVoiceLogin,
      @NonNull LinearLayout linGuideText, @NonNull RelativeLayout linVoiceModel,
      @NonNull LinearLayout linVoiceTime, @NonNull RelativeLayout reAi,
      @NonNull RelativeLayout reAudioLz, @NonNull RelativeLayout reDel,
      @NonNull RelativeLayout reGuideVoice, @NonNull RelativeLayout reInput,
      @NonNull RelativeLayout reIpput, @NonNull RelativeLayout reIsScroll,
      @NonNull RelativeLayout reKeybord, @NonNull RelativeLayout reMove,
      @NonNull RelativeLayout reMoveView, @NonNull RelativeLayout reRoot,
      @NonNull RelativeLayout reVoiceList, @NonNull RelativeLayout reVoiceTop,
      @NonNull TextView tvCanaleVoice, @NonNull TextView tvModelGuide, @NonNull TextView tvMore,
      @NonNull TextView tvVoiceModel, @NonNull TextView tvVoiceTime, @NonNull TextView voiceBack,
      @NonNull RecyclerView voiceMoveXre, @NonNull ImageView voiceNum,
      @NonNull ImageView voiceOnOff, @NonNull PullRecyclerView voiceXre) {
    this.rootView = rootView;
    this.aiNsv = aiNsv;
    this.editVoice = editVoice;
    this.imGif = imGif;
    this.imGuideSel = imGuideSel;
    this.imLaunchChange = imLaunchChange;
    this.imSend = imSend;
    this.imVioce = imVioce;
    this.imVoiceClick = imVoiceClick;
    this.imVoiceLogin = imVoiceLogin;
    this.linGuideText = linGuideText;
    this.linVoiceModel = linVoiceModel;
    this.linVoiceTime = linVoiceTime;
    this.reAi = reAi;
    this.reAudioLz = reAudioLz;
    this.reDel = reDel;
    this.reGuideVoice = reGuideVoice;
    this.reInput = reInput;
    this.reIpput = reIpput;
    this.reIsScroll = reIsScroll;
    this.reKeybord = reKeybord;
    this.reMove = reMove;
    this.reMoveView = reMoveView;
    this.reRoot = reRoot;
    this.reVoiceList = reVoiceList;
    this.reVoiceTop = reVoiceTop;
    this.tvCanaleVoice = tvCanaleVoice;
    this.tvModelGuide = tvModelGuide;
    this.tvMore = tvMore;
    this.tvVoiceModel = tvVoiceModel;
    this.tvVoiceTime = tvVoiceTime;
    this.voiceBack = voiceBack;
    this.voiceMoveXre = voiceMoveXre;
    this.voiceNum = voiceNum;
    this.voiceOnOff = voiceOnOff;
    this.voiceXre = voiceXre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // For a binding made by inflate this is the freshly inflated view; for one made by bind it is
    // the view that was passed in.
    return rootView;
  }

  @NonNull
  public static ActivityAiquestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes in the XML have no container to
    // build layout params from; use the three-argument form when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiquestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, while parent, when given, still supplies the layout params; attaching is done by
    // hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_aiquestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the inflated tree whether or not it was added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAiquestionBinding bind(@NonNull View rootView) {
    // Set just before each search, so when a search fails the value left here identifies the
    // missing view for the error message after the block.
    int id;
    // Labeled block: any failed lookup breaks out to the throw that follows it, and only the
    // return at its end leaves it normally, so the constructor is reached only when every lookup
    // succeeded.
    missingId: {
      // Lookups run in this fixed order, so when several ids are missing only the first one in
      // this sequence is reported.
      id = R.id.ai_nsv;
      // findChildViewById looks among rootView's descendants and returns null when nothing
      // matches; the result is then cast to the variable's type, so a view of another class under
      // this id fails with ClassCastException rather than null.
      NestedScrollView aiNsv = ViewBindings.findChildViewById(rootView, id);
      if (aiNsv == null) {
        break missingId;
      }

      id = R.id.edit_voice;
      EditText editVoice = ViewBindings.findChildViewById(rootView, id);
      if (editVoice == null) {
        break missingId;
      }

      id = R.id.im_gif;
      FrameLayout imGif = ViewBindings.findChildViewById(rootView, id);
      if (imGif == null) {
        break missingId;
      }

      id = R.id.im_guide_sel;
      ImageView imGuideSel = ViewBindings.findChildViewById(rootView, id);
      if (imGuideSel == null) {
        break missingId;
      }

      id = R.id.im_launch_change;
      ImageView imLaunchChange = ViewBindings.findChildViewById(rootView, id);
      if (imLaunchChange == null) {
        break missingId;
      }

      id = R.id.im_send;
      TextView imSend = ViewBindings.findChildViewById(rootView, id);
      if (imSend == null) {
        break missingId;
      }

      id = R.id.im_vioce;
      ImageView imVioce = ViewBindings.findChildViewById(rootView, id);
      if (imVioce == null) {
        break missingId;
      }

      id = R.id.im_voice_click;
      TextView imVoiceClick = ViewBindings.findChildViewById(rootView, id);
      if (imVoiceClick == null) {
        break missingId;
      }

      id = R.id.im_voice_login;
      TextView imVoiceLogin = ViewBindings.findChildViewById(rootView, id);
      if (imVoiceLogin == null) {
        break missingId;
      }

      id = R.id.lin_guide_text;
      LinearLayout linGuideText = ViewBindings.findChildViewById(rootView, id);
      if (linGuideText == null) {
        break missingId;
      }

      id = R.id.lin_voice_model;
      // The cast here is to RelativeLayout, matching the field's type rather than the lin prefix
      // of the id.
      RelativeLayout linVoiceModel = ViewBindings.findChildViewById(rootView, id);
      if (linVoiceModel == null) {
        break missingId;
      }

      id = R.id.lin_voice_time;
      LinearLayout linVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (linVoiceTime == null) {
        break missingId;
      }

      id = R.id.re_ai;
      RelativeLayout reAi = ViewBindings.findChildViewById(rootView, id);
      if (reAi == null) {
        break missingId;
      }

      id = R.id.re_audio_lz;
      RelativeLayout reAudioLz = ViewBindings.findChildViewById(rootView, id);
      if (reAudioLz == null) {
        break missingId;
      }

      id = R.id.re_del;
      RelativeLayout reDel = ViewBindings.findChildViewById(rootView, id);
      if (reDel == null) {
        break missingId;
      }

      id = R.id.re_guide_voice;
      RelativeLayout reGuideVoice = ViewBindings.findChildViewById(rootView, id);
      if (reGuideVoice == null) {
        break missingId;
      }

      id = R.id.re_input;
      RelativeLayout reInput = ViewBindings.findChildViewById(rootView, id);
      if (reInput == null) {
        break missingId;
      }

      id = R.id.re_ipput;
      RelativeLayout reIpput = ViewBindings.findChildViewById(rootView, id);
      if (reIpput == null) {
        break missingId;
      }

      id = R.id.re_isScroll;
      RelativeLayout reIsScroll = ViewBindings.findChildViewById(rootView, id);
      if (reIsScroll == null) {
        break missingId;
      }

      id = R.id.re_keybord;
      RelativeLayout reKeybord = ViewBindings.findChildViewById(rootView, id);
      if (reKeybord == null) {
        break missingId;
      }

      id = R.id.re_move;
      RelativeLayout reMove = ViewBindings.findChildViewById(rootView, id);
      if (reMove == null) {
        break missingId;
      }

      id = R.id.re_move_view;
      RelativeLayout reMoveView = ViewBindings.findChildViewById(rootView, id);
      if (reMoveView == null) {
        break missingId;
      }

      // No search: the root itself is cast, so a root that is not a RelativeLayout fails here once
      // the earlier lookups have succeeded.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.re_voice_list;
      RelativeLayout reVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (reVoiceList == null) {
        break missingId;
      }

      id = R.id.re_voice_top;
      RelativeLayout reVoiceTop = ViewBindings.findChildViewById(rootView, id);
      if (reVoiceTop == null) {
        break missingId;
      }

      id = R.id.tv_canale_voice;
      TextView tvCanaleVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvCanaleVoice == null) {
        break missingId;
      }

      id = R.id.tv_model_guide;
      TextView tvModelGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvModelGuide == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_voice_model;
      TextView tvVoiceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceModel == null) {
        break missingId;
      }

      id = R.id.tv_voice_time;
      TextView tvVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTime == null) {
        break missingId;
      }

      id = R.id.voice_back;
      TextView voiceBack = ViewBindings.findChildViewById(rootView, id);
      if (voiceBack == null) {
        break missingId;
      }

      id = R.id.voice_move_xre;
      // Plain RecyclerView, so any RecyclerView class the layout uses for voice_move_xre passes
      // this cast.
      RecyclerView voiceMoveXre = ViewBindings.findChildViewById(rootView, id);
      if (voiceMoveXre == null) {
        break missingId;
      }

      id = R.id.voice_num;
      ImageView voiceNum = ViewBindings.findChildViewById(rootView, id);
      if (voiceNum == null) {
        break missingId;
      }

      id = R.id.voice_on_off;
      ImageView voiceOnOff = ViewBindings.findChildViewById(rootView, id);
      if (voiceOnOff == null) {
        break missingId;
      }

      id = R.id.voice_xre;
      // Last required view; a failure here means every earlier id was found.
      PullRecyclerView voiceXre = ViewBindings.findChildViewById(rootView, id);
      if (voiceXre == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as reRoot, in the same order as the
      // constructor's parameters.
      return new ActivityAiquestionBinding((RelativeLayout) rootView, aiNsv, editVoice, imGif,
          imGuideSel, imLaunchChange, imSend, imVioce, imVoiceClick, imVoiceLogin, linGuideText,
          linVoiceModel, linVoiceTime, reAi, reAudioLz, reDel, reGuideVoice, reInput, reIpput,
          reIsScroll, reKeybord, reMove, reMoveView, reRoot, reVoiceList, reVoiceTop, tvCanaleVoice,
          tvModelGuide, tvMore, tvVoiceModel, tvVoiceTime, voiceBack, voiceMoveXre, voiceNum,
          voiceOnOff, voiceXre);
    }
    // Reached only through a break; getResourceName turns the numeric id still held in id into its
    // package:type/entry form, such as the name of the layout's ai_nsv entry when that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name, so callers
    // that catch by type must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
