/*
 * Gives typed access to the views of the activity_ai_free_dialogue layout, whose top element is a
 * ConstraintLayout. Either inflate overload inflates the layout detached, optionally adds it to a
 * parent, and passes the root to bind. bind resolves eight children by ID in a fixed order and
 * stops at the first absent one with a NullPointerException naming it. The private constructor
 * runs only after all eight are found, so every field of a returned binding is set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.MaxLengthTextView;

public final class ActivityAiFreeDialogueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aiFreeDialogueAction;

  @NonNull
  public final ImageView aiFreeDialogueBack;

  /**
   * A ConstraintLayout nested below the root; it is a separate view from rootView even though both
   * share a class.
   */
  @NonNull
  public final ConstraintLayout aiFreeDialogueCard;

  @NonNull
  public final ImageView aiFreeDialogueClear;

  /**
   * MaxLengthTextView comes from the app's own widget package; this class only stores the
   * reference and sets none of its properties.
   */
  @NonNull
  public final MaxLengthTextView aiFreeDialogueLaunchLeft;

  @NonNull
  public final MaxLengthTextView aiFreeDialogueLaunchRight;

  @NonNull
  public final RecyclerView aiFreeDialogueList;

  @NonNull
  public final TextView tvSwitchNoise;

  /**
   * Reached only from bind once all eight lookups are non-null; parameter order must match the
   * argument order in bind.
   */
  private ActivityAiFreeDialogueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aiFreeDialogueAction, @NonNull ImageView aiFreeDialogueBack,
      @NonNull ConstraintLayout aiFreeDialogueCard, @NonNull ImageView aiFreeDialogueClear,
      @NonNull MaxLengthTextView aiFreeDialogueLaunchLeft,
      @NonNull MaxLengthTextView aiFreeDialogueLaunchRight,
      @NonNull RecyclerView aiFreeDialogueList, @NonNull TextView tvSwitchNoise) {
    this.rootView = rootView;
    this.aiFreeDialogueAction = aiFreeDialogueAction;
    this.aiFreeDialogueBack = aiFreeDialogueBack;
    this.aiFreeDialogueCard = aiFreeDialogueCard;
    this.aiFreeDialogueClear = aiFreeDialogueClear;
    this.aiFreeDialogueLaunchLeft = aiFreeDialogueLaunchLeft;
    this.aiFreeDialogueLaunchRight = aiFreeDialogueLaunchRight;
    this.aiFreeDialogueList = aiFreeDialogueList;
    this.tvSwitchNoise = tvSwitchNoise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, typed ConstraintLayout because bind casts it to that class.
    return rootView;
  }

  @NonNull
  public static ActivityAiFreeDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root gets no parent-derived layout params and the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiFreeDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back; with attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_ai_free_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiFreeDialogueBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // id is set before each lookup, so at a break it names the failing view; if
    // ai_free_dialogue_clear is missing, the first three lookups pass and that ID alone is
    // reported.
    missingId: {
      id = R.id.ai_free_dialogue_action;
      ImageView aiFreeDialogueAction = ViewBindings.findChildViewById(rootView, id);
      if (aiFreeDialogueAction == null) {
        break missingId;
      }

      id = R.id.ai_free_dialogue_back;
      ImageView aiFreeDialogueBack = ViewBindings.findChildViewById(rootView, id);
      if (aiFreeDialogueBack == null) {
        break missingId;
      }

      id = R.id.ai_free_dialogue_card;
      ConstraintLayout aiFreeDialogueCard = ViewBindings.findChildViewById(rootView, id);
      if (aiFreeDialogueCard == null) {
        break missingId;
      }

      id = R.id.ai_free_dialogue_clear;
      ImageView aiFreeDialogueClear = ViewBindings.findChildViewById(rootView, id);
      if (aiFreeDialogueClear == null) {
        break missingId;
      }

      id = R.id.ai_free_dialogue_launch_left;
      // findChildViewById is generic, so this local's type decides the cast; a plain TextView
      // under this ID fails with ClassCastException here, not with the missing-view message.
      MaxLengthTextView aiFreeDialogueLaunchLeft = ViewBindings.findChildViewById(rootView, id);
      if (aiFreeDialogueLaunchLeft == null) {
        break missingId;
      }

      id = R.id.ai_free_dialogue_launch_right;
      MaxLengthTextView aiFreeDialogueLaunchRight = ViewBindings.findChildViewById(rootView, id);
      if (aiFreeDialogueLaunchRight == null) {
        break missingId;
      }

      id = R.id.ai_free_dialogue_list;
      RecyclerView aiFreeDialogueList = ViewBindings.findChildViewById(rootView, id);
      if (aiFreeDialogueList == null) {
        break missingId;
      }

      id = R.id.tv_switch_noise;
      TextView tvSwitchNoise = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchNoise == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityAiFreeDialogueBinding((ConstraintLayout) rootView, aiFreeDialogueAction,
          aiFreeDialogueBack, aiFreeDialogueCard, aiFreeDialogueClear, aiFreeDialogueLaunchLeft,
          aiFreeDialogueLaunchRight, aiFreeDialogueList, tvSwitchNoise);
    }
    // getResourceName gives the ID's full resource name for the message and throws
    // Resources.NotFoundException for an ID unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
