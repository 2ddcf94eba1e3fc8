/*
 * Gives typed access to every view the activity_research_answer layout needs, held in final fields
 * so callers skip their own lookups. inflate builds the view tree and passes its root to bind.
 * bind finds each required child by id, wraps the two included sub-layouts in their own binding
 * classes and hands everything to the private constructor. A missing view makes bind throw a
 * NullPointerException that names the resource, so an instance only exists with every field
 * filled. getRoot returns the top RelativeLayout, the same object the reLayout field holds.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.research.ResearchBackgroudView;
import com.talmeren.walkman.lding.widget.research.TimerTextView;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

/**
 * View binding for activity_research_answer.
 */
public final class ActivityResearchAnswerBinding implements ViewBinding {

  /**
   * Top of the inflated tree, exposed through getRoot. bind casts the view it is given to
   * RelativeLayout, so a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constrainView;

  @NonNull
  public final ImageView imBac;

  @NonNull
  public final ResearchBackgroudView imBac2;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ImageView imEnd;

  @NonNull
  public final ImageView imLocation;

  /**
   * Holds the binding built from the included sub-layout's root rather than that View itself, so
   * the included views are reached through this object.
   */
  @NonNull
  public final ResearchLevelAchievementMetarBinding includeLevelAchievementView;

  /**
   * Same shape as includeLevelAchievementView: a binding object built in bind from the view found
   * under inclue_guide.
   */
  @NonNull
  public final DialogGuideBinding inclueGuide;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final LinearLayout linTitle2;

  @NonNull
  public final RelativeLayout reDowntime;

  @NonNull
  public final RelativeLayout reEndView;

  @NonNull
  public final RelativeLayout reGameOne;

  @NonNull
  public final RelativeLayout reGameTwo;

  /**
   * Not looked up by id: bind fills it with the root itself, so it and getRoot() refer to the same
   * RelativeLayout instance.
   */
  @NonNull
  public final RelativeLayout reLayout;

  @NonNull
  public final RelativeLayout reXsView;

  /**
   * Typed as PullRecyclerView, unlike recycleGameOne2, which is a plain RecyclerView. The layout
   * must declare matching classes, or the typed assignment in bind fails at run time with a
   * ClassCastException.
   */
  @NonNull
  public final PullRecyclerView recycleGameOne;

  @NonNull
  public final RecyclerView recycleGameOne2;

  @NonNull
  public final TextView tvAnswerAllnum;

  @NonNull
  public final TextView tvAnswerAllnum2;

  @NonNull
  public final TextView tvAnswerName2;

  @NonNull
  public final TextView tvAnswerNum;

  @NonNull
  public final TextView tvAnswerNum2;

  @NonNull
  public final TextView tvAnswerTitle;

  @NonNull
  public final TextView tvAnswerTitle2;

  @NonNull
  public final TimerTextView tvDownTimer;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvEndNext;

  @NonNull
  public final TextView tvEndReset;

  @NonNull
  public final TextView tvModel3Left;

  @NonNull
  public final TextView tvModel3Right;

  @NonNull
  public final TextView tvStudyXs;

  @NonNull
  public final TextView tvTouchEndOne;

  @NonNull
  public final TextView tvTouchEndThree;

  @NonNull
  public final TextView tvTouchEndTwo;

  @NonNull
  public final TextView tvTouchOne;

  @NonNull
  public final TextView tvTouchThree;

  @NonNull
  public final TextView tvTouchTwo;

  /**
   * Private, so the only way in is bind, which has already checked every argument against null.
   * The parameter order must stay in step with the argument list in bind's return statement, since
   * many neighbours share the TextView type and a swap would still compile.
   */
  private ActivityResearchAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constrainView, @NonNull ImageView imBac,
      @NonNull ResearchBackgroudView imBac2, @NonNull ImageView imBack, @NonNull ImageView imEnd,
      @NonNull ImageView imLocation,
      @NonNull ResearchLevelAchievementMetarBinding includeLevelAchievementView,
      @NonNull DialogGuideBinding inclueGuide, @NonNull LinearLayout linTitle,
      @NonNull LinearLayout linTitle2, @NonNull RelativeLayout reDowntime,
      @NonNull RelativeLayout reEndView, @NonNull RelativeLayout reGameOne,
      @NonNull RelativeLayout reGameTwo, @NonNull RelativeLayout reLayout,
      @NonNull RelativeLayout reXsView, @NonNull PullRecyclerView recycleGameOne,
      @NonNull RecyclerView recycleGameOne2, @NonNull TextView tvAnswerAllnum,
      @NonNull TextView tvAnswerAllnum2, @NonNull TextView tvAnswerName2,
      @NonNull TextView tvAnswerNum, @NonNull TextView tvAnswerNum2, @NonNull TextView tvAnswerTitle,
      @NonNull TextView tvAnswerTitle2, @NonNull TimerTextView tvDownTimer, @NonNull TextView tvEnd,
      @NonNull TextView tvEndNext, @NonNull TextView tvEndReset, @NonNull TextView tvModel3Left,
      @NonNull TextView tvModel3Right, @NonNull TextView tvStudyXs,
      @NonNull TextView tvTouchEndOne, @NonNull TextView tvTouchEndThree,
      @NonNull TextView tvTouchEndTwo, @NonNull TextView tvTouchOne, @NonNull TextView tvTouchThree,
      @NonNull TextView tvTouchTwo) {
    // Plain stores with no further checks; because the fields are final, a view can't be replaced
    // after construction.
    this.rootView = rootView;
    this.constrainView = constrainView;
    this.imBac = imBac;
    this.imBac2 = imBac2;
    this.imBack = imBack;
    this.imEnd = imEnd;
    this.imLocation = imLocation;
    this.includeLevelAchievementView = includeLevelAchievementView;
    this.inclueGuide = inclueGuide;
    this.linTitle = linTitle;
    this.linTitle2 = linTitle2;
    this.reDowntime = reDowntime;
    this.reEndView = reEndView;
    this.reGameOne = reGameOne;
    this.reGameTwo = reGameTwo;
    this.reLayout = reLayout;
    this.reXsView = reXsView;
    this.recycleGameOne = recycleGameOne;
    this.recycleGameOne2 = recycleGameOne2;
    this.tvAnswerAllnum = tvAnswerAllnum;
    this.tvAnswerAllnum2 = tvAnswerAllnum2;
    this.tvAnswerName2 = tvAnswerName2;
    this.tvAnswerNum = tvAnswerNum;
    this.tvAnswerNum2 = tvAnswerNum2;
    this.tvAnswerTitle = tvAnswerTitle;
    this.tvAnswerTitle2 = tvAnswerTitle2;
    this.tvDownTimer = tvDownTimer;
    this.tvEnd = tvEnd;
    this.tvEndNext = tvEndNext;
    this.tvEndReset = tvEndReset;
    this.tvModel3Left = tvModel3Left;
    this.tvModel3Right = tvModel3Right;
    this.tvStudyXs = tvStudyXs;
    this.tvTouchEndOne = tvTouchEndOne;
    this.tvTouchEndThree = tvTouchEndThree;
    this.tvTouchEndTwo = tvTouchEndTwo;
    this.tvTouchOne = tvTouchOne;
    this.tvTouchThree = tvTouchThree;
    this.tvTouchTwo = tvTouchTwo;
  }

  /**
   * Meets the ViewBinding contract with a narrowed return type, so callers get the RelativeLayout
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no container, the root's layout attributes
   * are not turned into layout params.
   */
  @NonNull
  public static ActivityResearchAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResearchAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater.inflate with attach set to true
    // would return the parent rather than the layout root. Supplying parent still lets the
    // inflater build matching layout params for the root.
    View root = inflater.inflate(R.layout.activity_research_answer, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before bind, so bind sees the same tree either way;
      // addView puts the root after parent's existing children.
      parent.addView(root);
    }
    // bind does all the lookups, so inflate and a caller binding an already-inflated view go
    // through the same checks.
    return bind(root);
  }

  /**
   * Works on any view whose subtree matches the layout, not only one that inflate produced.
   * Lookups run in constructor-parameter order, so when several views are absent the first in that
   * order is reported. For example, with both tv_end and tv_touch_two gone, the message names
   * tv_end.
   */
  @NonNull
  public static ActivityResearchAnswerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup jump straight to the throw below with id still
    // set to the view that failed. A new lookup must assign id before searching, or its failure
    // would be blamed on the previous view.
    missingId: {
      id = R.id.constrain_view;
      ConstraintLayout constrainView = ViewBindings.findChildViewById(rootView, id);
      if (constrainView == null) {
        break missingId;
      }

      id = R.id.im_bac;
      ImageView imBac = ViewBindings.findChildViewById(rootView, id);
      if (imBac == null) {
        break missingId;
      }

      id = R.id.im_bac2;
      ResearchBackgroudView imBac2 = ViewBindings.findChildViewById(rootView, id);
      if (imBac2 == null) {
        break missingId;
      }

      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.im_end;
      ImageView imEnd = ViewBindings.findChildViewById(rootView, id);
      if (imEnd == null) {
        break missingId;
      }

      id = R.id.im_location;
      ImageView imLocation = ViewBindings.findChildViewById(rootView, id);
      if (imLocation == null) {
        break missingId;
      }

      // An included layout is first found as a plain View and then handed to the nested binding's
      // bind; only the nested binding is kept.
      id = R.id.include_level_achievement_view;
      View includeLevelAchievementView = ViewBindings.findChildViewById(rootView, id);
      if (includeLevelAchievementView == null) {
        break missingId;
      }
      // Called as soon as the include is found, so the included views are resolved before the
      // lookups that follow.
      ResearchLevelAchievementMetarBinding binding_includeLevelAchievementView = ResearchLevelAchievementMetarBinding.bind(includeLevelAchievementView);

      id = R.id.inclue_guide;
      View inclueGuide = ViewBindings.findChildViewById(rootView, id);
      if (inclueGuide == null) {
        break missingId;
      }
      DialogGuideBinding binding_inclueGuide = DialogGuideBinding.bind(inclueGuide);

      id = R.id.lin_title;
      LinearLayout linTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      id = R.id.lin_title2;
      LinearLayout linTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (linTitle2 == null) {
        break missingId;
      }

      id = R.id.re_downtime;
      RelativeLayout reDowntime = ViewBindings.findChildViewById(rootView, id);
      if (reDowntime == null) {
        break missingId;
      }

      id = R.id.re_end_view;
      RelativeLayout reEndView = ViewBindings.findChildViewById(rootView, id);
      if (reEndView == null) {
        break missingId;
      }

      id = R.id.re_game_one;
      RelativeLayout reGameOne = ViewBindings.findChildViewById(rootView, id);
      if (reGameOne == null) {
        break missingId;
      }

      id = R.id.re_game_two;
      RelativeLayout reGameTwo = ViewBindings.findChildViewById(rootView, id);
      if (reGameTwo == null) {
        break missingId;
      }

      // Taken by cast instead of a lookup, because findChildViewById searches only beneath the
      // root, so the root's own id would never match. id keeps its previous value, since no lookup
      // happens here.
      RelativeLayout reLayout = (RelativeLayout) rootView;

      id = R.id.re_xs_view;
      RelativeLayout reXsView = ViewBindings.findChildViewById(rootView, id);
      if (reXsView == null) {
        break missingId;
      }

      id = R.id.recycle_game_one;
      PullRecyclerView recycleGameOne = ViewBindings.findChildViewById(rootView, id);
      if (recycleGameOne == null) {
        break missingId;
      }

      id = R.id.recycle_game_one2;
      RecyclerView recycleGameOne2 = ViewBindings.findChildViewById(rootView, id);
      if (recycleGameOne2 == null) {
        break missingId;
      }

      id = R.id.tv_answer_allnum;
      TextView tvAnswerAllnum = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerAllnum == null) {
        break missingId;
      }

      id = R.id.tv_answer_allnum2;
      TextView tvAnswerAllnum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerAllnum2 == null) {
        break missingId;
      }

      id = R.id.tv_answer_name2;
      TextView tvAnswerName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerName2 == null) {
        break missingId;
      }

      id = R.id.tv_answer_num;
      TextView tvAnswerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerNum == null) {
        break missingId;
      }

      id = R.id.tv_answer_num2;
      TextView tvAnswerNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerNum2 == null) {
        break missingId;
      }

      id = R.id.tv_answer_title;
      TextView tvAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTitle == null) {
        break missingId;
      }

      id = R.id.tv_answer_title2;
      TextView tvAnswerTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTitle2 == null) {
        break missingId;
      }

      // The lookup is cast to TimerTextView on assignment, so a plain TextView under tv_down_timer
      // throws ClassCastException here rather than the missing-view error.
      id = R.id.tv_down_timer;
      TimerTextView tvDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDownTimer == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_end_next;
      TextView tvEndNext = ViewBindings.findChildViewById(rootView, id);
      if (tvEndNext == null) {
        break missingId;
      }

      id = R.id.tv_end_reset;
      TextView tvEndReset = ViewBindings.findChildViewById(rootView, id);
      if (tvEndReset == null) {
        break missingId;
      }

      id = R.id.tv_model3_left;
      TextView tvModel3Left = ViewBindings.findChildViewById(rootView, id);
      if (tvModel3Left == null) {
        break missingId;
      }

      id = R.id.tv_model3_right;
      TextView tvModel3Right = ViewBindings.findChildViewById(rootView, id);
      if (tvModel3Right == null) {
        break missingId;
      }

      id = R.id.tv_study_xs;
      TextView tvStudyXs = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyXs == null) {
        break missingId;
      }

      id = R.id.tv_touch_end_one;
      TextView tvTouchEndOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchEndOne == null) {
        break missingId;
      }

      id = R.id.tv_touch_end_three;
      TextView tvTouchEndThree = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchEndThree == null) {
        break missingId;
      }

      id = R.id.tv_touch_end_two;
      TextView tvTouchEndTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchEndTwo == null) {
        break missingId;
      }

      id = R.id.tv_touch_one;
      TextView tvTouchOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchOne == null) {
        break missingId;
      }

      id = R.id.tv_touch_three;
      TextView tvTouchThree = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchThree == null) {
        break missingId;
      }

      id = R.id.tv_touch_two;
      TextView tvTouchTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchTwo == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the constructor's
      // first argument, giving the same instance as reLayout.
      return new ActivityResearchAnswerBinding((RelativeLayout) rootView, constrainView, imBac,
          imBac2, imBack, imEnd, imLocation, binding_includeLevelAchievementView,
          binding_inclueGuide, linTitle, linTitle2, reDowntime, reEndView, reGameOne, reGameTwo,
          reLayout, reXsView, recycleGameOne, recycleGameOne2, tvAnswerAllnum, tvAnswerAllnum2,
          tvAnswerName2, tvAnswerNum, tvAnswerNum2, tvAnswerTitle, tvAnswerTitle2, tvDownTimer,
          tvEnd, tvEndNext, tvEndReset, tvModel3Left, tvModel3Right, tvStudyXs, tvTouchEndOne,
          tvTouchEndThree, tvTouchEndTwo, tvTouchOne, tvTouchThree, tvTouchTwo);
    }
    // Reached only through a break, and id always holds an R.id constant, so the lookup yields the
    // full "package:id/entry" form, e.g. "com.talmeren.walkman:id/tv_end".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception rather than a null field, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
