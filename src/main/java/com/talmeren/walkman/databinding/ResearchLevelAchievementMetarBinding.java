/*
 * Binds research_level_achievement_metar, a RelativeLayout-rooted layout with fourteen child
 * views: three star ImageViews, two LinearLayouts, two nested RelativeLayouts, a RecyclerView and
 * six TextViews. inflate builds the tree and delegates to bind, which resolves each id in field
 * order. The binding is constructed only after every lookup returns a view. A failed lookup ends
 * bind with a NullPointerException naming that id, so a caller never receives a partly filled
 * binding.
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

public final class ResearchLevelAchievementMetarBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed only through getRoot. It is distinct
   * from reGkcj and reLevelAchievementTopView, which are children found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imGkcjStar;

  @NonNull
  public final ImageView imGkcjStar2;

  @NonNull
  public final ImageView imGkcjStar3;

  @NonNull
  public final LinearLayout linGkcjStar;

  @NonNull
  public final LinearLayout linLevelAchievementView;

  @NonNull
  public final RelativeLayout reGkcj;

  @NonNull
  public final RelativeLayout reLevelAchievementTopView;

  /**
   * Supplied as found; this binding attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView recycleLevelAchievement;

  @NonNull
  public final TextView tvGkcjListNull;

  @NonNull
  public final TextView tvLevelAchievementGomap;

  @NonNull
  public final TextView tvLevelAchievementName;

  @NonNull
  public final TextView tvLevelAchievementNum;

  @NonNull
  public final TextView tvLevelAchievementTitleLine1;

  @NonNull
  public final TextView tvLevelAchievementTitleLine2;

  /**
   * Private so that instances come only from bind, which guarantees each argument is non-null.
   */
  private ResearchLevelAchievementMetarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imGkcjStar, @NonNull ImageView imGkcjStar2, @NonNull ImageView imGkcjStar3,
      @NonNull LinearLayout linGkcjStar, @NonNull LinearLayout linLevelAchievementView,
      @NonNull RelativeLayout reGkcj, @NonNull RelativeLayout reLevelAchievementTopView,
      @NonNull RecyclerView recycleLevelAchievement, @NonNull TextView tvGkcjListNull,
      @NonNull TextView tvLevelAchievementGomap, @NonNull TextView tvLevelAchievementName,
      @NonNull TextView tvLevelAchievementNum, @NonNull TextView tvLevelAchievementTitleLine1,
      @NonNull TextView tvLevelAchievementTitleLine2) {
    this.rootView = rootView;
    this.imGkcjStar = imGkcjStar;
    this.imGkcjStar2 = imGkcjStar2;
    this.imGkcjStar3 = imGkcjStar3;
    this.linGkcjStar = linGkcjStar;
    this.linLevelAchievementView = linLevelAchievementView;
    this.reGkcj = reGkcj;
    this.reLevelAchievementTopView = reLevelAchievementTopView;
    this.recycleLevelAchievement = recycleLevelAchievement;
    this.tvGkcjListNull = tvGkcjListNull;
    this.tvLevelAchievementGomap = tvLevelAchievementGomap;
    this.tvLevelAchievementName = tvLevelAchievementName;
    this.tvLevelAchievementNum = tvLevelAchievementNum;
    this.tvLevelAchievementTitleLine1 = tvLevelAchievementTitleLine1;
    this.tvLevelAchievementTitleLine2 = tvLevelAchievementTitleLine2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResearchLevelAchievementMetarBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the result has no parent layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResearchLevelAchievementMetarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is a separate addView step, and
    // requesting it with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.research_level_achievement_metar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResearchLevelAchievementMetarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A labeled block is used rather than nested ifs: each failed check breaks out with id set to
    // the view just searched. For example, if tv_level_achievement_num and
    // tv_level_achievement_title_line2 were both missing, the block exits at
    // tv_level_achievement_num. The later id is never looked up, and only the first is reported.
    missingId: {
      id = R.id.im_gkcj_star;
      // The result is assigned to an ImageView variable, so a view with this id of an unrelated
      // class fails with ClassCastException rather than the missing-view error.
      ImageView imGkcjStar = ViewBindings.findChildViewById(rootView, id);
      if (imGkcjStar == null) {
        break missingId;
      }

      id = R.id.im_gkcj_star2;
      ImageView imGkcjStar2 = ViewBindings.findChildViewById(rootView, id);
      if (imGkcjStar2 == null) {
        break missingId;
      }

      id = R.id.im_gkcj_star3;
      ImageView imGkcjStar3 = ViewBindings.findChildViewById(rootView, id);
      if (imGkcjStar3 == null) {
        break missingId;
      }

      // The container is looked up after the three star images. A layout missing both the
      // container and a star therefore reports the star id.
      id = R.id.lin_gkcj_star;
      LinearLayout linGkcjStar = ViewBindings.findChildViewById(rootView, id);
      if (linGkcjStar == null) {
        break missingId;
      }

      id = R.id.lin_level_achievement_view;
      LinearLayout linLevelAchievementView = ViewBindings.findChildViewById(rootView, id);
      if (linLevelAchievementView == null) {
        break missingId;
      }

      id = R.id.re_gkcj;
      RelativeLayout reGkcj = ViewBindings.findChildViewById(rootView, id);
      if (reGkcj == null) {
        break missingId;
      }

      id = R.id.re_level_achievement_top_view;
      RelativeLayout reLevelAchievementTopView = ViewBindings.findChildViewById(rootView, id);
      if (reLevelAchievementTopView == null) {
        break missingId;
      }

      id = R.id.recycle_level_achievement;
      RecyclerView recycleLevelAchievement = ViewBindings.findChildViewById(rootView, id);
      if (recycleLevelAchievement == null) {
        break missingId;
      }

      id = R.id.tv_gkcj_list_null;
      TextView tvGkcjListNull = ViewBindings.findChildViewById(rootView, id);
      if (tvGkcjListNull == null) {
        break missingId;
      }

      id = R.id.tv_level_achievement_gomap;
      TextView tvLevelAchievementGomap = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelAchievementGomap == null) {
        break missingId;
      }

      id = R.id.tv_level_achievement_name;
      TextView tvLevelAchievementName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelAchievementName == null) {
        break missingId;
      }

      id = R.id.tv_level_achievement_num;
      TextView tvLevelAchievementNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelAchievementNum == null) {
        break missingId;
      }

      id = R.id.tv_level_achievement_title_line1;
      TextView tvLevelAchievementTitleLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelAchievementTitleLine1 == null) {
        break missingId;
      }

      id = R.id.tv_level_achievement_title_line2;
      TextView tvLevelAchievementTitleLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelAchievementTitleLine2 == null) {
        break missingId;
      }

      // All fourteen lookups have succeeded at this point. The root cast needs the layout's top
      // element to be a RelativeLayout.
      return new ResearchLevelAchievementMetarBinding((RelativeLayout) rootView, imGkcjStar,
          imGkcjStar2, imGkcjStar3, linGkcjStar, linLevelAchievementView, reGkcj,
          reLevelAchievementTopView, recycleLevelAchievement, tvGkcjListNull, tvLevelAchievementGomap,
          tvLevelAchievementName, tvLevelAchievementNum, tvLevelAchievementTitleLine1,
          tvLevelAchievementTitleLine2);
    }
    // Turns the failing numeric id back into its resource name, such as one ending in
    // id/lin_gkcj_star, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
