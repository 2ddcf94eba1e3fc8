/*
 * Wraps the activity_driving layout in one object whose public fields point at its 28 looked-up
 * views, alongside the RelativeLayout root. The views span several types, including a
 * NestedScrollView, a ProgressBar, FrameLayouts, the project's CircleImageView and two fields
 * typed as plain View. inflate builds the tree and passes it to bind. bind looks up each id in a
 * fixed order, stops at the first one that is absent and throws, so a returned binding never holds
 * a null field. Every call makes a new instance tied to the tree it was given, and nothing is
 * cached.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CircleImageView;

public final class ActivityDrivingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the very view object passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView aiAnswerNest;

  @NonNull
  public final TextView closMapTip;

  @NonNull
  public final ImageView drivingMapMusicControl;

  @NonNull
  public final CircleImageView drivingMapMusicIm;

  @NonNull
  public final TextView drivingMapMusicName;

  @NonNull
  public final ProgressBar drivingMapMusicProgress;

  @NonNull
  public final TextView drivingMapMusicSmallName;

  @NonNull
  public final TextView drivingMapMusicSmallTitle;

  @NonNull
  public final TextView drivingMapMusicTypeControl;

  @NonNull
  public final ImageView drivingMapSmall;

  @NonNull
  public final FrameLayout fmMusic;

  @NonNull
  public final ImageView imMusicBac;

  @NonNull
  public final LinearLayout linCustomView;

  @NonNull
  public final LinearLayout linMapMusicSmallView;

  @NonNull
  public final LinearLayout linMusicData;

  @NonNull
  public final ImageView mapDrivingAi;

  @NonNull
  public final FrameLayout mapDrivingShare;

  @NonNull
  public final ImageView mapPlayerTipIcon;

  @NonNull
  public final RelativeLayout reMapAi;

  @NonNull
  public final RelativeLayout reMapMusicView;

  @NonNull
  public final RelativeLayout reMapTips;

  @NonNull
  public final TextView tvMapAiAnswer;

  @NonNull
  public final TextView tvMapAiQuestion;

  @NonNull
  public final ImageView tvMapAiTouch;

  @NonNull
  public final TextView tvMapMusicTabOne;

  /**
   * Typed as plain View, so any widget class under this id is accepted, and code using this field
   * can rely only on View methods.
   */
  @NonNull
  public final View tvMapMusicTabOneLine;

  @NonNull
  public final TextView tvMapMusicTabTwo;

  /**
   * Typed loosely in the same way as tvMapMusicTabOneLine.
   */
  @NonNull
  public final View tvMapMusicTabTwoLine;

  /**
   * Takes the views in the same order as the fields and the lookups in bind. Many parameters share
   * a type, such as the TextViews, so swapping two of them in the call at the end of bind would
   * still compile and would quietly bind the wrong views to fields.
   */
  private ActivityDrivingBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView aiAnswerNest, @NonNull TextView closMapTip,
      @NonNull ImageView drivingMapMusicControl, @NonNull CircleImageView drivingMapMusicIm,
      @NonNull TextView drivingMapMusicName, @NonNull ProgressBar drivingMapMusicProgress,
      @NonNull TextView drivingMapMusicSmallName, @NonNull TextView drivingMapMusicSmallTitle,
      @NonNull TextView drivingMapMusicTypeControl, @NonNull ImageView drivingMapSmall,
      @NonNull FrameLayout fmMusic, @NonNull ImageView imMusicBac,
      @NonNull LinearLayout linCustomView, @NonNull LinearLayout linMapMusicSmallView,
      @NonNull LinearLayout linMusicData, @NonNull ImageView mapDrivingAi,
      @NonNull FrameLayout mapDrivingShare, @NonNull ImageView mapPlayerTipIcon,
      @NonNull RelativeLayout reMapAi, @NonNull RelativeLayout reMapMusicView,
      @NonNull RelativeLayout reMapTips, @NonNull TextView tvMapAiAnswer,
      @NonNull TextView tvMapAiQuestion, @NonNull ImageView tvMapAiTouch,
      @NonNull TextView tvMapMusicTabOne, @NonNull View tvMapMusicTabOneLine,
      @NonNull TextView tvMapMusicTabTwo, @NonNull View tvMapMusicTabTwoLine) {
    this.rootView = rootView;
    this.aiAnswerNest = aiAnswerNest;
    this.closMapTip = closMapTip;
    this.drivingMapMusicControl = drivingMapMusicControl;
    this.drivingMapMusicIm = drivingMapMusicIm;
    this.drivingMapMusicName = drivingMapMusicName;
    this.drivingMapMusicProgress = drivingMapMusicProgress;
    this.drivingMapMusicSmallName = drivingMapMusicSmallName;
    this.drivingMapMusicSmallTitle = drivingMapMusicSmallTitle;
    this.drivingMapMusicTypeControl = drivingMapMusicTypeControl;
    this.drivingMapSmall = drivingMapSmall;
    this.fmMusic = fmMusic;
    this.imMusicBac = imMusicBac;
    this.linCustomView = linCustomView;
    this.linMapMusicSmallView = linMapMusicSmallView;
    this.linMusicData = linMusicData;
    this.mapDrivingAi = mapDrivingAi;
    this.mapDrivingShare = mapDrivingShare;
    this.mapPlayerTipIcon = mapPlayerTipIcon;
    this.reMapAi = reMapAi;
    this.reMapMusicView = reMapMusicView;
    this.reMapTips = reMapTips;
    this.tvMapAiAnswer = tvMapAiAnswer;
    this.tvMapAiQuestion = tvMapAiQuestion;
    this.tvMapAiTouch = tvMapAiTouch;
    this.tvMapMusicTabOne = tvMapMusicTabOne;
    this.tvMapMusicTabOneLine = tvMapMusicTabOneLine;
    this.tvMapMusicTabTwo = tvMapMusicTabTwo;
    this.tvMapMusicTabTwoLine = tvMapMusicTabTwoLine;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use RelativeLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrivingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach: the root gets no layout params
    // from a parent and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so LayoutInflater can create layout params that fit it. Attaching
    // waits for the addView below, so root is always the inflated view and not the parent.
    View root = inflater.inflate(R.layout.activity_driving, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrivingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Every failed lookup breaks to the single throw after this block; the block itself can only
    // end by returning. The label missingId and the String of the same name further down do not
    // clash, because Java keeps labels in a separate namespace.
    missingId: {
      id = R.id.ai_answer_nest;
      // findChildViewById searches the root's children depth-first and returns the first match, so
      // if two views share an id, only the earlier one in tree order is bound.
      NestedScrollView aiAnswerNest = ViewBindings.findChildViewById(rootView, id);
      if (aiAnswerNest == null) {
        break missingId;
      }

      id = R.id.clos_map_tip;
      TextView closMapTip = ViewBindings.findChildViewById(rootView, id);
      if (closMapTip == null) {
        break missingId;
      }

      id = R.id.driving_map_music_control;
      ImageView drivingMapMusicControl = ViewBindings.findChildViewById(rootView, id);
      if (drivingMapMusicControl == null) {
        break missingId;
      }

      id = R.id.driving_map_music_im;
      // The lookup is generic, so the class check happens at this assignment. A view of another
      // class under driving_map_music_im throws ClassCastException rather than being reported as
      // missing.
      CircleImageView drivingMapMusicIm = ViewBindings.findChildViewById(rootView, id);
      if (drivingMapMusicIm == null) {
        break missingId;
      }

      id = R.id.driving_map_music_name;
      TextView drivingMapMusicName = ViewBindings.findChildViewById(rootView, id);
      if (drivingMapMusicName == null) {
        break missingId;
      }

      id = R.id.driving_map_music_progress;
      ProgressBar drivingMapMusicProgress = ViewBindings.findChildViewById(rootView, id);
      if (drivingMapMusicProgress == null) {
        break missingId;
      }

      id = R.id.driving_map_music_small_name;
      TextView drivingMapMusicSmallName = ViewBindings.findChildViewById(rootView, id);
      if (drivingMapMusicSmallName == null) {
        break missingId;
      }

      id = R.id.driving_map_music_small_title;
      TextView drivingMapMusicSmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (drivingMapMusicSmallTitle == null) {
        break missingId;
      }

      id = R.id.driving_map_music_type_control;
      TextView drivingMapMusicTypeControl = ViewBindings.findChildViewById(rootView, id);
      if (drivingMapMusicTypeControl == null) {
        break missingId;
      }

      // Each lookup searches the tree from the root again, so bind performs 28 separate searches.
      // Calling it once and keeping the returned binding avoids repeating that work.
      id = R.id.driving_map_small;
      ImageView drivingMapSmall = ViewBindings.findChildViewById(rootView, id);
      if (drivingMapSmall == null) {
        break missingId;
      }

      id = R.id.fm_music;
      FrameLayout fmMusic = ViewBindings.findChildViewById(rootView, id);
      if (fmMusic == null) {
        break missingId;
      }

      id = R.id.im_music_bac;
      ImageView imMusicBac = ViewBindings.findChildViewById(rootView, id);
      if (imMusicBac == null) {
        break missingId;
      }

      id = R.id.lin_custom_view;
      LinearLayout linCustomView = ViewBindings.findChildViewById(rootView, id);
      if (linCustomView == null) {
        break missingId;
      }

      id = R.id.lin_map_music_small_view;
      LinearLayout linMapMusicSmallView = ViewBindings.findChildViewById(rootView, id);
      if (linMapMusicSmallView == null) {
        break missingId;
      }

      id = R.id.lin_music_data;
      LinearLayout linMusicData = ViewBindings.findChildViewById(rootView, id);
      if (linMusicData == null) {
        break missingId;
      }

      id = R.id.map_driving_ai;
      ImageView mapDrivingAi = ViewBindings.findChildViewById(rootView, id);
      if (mapDrivingAi == null) {
        break missingId;
      }

      id = R.id.map_driving_share;
      FrameLayout mapDrivingShare = ViewBindings.findChildViewById(rootView, id);
      if (mapDrivingShare == null) {
        break missingId;
      }

      id = R.id.map_player_tip_icon;
      ImageView mapPlayerTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapPlayerTipIcon == null) {
        break missingId;
      }

      id = R.id.re_map_ai;
      RelativeLayout reMapAi = ViewBindings.findChildViewById(rootView, id);
      if (reMapAi == null) {
        break missingId;
      }

      id = R.id.re_map_music_view;
      RelativeLayout reMapMusicView = ViewBindings.findChildViewById(rootView, id);
      if (reMapMusicView == null) {
        break missingId;
      }

      id = R.id.re_map_tips;
      RelativeLayout reMapTips = ViewBindings.findChildViewById(rootView, id);
      if (reMapTips == null) {
        break missingId;
      }

      id = R.id.tv_map_ai_answer;
      TextView tvMapAiAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvMapAiAnswer == null) {
        break missingId;
      }

      id = R.id.tv_map_ai_question;
      TextView tvMapAiQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvMapAiQuestion == null) {
        break missingId;
      }

      id = R.id.tv_map_ai_touch;
      ImageView tvMapAiTouch = ViewBindings.findChildViewById(rootView, id);
      if (tvMapAiTouch == null) {
        break missingId;
      }

      id = R.id.tv_map_music_tab_one;
      TextView tvMapMusicTabOne = ViewBindings.findChildViewById(rootView, id);
      if (tvMapMusicTabOne == null) {
        break missingId;
      }

      id = R.id.tv_map_music_tab_one_line;
      // Because the target type here is View, this lookup can fail only when the id is absent,
      // never on the view's class.
      View tvMapMusicTabOneLine = ViewBindings.findChildViewById(rootView, id);
      if (tvMapMusicTabOneLine == null) {
        break missingId;
      }

      id = R.id.tv_map_music_tab_two;
      TextView tvMapMusicTabTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvMapMusicTabTwo == null) {
        break missingId;
      }

      id = R.id.tv_map_music_tab_two_line;
      View tvMapMusicTabTwoLine = ViewBindings.findChildViewById(rootView, id);
      if (tvMapMusicTabTwoLine == null) {
        break missingId;
      }

      // rootView is cast only here, after all 28 lookups succeed. A root that is not a
      // RelativeLayout therefore surfaces as a ClassCastException, not as a missing-id message.
      return new ActivityDrivingBinding((RelativeLayout) rootView, aiAnswerNest, closMapTip,
          drivingMapMusicControl, drivingMapMusicIm, drivingMapMusicName, drivingMapMusicProgress,
          drivingMapMusicSmallName, drivingMapMusicSmallTitle, drivingMapMusicTypeControl,
          drivingMapSmall, fmMusic, imMusicBac, linCustomView, linMapMusicSmallView, linMusicData,
          mapDrivingAi, mapDrivingShare, mapPlayerTipIcon, reMapAi, reMapMusicView, reMapTips,
          tvMapAiAnswer, tvMapAiQuestion, tvMapAiTouch, tvMapMusicTabOne, tvMapMusicTabOneLine,
          tvMapMusicTabTwo, tvMapMusicTabTwoLine);
    }
    // getResourceName gives the package:type/entry form. If fm_music were the first absent view,
    // the message would end in id/fm_music, and any later missing ids would go unreported until
    // that view is present.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partial binding. The
    // exception is unchecked, so nothing forces callers to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
