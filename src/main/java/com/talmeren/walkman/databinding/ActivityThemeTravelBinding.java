/*
 * Binds the theme travel screen layout to typed references for its ten required child views, so
 * callers need no repeated id lookups. Either inflate overload builds the view tree from the
 * layout resource and passes it to bind. bind finds each child by id in a fixed order and creates
 * the holder only when every one is present. A caller can instead hand an already inflated root
 * straight to bind. That root must be a RelativeLayout, and getRoot returns that same instance.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityThemeTravelBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept apart from the public child fields and reached only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout reTitle;

  @NonNull
  public final ImageView themeTravelBack;

  @NonNull
  public final NestedScrollView themeTravelNest;

  @NonNull
  public final RecyclerView themeTravelScenicList;

  @NonNull
  public final ImageView themeTravelTopBac;

  @NonNull
  public final RecyclerView themeTravelTopList;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final ImageView titleTranselation;

  @NonNull
  public final TextView tvThemeScenicTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which passes a view here only after its lookup
   * returned non-null.
   */
  private ActivityThemeTravelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout reTitle, @NonNull ImageView themeTravelBack,
      @NonNull NestedScrollView themeTravelNest, @NonNull RecyclerView themeTravelScenicList,
      @NonNull ImageView themeTravelTopBac, @NonNull RecyclerView themeTravelTopList,
      @NonNull ImageView titleBack, @NonNull ImageView titleTranselation,
      @NonNull TextView tvThemeScenicTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.reTitle = reTitle;
    this.themeTravelBack = themeTravelBack;
    this.themeTravelNest = themeTravelNest;
    this.themeTravelScenicList = themeTravelScenicList;
    this.themeTravelTopBac = themeTravelTopBac;
    this.themeTravelTopList = themeTravelTopList;
    this.titleBack = titleBack;
    this.titleTranselation = titleTranselation;
    this.tvThemeScenicTitle = tvThemeScenicTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeTravelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree gets no parent layout params and stays detached, ready to be handed
    // to setContentView or similar.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the returned View is the layout's own root
    // rather than the parent. A supplied parent still provides layout params for that root. When
    // attachToParent is true the parent must be non-null, because it is then used to add the view.
    View root = inflater.inflate(R.layout.activity_theme_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityThemeTravelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // Lookups follow the constructor's argument order. The first null breaks out with id still
    // holding that view's id, and the views after it are never searched.
    missingId: {
      id = R.id.re_title;
      RelativeLayout reTitle = ViewBindings.findChildViewById(rootView, id);
      if (reTitle == null) {
        break missingId;
      }

      id = R.id.theme_travel_back;
      ImageView themeTravelBack = ViewBindings.findChildViewById(rootView, id);
      if (themeTravelBack == null) {
        break missingId;
      }

      id = R.id.theme_travel_nest;
      NestedScrollView themeTravelNest = ViewBindings.findChildViewById(rootView, id);
      if (themeTravelNest == null) {
        break missingId;
      }

      id = R.id.theme_travel_scenic_list;
      RecyclerView themeTravelScenicList = ViewBindings.findChildViewById(rootView, id);
      if (themeTravelScenicList == null) {
        break missingId;
      }

      id = R.id.theme_travel_top_bac;
      ImageView themeTravelTopBac = ViewBindings.findChildViewById(rootView, id);
      if (themeTravelTopBac == null) {
        break missingId;
      }

      id = R.id.theme_travel_top_list;
      RecyclerView themeTravelTopList = ViewBindings.findChildViewById(rootView, id);
      if (themeTravelTopList == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_transelation;
      ImageView titleTranselation = ViewBindings.findChildViewById(rootView, id);
      if (titleTranselation == null) {
        break missingId;
      }

      id = R.id.tv_theme_scenic_title;
      TextView tvThemeScenicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeScenicTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout, for example when bind receives another layout's root.
      return new ActivityThemeTravelBinding((RelativeLayout) rootView, reTitle, themeTravelBack,
          themeTravelNest, themeTravelScenicList, themeTravelTopBac, themeTravelTopList, titleBack,
          titleTranselation, tvThemeScenicTitle, tvTitle);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // which view the layout lacks. It throws Resources.NotFoundException if these Resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
