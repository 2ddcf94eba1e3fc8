/*
 * Binds the activity_special_sctop layout to typed fields so callers reach its views without
 * separate lookups. Either inflate overload builds the view tree from
 * R.layout.activity_special_sctop and hands its root to bind. bind looks up each required child by
 * ID in a fixed order and then passes all of them to the private constructor. If a child is
 * absent, bind throws a NullPointerException naming that ID, so each field of a returned binding
 * refers to a view that was found.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

/**
 * Instances come only from bind, because the constructor is private. The fields are final, so a
 * binding keeps the views of one inflated tree for its whole lifetime.
 */
public final class ActivitySpecialSctopBinding implements ViewBinding {
  /**
   * The layout root as passed to bind and returned by getRoot; it is the same object as reRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardGl;

  @NonNull
  public final AppBarLayout centerAppbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToobar;

  @NonNull
  public final CoordinatorLayout coorView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final ImageView imGlGo;

  /**
   * The declared type is CircleImageView, so the view with ID im_heard must be of that class or
   * the lookup in bind fails on assignment.
   */
  @NonNull
  public final CircleImageView imHeard;

  @NonNull
  public final ImageView imPlayer;

  @NonNull
  public final ImageView imSpecialGl;

  @NonNull
  public final ImageView imSpecialGlBac;

  @NonNull
  public final ImageView imSpecialPlay;

  @NonNull
  public final RelativeLayout imView;

  @NonNull
  public final LinearLayout linGl;

  @NonNull
  public final LinearLayout linHotCity;

  @NonNull
  public final RelativeLayout reDialogAnim;

  @NonNull
  public final RelativeLayout reDialogDismiss;

  @NonNull
  public final RelativeLayout reDialogHeard;

  @NonNull
  public final RelativeLayout reDialogView;

  /**
   * Not looked up by ID: bind fills it by casting the root, so it is the same RelativeLayout as
   * rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final PullRecyclerView recycleGuide;

  @NonNull
  public final PullRecyclerView recycleHotCity;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView specialTopImg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvGlTitle;

  @NonNull
  public final TextView tvGuideTitle;

  @NonNull
  public final TextView tvHotCityAll;

  @NonNull
  public final TextView tvOverview;

  @NonNull
  public final TextView tvSpecialLook;

  @NonNull
  public final TextView tvSpecialOverviewContent;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must match the single call in bind. The constructor only stores references and
   * checks nothing; bind's lookups are what make the values non-null.
   */
  private ActivitySpecialSctopBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardGl,
      @NonNull AppBarLayout centerAppbarLayout,
      @NonNull CollapsingToolbarLayout collapsingToobar, @NonNull CoordinatorLayout coorView,
      @NonNull ImageView dialogClose, @NonNull ImageView imGlGo, @NonNull CircleImageView imHeard,
      @NonNull ImageView imPlayer, @NonNull ImageView imSpecialGl,
      @NonNull ImageView imSpecialGlBac, @NonNull ImageView imSpecialPlay,
      @NonNull RelativeLayout imView, @NonNull LinearLayout linGl, @NonNull LinearLayout linHotCity,
      @NonNull RelativeLayout reDialogAnim, @NonNull RelativeLayout reDialogDismiss,
      @NonNull RelativeLayout reDialogHeard, @NonNull RelativeLayout reDialogView,
      @NonNull RelativeLayout reRoot, @NonNull PullRecyclerView recycleGuide,
      @NonNull PullRecyclerView recycleHotCity, @NonNull SeekBar seekBar,
      @NonNull ImageView specialTopImg, @NonNull Toolbar toolbar, @NonNull TextView tvContent,
      @NonNull TextView tvEndTime, @NonNull TextView tvGlTitle, @NonNull TextView tvGuideTitle,
      @NonNull TextView tvHotCityAll, @NonNull TextView tvOverview,
      @NonNull TextView tvSpecialLook, @NonNull TextView tvSpecialOverviewContent,
      @NonNull TextView tvStartTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardGl = cardGl;
    this.centerAppbarLayout = centerAppbarLayout;
    this.collapsingToobar = collapsingToobar;
    this.coorView = coorView;
    this.dialogClose = dialogClose;
    this.imGlGo = imGlGo;
    this.imHeard = imHeard;
    this.imPlayer = imPlayer;
    this.imSpecialGl = imSpecialGl;
    this.imSpecialGlBac = imSpecialGlBac;
    this.imSpecialPlay = imSpecialPlay;
    this.imView = imView;
    this.linGl = linGl;
    this.linHotCity = linHotCity;
    this.reDialogAnim = reDialogAnim;
    this.reDialogDismiss = reDialogDismiss;
    this.reDialogHeard = reDialogHeard;
    this.reDialogView = reDialogView;
    this.reRoot = reRoot;
    this.recycleGuide = recycleGuide;
    this.recycleHotCity = recycleHotCity;
    this.seekBar = seekBar;
    this.specialTopImg = specialTopImg;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvEndTime = tvEndTime;
    this.tvGlTitle = tvGlTitle;
    this.tvGuideTitle = tvGuideTitle;
    this.tvHotCityAll = tvHotCityAll;
    this.tvOverview = tvOverview;
    this.tvSpecialLook = tvSpecialLook;
    this.tvSpecialOverviewContent = tvSpecialOverviewContent;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the stored root without any lookup; it is typed as RelativeLayout because bind casts
   * the root to that type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() into a
   * window or container itself.
   */
  @NonNull
  public static ActivitySpecialSctopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialSctopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always false here and done below by addView, so the returned View is the layout
    // root rather than the parent, which is what bind requires.
    View root = inflater.inflate(R.layout.activity_special_sctop, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialSctopBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of the labeled block, it still holds
    // the ID whose view was missing, for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it; only a full
    // run reaches the return inside. Lookups run in this order, so when several views are missing
    // only the first one checked is reported. For example, if card_gl exists but
    // center_appbar_layout and toolbar are both absent, the message names center_appbar_layout.
    missingId: {
      id = R.id.card_gl;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this ID but of another class fails here with a ClassCastException rather than
      // taking the missing-ID path.
      CardView cardGl = ViewBindings.findChildViewById(rootView, id);
      if (cardGl == null) {
        break missingId;
      }

      id = R.id.center_appbar_layout;
      AppBarLayout centerAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerAppbarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toobar;
      CollapsingToolbarLayout collapsingToobar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToobar == null) {
        break missingId;
      }

      id = R.id.coor_view;
      CoordinatorLayout coorView = ViewBindings.findChildViewById(rootView, id);
      if (coorView == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.im_gl_go;
      ImageView imGlGo = ViewBindings.findChildViewById(rootView, id);
      if (imGlGo == null) {
        break missingId;
      }

      id = R.id.im_heard;
      CircleImageView imHeard = ViewBindings.findChildViewById(rootView, id);
      if (imHeard == null) {
        break missingId;
      }

      id = R.id.im_player;
      ImageView imPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imPlayer == null) {
        break missingId;
      }

      id = R.id.im_special_gl;
      ImageView imSpecialGl = ViewBindings.findChildViewById(rootView, id);
      if (imSpecialGl == null) {
        break missingId;
      }

      id = R.id.im_special_gl_bac;
      ImageView imSpecialGlBac = ViewBindings.findChildViewById(rootView, id);
      if (imSpecialGlBac == null) {
        break missingId;
      }

      id = R.id.im_special_play;
      ImageView imSpecialPlay = ViewBindings.findChildViewById(rootView, id);
      if (imSpecialPlay == null) {
        break missingId;
      }

      id = R.id.im_view;
      RelativeLayout imView = ViewBindings.findChildViewById(rootView, id);
      if (imView == null) {
        break missingId;
      }

      id = R.id.lin_gl;
      LinearLayout linGl = ViewBindings.findChildViewById(rootView, id);
      if (linGl == null) {
        break missingId;
      }

      id = R.id.lin_hot_city;
      LinearLayout linHotCity = ViewBindings.findChildViewById(rootView, id);
      if (linHotCity == null) {
        break missingId;
      }

      id = R.id.re_dialog_anim;
      RelativeLayout reDialogAnim = ViewBindings.findChildViewById(rootView, id);
      if (reDialogAnim == null) {
        break missingId;
      }

      id = R.id.re_dialog_dismiss;
      RelativeLayout reDialogDismiss = ViewBindings.findChildViewById(rootView, id);
      if (reDialogDismiss == null) {
        break missingId;
      }

      id = R.id.re_dialog_heard;
      RelativeLayout reDialogHeard = ViewBindings.findChildViewById(rootView, id);
      if (reDialogHeard == null) {
        break missingId;
      }

      id = R.id.re_dialog_view;
      RelativeLayout reDialogView = ViewBindings.findChildViewById(rootView, id);
      if (reDialogView == null) {
        break missingId;
      }

      // reRoot needs no lookup or null check because it is the root itself. A root of any type
      // other than RelativeLayout throws a ClassCastException at this cast.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.recycle_guide;
      PullRecyclerView recycleGuide = ViewBindings.findChildViewById(rootView, id);
      if (recycleGuide == null) {
        break missingId;
      }

      id = R.id.recycle_hot_city;
      PullRecyclerView recycleHotCity = ViewBindings.findChildViewById(rootView, id);
      if (recycleHotCity == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.special_top_img;
      ImageView specialTopImg = ViewBindings.findChildViewById(rootView, id);
      if (specialTopImg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_gl_title;
      TextView tvGlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGlTitle == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.tv_hot_city_all;
      TextView tvHotCityAll = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCityAll == null) {
        break missingId;
      }

      id = R.id.tv_overview;
      TextView tvOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvOverview == null) {
        break missingId;
      }

      id = R.id.tv_special_look;
      TextView tvSpecialLook = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialLook == null) {
        break missingId;
      }

      id = R.id.tv_special_overview_content;
      TextView tvSpecialOverviewContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOverviewContent == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root appears twice, once as rootView and
      // once as reRoot, in the constructor's parameter order.
      return new ActivitySpecialSctopBinding((RelativeLayout) rootView, cardGl, centerAppbarLayout,
          collapsingToobar, coorView, dialogClose, imGlGo, imHeard, imPlayer, imSpecialGl,
          imSpecialGlBac, imSpecialPlay, imView, linGl, linHotCity, reDialogAnim, reDialogDismiss,
          reDialogHeard, reDialogView, reRoot, recycleGuide, recycleHotCity, seekBar,
          specialTopImg, toolbar, tvContent, tvEndTime, tvGlTitle, tvGuideTitle, tvHotCityAll,
          tvOverview, tvSpecialLook, tvSpecialOverviewContent, tvStartTime, tvTitle);
    }
    // Turns the numeric ID into its full resource name, in package:type/entry form, so the message
    // reads as the layout's ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind or inflate get either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
