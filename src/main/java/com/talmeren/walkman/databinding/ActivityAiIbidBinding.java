/*
 * Binds the eleven required views of the activity_ai_ibid layout, whose root is a
 * ConstraintLayout, into final typed fields. inflate creates the layout and delegates to bind.
 * bind searches for each child by ID in a fixed sequence and builds the object only after all are
 * found, so callers may use any field without null checks. A missing child stops the search at
 * once and produces a NullPointerException carrying that child's resource name.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.MaxLengthTextView;

public final class ActivityAiIbidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aiIbidAction;

  @NonNull
  public final ImageView aiIbidBack;

  /**
   * A ConstraintLayout Group is a helper rather than a container; its visibility is applied to the
   * views it references.
   */
  @NonNull
  public final Group aiIbidBu;

  /**
   * A ConstraintLayout nested inside the root, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout aiIbidCard;

  @NonNull
  public final ImageView aiIbidHis;

  /**
   * If the view carrying this ID is of another class, the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MaxLengthTextView aiIbidLaunchLeft;

  @NonNull
  public final MaxLengthTextView aiIbidLaunchRight;

  @NonNull
  public final RecyclerView aiIbidList;

  @NonNull
  public final CardView aiIbidListBac;

  @NonNull
  public final ImageView aiIbidPlay;

  @NonNull
  public final ImageView aiIbidSel;

  /**
   * Private; bind is its only caller and invokes it only once all eleven views are non-null.
   */
  private ActivityAiIbidBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aiIbidAction, @NonNull ImageView aiIbidBack, @NonNull Group aiIbidBu,
      @NonNull ConstraintLayout aiIbidCard, @NonNull ImageView aiIbidHis,
      @NonNull MaxLengthTextView aiIbidLaunchLeft,
      @NonNull MaxLengthTextView aiIbidLaunchRight, @NonNull RecyclerView aiIbidList,
      @NonNull CardView aiIbidListBac, @NonNull ImageView aiIbidPlay,
      @NonNull ImageView aiIbidSel) {
    this.rootView = rootView;
    this.aiIbidAction = aiIbidAction;
    this.aiIbidBack = aiIbidBack;
    this.aiIbidBu = aiIbidBu;
    this.aiIbidCard = aiIbidCard;
    this.aiIbidHis = aiIbidHis;
    this.aiIbidLaunchLeft = aiIbidLaunchLeft;
    this.aiIbidLaunchRight = aiIbidLaunchRight;
    this.aiIbidList = aiIbidList;
    this.aiIbidListBac = aiIbidListBac;
    this.aiIbidPlay = aiIbidPlay;
    this.aiIbidSel = aiIbidSel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiIbidBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiIbidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not parent; the addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_ibid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiIbidBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is assigned before each search, so at any break it identifies the failed view. Lookups go
    // in alphabetical order of ID name, so with ai_ibid_bu and ai_ibid_sel both missing, the
    // reported name is ai_ibid_bu.
    missingId: {
      id = R.id.ai_ibid_action;
      ImageView aiIbidAction = ViewBindings.findChildViewById(rootView, id);
      if (aiIbidAction == null) {
        break missingId;
      }

      id = R.id.ai_ibid_back;
      ImageView aiIbidBack = ViewBindings.findChildViewById(rootView, id);
      if (aiIbidBack == null) {
        break missingId;
      }

      id = R.id.ai_ibid_bu;
      Group aiIbidBu = ViewBindings.findChildViewById(rootView, id);
      if (aiIbidBu == null) {
        break missingId;
      }

      id = R.id.ai_ibid_card;
      ConstraintLayout aiIbidCard = ViewBindings.findChildViewById(rootView, id);
      if (aiIbidCard == null) {
        break missingId;
      }

      id = R.id.ai_ibid_his;
      ImageView aiIbidHis = ViewBindings.findChildViewById(rootView, id);
      if (aiIbidHis == null) {
        break missingId;
      }

      id = R.id.ai_ibid_launch_left;
      MaxLengthTextView aiIbidLaunchLeft = ViewBindings.findChildViewById(rootView, id);
      if (aiIbidLaunchLeft == null) {
        break missingId;
      }

      id = R.id.ai_ibid_launch_right;
      MaxLengthTextView aiIbidLaunchRight = ViewBindings.findChildViewById(rootView, id);
      if (aiIbidLaunchRight == null) {
        break missingId;
      }

      id = R.id.ai_ibid_list;
      RecyclerView aiIbidList = ViewBindings.findChildViewById(rootView, id);
      if (aiIbidList == null) {
        break missingId;
      }

      id = R.id.ai_ibid_list_bac;
      CardView aiIbidListBac = ViewBindings.findChildViewById(rootView, id);
      if (aiIbidListBac == null) {
        break missingId;
      }

      id = R.id.ai_ibid_play;
      ImageView aiIbidPlay = ViewBindings.findChildViewById(rootView, id);
      if (aiIbidPlay == null) {
        break missingId;
      }

      id = R.id.ai_ibid_sel;
      ImageView aiIbidSel = ViewBindings.findChildViewById(rootView, id);
      if (aiIbidSel == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if bind was given a
      // different root type.
      return new ActivityAiIbidBinding((ConstraintLayout) rootView, aiIbidAction, aiIbidBack,
          aiIbidBu, aiIbidCard, aiIbidHis, aiIbidLaunchLeft, aiIbidLaunchRight, aiIbidList,
          aiIbidListBac, aiIbidPlay, aiIbidSel);
    }
    // getResourceName expands the numeric ID into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
