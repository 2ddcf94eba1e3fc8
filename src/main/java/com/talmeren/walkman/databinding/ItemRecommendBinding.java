/*
 * Binds the item_recommend layout, a ConstraintLayout root with thirteen required children, to
 * typed fields. The children are a plain View, a FrameLayout, a Banner, an ImageView, a
 * LinearLayoutCompat, two RecyclerViews and six text views. The inflate overloads inflate the
 * layout and pass its root to bind, which searches for each child in a fixed order and constructs
 * the binding only after all thirteen are found. The first absent child stops binding with a
 * NullPointerException that names its id. bind can also be applied to a view inflated elsewhere.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.ms.banner.Banner;

public final class ItemRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final FrameLayout flSceneTypeDialog;

  /**
   * Banner comes from the com.ms.banner package rather than the Android framework, so the layout
   * must declare this id on a Banner or a subclass for bind to succeed.
   */
  @NonNull
  public final Banner imgBanner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayoutCompat linToMap;

  @NonNull
  public final RecyclerView rvTypeScene;

  /**
   * A second RecyclerView alongside rvTypeScene; the two are distinct children looked up by
   * separate ids.
   */
  @NonNull
  public final RecyclerView sceneTypeRecyclerView;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvEnterGuide;

  @NonNull
  public final TextView tvEye;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final TextView tvType;

  private ItemRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull FrameLayout flSceneTypeDialog, @NonNull Banner imgBanner,
      @NonNull ImageView ivClose, @NonNull LinearLayoutCompat linToMap,
      @NonNull RecyclerView rvTypeScene, @NonNull RecyclerView sceneTypeRecyclerView,
      @NonNull TextView tvCity, @NonNull TextView tvDistance, @NonNull TextView tvEnterGuide,
      @NonNull TextView tvEye, @NonNull TextView tvSceneName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.flSceneTypeDialog = flSceneTypeDialog;
    this.imgBanner = imgBanner;
    this.ivClose = ivClose;
    this.linToMap = linToMap;
    this.rvTypeScene = rvTypeScene;
    this.sceneTypeRecyclerView = sceneTypeRecyclerView;
    this.tvCity = tvCity;
    this.tvDistance = tvDistance;
    this.tvEnterGuide = tvEnterGuide;
    this.tvEye = tvEye;
    this.tvSceneName = tvSceneName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does, and throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing child can be reported by name.
    int id;
    // Lookups follow the constructor's argument order and each break skips the rest. For example,
    // if lin_to_map is missing, id ends as R.id.lin_to_map, the message names it, and
    // rv_type_scene through tv_type are never searched.
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.fl_scene_type_dialog;
      FrameLayout flSceneTypeDialog = ViewBindings.findChildViewById(rootView, id);
      if (flSceneTypeDialog == null) {
        break missingId;
      }

      id = R.id.img_banner;
      // The generic lookup casts to the variable's type, so a child with this id that is not a
      // Banner throws ClassCastException here instead of returning null.
      Banner imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lin_to_map;
      LinearLayoutCompat linToMap = ViewBindings.findChildViewById(rootView, id);
      if (linToMap == null) {
        break missingId;
      }

      id = R.id.rv_type_scene;
      RecyclerView rvTypeScene = ViewBindings.findChildViewById(rootView, id);
      if (rvTypeScene == null) {
        break missingId;
      }

      id = R.id.scene_type_recycler_view;
      RecyclerView sceneTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sceneTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_enter_guide;
      TextView tvEnterGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterGuide == null) {
        break missingId;
      }

      id = R.id.tv_eye;
      TextView tvEye = ViewBindings.findChildViewById(rootView, id);
      if (tvEye == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemRecommendBinding((ConstraintLayout) rootView, bottomView, flSceneTypeDialog,
          imgBanner, ivClose, linToMap, rvTypeScene, sceneTypeRecyclerView, tvCity, tvDistance,
          tvEnterGuide, tvEye, tvSceneName, tvType);
    }
    // getResourceName expands the last id tried into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
