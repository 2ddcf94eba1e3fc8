/*
 * Inflates the item_state_record layout, whose root is a ConstraintLayout, and binds seven named
 * children: a FlexboxLayout, four ImageViews and two TextViews. inflate hands the new tree to
 * bind. bind finds each child by id in declaration order and constructs the binding only once all
 * seven are present; otherwise it throws a NullPointerException naming the first id it could not
 * find.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemStateRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Flexbox's FlexboxLayout; a view of any other class under flex_layout makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final FlexboxLayout flexLayout;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivScene;

  @NonNull
  public final ImageView ivSceneLock;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private ItemStateRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexLayout, @NonNull ImageView ivDot, @NonNull ImageView ivLine,
      @NonNull ImageView ivScene, @NonNull ImageView ivSceneLock, @NonNull TextView tvName,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.flexLayout = flexLayout;
    this.ivDot = ivDot;
    this.ivLine = ivLine;
    this.ivScene = ivScene;
    this.ivSceneLock = ivSceneLock;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStateRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. Attaching happens through addView below, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_state_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStateRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception below can name the missing view.
    int id;
    // No field here aliases the root, so every child field comes from a lookup inside this block
    // and any of the seven can trigger the exception.
    missingId: {
      id = R.id.flex_layout;
      FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_scene;
      ImageView ivScene = ViewBindings.findChildViewById(rootView, id);
      if (ivScene == null) {
        break missingId;
      }

      id = R.id.iv_scene_lock;
      ImageView ivSceneLock = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneLock == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout, even after all seven children were found.
      return new ItemStateRecordBinding((ConstraintLayout) rootView, flexLayout, ivDot, ivLine,
          ivScene, ivSceneLock, tvName, tvNum);
    }
    // Reached only by a break; id is the first of the seven ids that findChildViewById returned
    // null for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
