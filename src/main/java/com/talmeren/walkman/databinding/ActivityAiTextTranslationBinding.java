/*
 * Holds typed references to the views of the activity_ai_text_translation layout, so callers reach
 * each child without repeated lookups. Either inflate overload turns the layout resource into a
 * view tree and hands it to bind. bind finds every required child by ID, stops at the first one
 * that is absent, and otherwise passes all of them with the root to the private constructor. After
 * that every field is fixed and non-null, and getRoot returns the top ConstraintLayout.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.MaxLengthTextView;
import com.talmeren.walkman.lding.widget.gradienttext.GradientTextView;

import org.libpag.PAGView;

public final class ActivityAiTextTranslationBinding implements ViewBinding {
  /**
   * Kept private; callers reach it only through getRoot, which returns this same instance on every
   * call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and assigned once in the constructor, so a binding's view
   * references never change after bind returns, even if the view tree is later altered.
   */
  @NonNull
  public final ImageView aiTextTranslationAction;

  @NonNull
  public final ImageView aiTextTranslationBack;

  @NonNull
  public final ImageView aiTextTranslationBlue;

  @NonNull
  public final ConstraintLayout aiTextTranslationCard;

  @NonNull
  public final ImageView aiTextTranslationClear;

  @NonNull
  public final ConstraintLayout aiTextTranslationContent;

  @NonNull
  public final ImageView aiTextTranslationCopy;

  @NonNull
  public final EditText aiTextTranslationEdit;

  @NonNull
  public final MaxLengthTextView aiTextTranslationLaunchLeft;

  @NonNull
  public final MaxLengthTextView aiTextTranslationLaunchRight;

  @NonNull
  public final NestedScrollView aiTextTranslationNest;

  @NonNull
  public final PAGView aiTextTranslationPlay;

  @NonNull
  public final TextView aiTextTranslationStr;

  @NonNull
  public final GradientTextView aiTextTranslationText;

  @NonNull
  public final View textTranslationLine;

  /**
   * Private so that every instance comes from bind, which has already found each argument in the
   * tree before any field is set.
   */
  private ActivityAiTextTranslationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aiTextTranslationAction, @NonNull ImageView aiTextTranslationBack,
      @NonNull ImageView aiTextTranslationBlue, @NonNull ConstraintLayout aiTextTranslationCard,
      @NonNull ImageView aiTextTranslationClear,
      @NonNull ConstraintLayout aiTextTranslationContent, @NonNull ImageView aiTextTranslationCopy,
      @NonNull EditText aiTextTranslationEdit,
      @NonNull MaxLengthTextView aiTextTranslationLaunchLeft,
      @NonNull MaxLengthTextView aiTextTranslationLaunchRight,
      @NonNull NestedScrollView aiTextTranslationNest, @NonNull PAGView aiTextTranslationPlay,
      @NonNull TextView aiTextTranslationStr, @NonNull GradientTextView aiTextTranslationText,
      @NonNull View textTranslationLine) {
    this.rootView = rootView;
    this.aiTextTranslationAction = aiTextTranslationAction;
    this.aiTextTranslationBack = aiTextTranslationBack;
    this.aiTextTranslationBlue = aiTextTranslationBlue;
    this.aiTextTranslationCard = aiTextTranslationCard;
    this.aiTextTranslationClear = aiTextTranslationClear;
    this.aiTextTranslationContent = aiTextTranslationContent;
    this.aiTextTranslationCopy = aiTextTranslationCopy;
    this.aiTextTranslationEdit = aiTextTranslationEdit;
    this.aiTextTranslationLaunchLeft = aiTextTranslationLaunchLeft;
    this.aiTextTranslationLaunchRight = aiTextTranslationLaunchRight;
    this.aiTextTranslationNest = aiTextTranslationNest;
    this.aiTextTranslationPlay = aiTextTranslationPlay;
    this.aiTextTranslationStr = aiTextTranslationStr;
    this.aiTextTranslationText = aiTextTranslationText;
    this.textTranslationLine = textTranslationLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiTextTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout parameters for the
    // layout's root element, and the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiTextTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so the value
    // returned here is this layout's own root rather than the parent; parent is still used to
    // create matching layout parameters.
    View root = inflater.inflate(R.layout.activity_ai_text_translation, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException, so that
    // combination requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiTextTranslationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // view not found; lookups run in the order written, so if both ai_text_translation_back and
    // ai_text_translation_card are absent, the exception names back and card is never searched.
    missingId: {
      id = R.id.ai_text_translation_action;
      // The generic result is cast to the declared type on assignment, so a view with this ID but
      // a different class throws ClassCastException instead of the missing-view error.
      ImageView aiTextTranslationAction = ViewBindings.findChildViewById(rootView, id);
      if (aiTextTranslationAction == null) {
        break missingId;
      }

      id = R.id.ai_text_translation_back;
      ImageView aiTextTranslationBack = ViewBindings.findChildViewById(rootView, id);
      if (aiTextTranslationBack == null) {
        break missingId;
      }

      id = R.id.ai_text_translation_blue;
      ImageView aiTextTranslationBlue = ViewBindings.findChildViewById(rootView, id);
      if (aiTextTranslationBlue == null) {
        break missingId;
      }

      id = R.id.ai_text_translation_card;
      ConstraintLayout aiTextTranslationCard = ViewBindings.findChildViewById(rootView, id);
      if (aiTextTranslationCard == null) {
        break missingId;
      }

      id = R.id.ai_text_translation_clear;
      ImageView aiTextTranslationClear = ViewBindings.findChildViewById(rootView, id);
      if (aiTextTranslationClear == null) {
        break missingId;
      }

      id = R.id.ai_text_translation_content;
      ConstraintLayout aiTextTranslationContent = ViewBindings.findChildViewById(rootView, id);
      if (aiTextTranslationContent == null) {
        break missingId;
      }

      id = R.id.ai_text_translation_copy;
      ImageView aiTextTranslationCopy = ViewBindings.findChildViewById(rootView, id);
      if (aiTextTranslationCopy == null) {
        break missingId;
      }

      id = R.id.ai_text_translation_edit;
      EditText aiTextTranslationEdit = ViewBindings.findChildViewById(rootView, id);
      if (aiTextTranslationEdit == null) {
        break missingId;
      }

      id = R.id.ai_text_translation_launch_left;
      MaxLengthTextView aiTextTranslationLaunchLeft = ViewBindings.findChildViewById(rootView, id);
      if (aiTextTranslationLaunchLeft == null) {
        break missingId;
      }

      id = R.id.ai_text_translation_launch_right;
      MaxLengthTextView aiTextTranslationLaunchRight = ViewBindings.findChildViewById(rootView, id);
      if (aiTextTranslationLaunchRight == null) {
        break missingId;
      }

      id = R.id.ai_text_translation_nest;
      NestedScrollView aiTextTranslationNest = ViewBindings.findChildViewById(rootView, id);
      if (aiTextTranslationNest == null) {
        break missingId;
      }

      id = R.id.ai_text_translation_play;
      PAGView aiTextTranslationPlay = ViewBindings.findChildViewById(rootView, id);
      if (aiTextTranslationPlay == null) {
        break missingId;
      }

      id = R.id.ai_text_translation_str;
      TextView aiTextTranslationStr = ViewBindings.findChildViewById(rootView, id);
      if (aiTextTranslationStr == null) {
        break missingId;
      }

      id = R.id.ai_text_translation_text;
      GradientTextView aiTextTranslationText = ViewBindings.findChildViewById(rootView, id);
      if (aiTextTranslationText == null) {
        break missingId;
      }

      id = R.id.text_translation_line;
      View textTranslationLine = ViewBindings.findChildViewById(rootView, id);
      if (textTranslationLine == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast also requires the root passed to
      // bind to be a ConstraintLayout itself.
      return new ActivityAiTextTranslationBinding((ConstraintLayout) rootView,
          aiTextTranslationAction, aiTextTranslationBack, aiTextTranslationBlue,
          aiTextTranslationCard, aiTextTranslationClear, aiTextTranslationContent,
          aiTextTranslationCopy, aiTextTranslationEdit, aiTextTranslationLaunchLeft,
          aiTextTranslationLaunchRight, aiTextTranslationNest, aiTextTranslationPlay,
          aiTextTranslationStr, aiTextTranslationText, textTranslationLine);
    }
    // Runs only after a break; getResourceName gives the full package:type/entry name of the ID,
    // and this local can share the label's name because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that resource name, so the ID that failed is visible directly in the
    // stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
