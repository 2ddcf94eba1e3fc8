/*
 * Gives typed access to the views of the activity_research_level layout through final fields.
 * inflate builds the tree and passes its root to bind. bind finds each required child by id, wraps
 * the included guide layout in a DialogGuideBinding and passes everything to the private
 * constructor, with the root doubling as reLayout. A missing view makes bind throw a
 * NullPointerException naming the resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.research.MyBigView;

/**
 * View binding for activity_research_level.
 */
public final class ActivityResearchLevelBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as MyBigView, so the view under im_bac must be that class or a subclass, or the typed
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final MyBigView imBac;

  @NonNull
  public final ImageView imBack;

  /**
   * Holds the binding built from the included guide layout rather than the View found under
   * inclue_guide.
   */
  @NonNull
  public final DialogGuideBinding inclueGuide;

  @NonNull
  public final ImageView ivAutoPlay;

  @NonNull
  public final LinearLayout llAutoPlay;

  @NonNull
  public final RelativeLayout reDialogueView;

  /**
   * Filled by casting the root itself, so it and getRoot() are one object.
   */
  @NonNull
  public final RelativeLayout reLayout;

  @NonNull
  public final TextView researchLevelTitle;

  @NonNull
  public final TextView tvLevelCgjl;

  /**
   * Private; bind is its only caller and supplies every argument already checked against null, in
   * the order listed here.
   */
  private ActivityResearchLevelBinding(@NonNull RelativeLayout rootView, @NonNull MyBigView imBac,
      @NonNull ImageView imBack, @NonNull DialogGuideBinding inclueGuide,
      @NonNull ImageView ivAutoPlay, @NonNull LinearLayout llAutoPlay,
      @NonNull RelativeLayout reDialogueView, @NonNull RelativeLayout reLayout,
      @NonNull TextView researchLevelTitle, @NonNull TextView tvLevelCgjl) {
    this.rootView = rootView;
    this.imBac = imBac;
    this.imBack = imBack;
    this.inclueGuide = inclueGuide;
    this.ivAutoPlay = ivAutoPlay;
    this.llAutoPlay = llAutoPlay;
    this.reDialogueView = reDialogueView;
    this.reLayout = reLayout;
    this.researchLevelTitle = researchLevelTitle;
    this.tvLevelCgjl = tvLevelCgjl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResearchLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResearchLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching, when asked, is done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.activity_research_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in constructor-parameter order, so of several missing views the first listed is
   * the one named, e.g. im_bac before tv_level_cgjl.
   */
  @NonNull
  public static ActivityResearchLevelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // On a failed lookup the break skips to the throw with id still naming that view, so each new
    // lookup must set id first.
    missingId: {
      id = R.id.im_bac;
      MyBigView imBac = ViewBindings.findChildViewById(rootView, id);
      if (imBac == null) {
        break missingId;
      }

      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.inclue_guide;
      View inclueGuide = ViewBindings.findChildViewById(rootView, id);
      if (inclueGuide == null) {
        break missingId;
      }
      DialogGuideBinding binding_inclueGuide = DialogGuideBinding.bind(inclueGuide);

      id = R.id.iv_auto_play;
      ImageView ivAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoPlay == null) {
        break missingId;
      }

      id = R.id.ll_auto_play;
      LinearLayout llAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (llAutoPlay == null) {
        break missingId;
      }

      id = R.id.re_dialogue_view;
      RelativeLayout reDialogueView = ViewBindings.findChildViewById(rootView, id);
      if (reDialogueView == null) {
        break missingId;
      }

      // No lookup here: findChildViewById only searches beneath the root, so the root is used
      // directly by cast.
      RelativeLayout reLayout = (RelativeLayout) rootView;

      id = R.id.research_level_title;
      TextView researchLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (researchLevelTitle == null) {
        break missingId;
      }

      id = R.id.tv_level_cgjl;
      TextView tvLevelCgjl = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelCgjl == null) {
        break missingId;
      }

      return new ActivityResearchLevelBinding((RelativeLayout) rootView, imBac, imBack,
          binding_inclueGuide, ivAutoPlay, llAutoPlay, reDialogueView, reLayout, researchLevelTitle,
          tvLevelCgjl);
    }
    // Builds the message from the failing id's resource name, so the error points at the layout
    // entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
