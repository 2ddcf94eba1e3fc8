/*
 * Gives typed access to the views of the activity_ai_chat_translation layout, whose root is a
 * ConstraintLayout. Both inflate overloads create the view tree and hand it to bind; bind can also
 * be called directly on a root that was inflated elsewhere. bind looks up fifteen descendants by
 * id one after another and throws as soon as one is missing, so a binding is never built with a
 * null field. Unlike a binding that also exposes its own root as a field, here the root is
 * reachable only through getRoot.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.MaxLengthTextView;

import org.libpag.PAGView;

public final class ActivityAiChatTranslationBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ConstraintLayout; the getRoot override narrows its
   * return type to this class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aiChatTranslationAudio;

  @NonNull
  public final ImageView aiChatTranslationBack;

  /**
   * A ConstraintLayout found among the descendants by id, so it is a separate view from the root
   * even though it has the same type.
   */
  @NonNull
  public final ConstraintLayout aiChatTranslationCard;

  @NonNull
  public final ImageView aiChatTranslationClear;

  @NonNull
  public final MaxLengthTextView aiChatTranslationLaunchLeft;

  @NonNull
  public final MaxLengthTextView aiChatTranslationLaunchRight;

  @NonNull
  public final LinearLayout aiChatTranslationLeftAction;

  @NonNull
  public final CardView aiChatTranslationLeftActionW;

  @NonNull
  public final RecyclerView aiChatTranslationList;

  @NonNull
  public final LinearLayout aiChatTranslationRightAction;

  @NonNull
  public final CardView aiChatTranslationRightActionW;

  @NonNull
  public final TextView tvAiChatTranslationLeftAction;

  @NonNull
  public final PAGView tvAiChatTranslationLeftActionPag;

  @NonNull
  public final TextView tvAiChatTranslationRightAction;

  @NonNull
  public final PAGView tvAiChatTranslationRightActionPag;

  /**
   * Private so bindings are created only by bind once every lookup has returned a view; it only
   * assigns the arguments to the fields.
   */
  private ActivityAiChatTranslationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aiChatTranslationAudio, @NonNull ImageView aiChatTranslationBack,
      @NonNull ConstraintLayout aiChatTranslationCard, @NonNull ImageView aiChatTranslationClear,
      @NonNull MaxLengthTextView aiChatTranslationLaunchLeft,
      @NonNull MaxLengthTextView aiChatTranslationLaunchRight,
      @NonNull LinearLayout aiChatTranslationLeftAction,
      @NonNull CardView aiChatTranslationLeftActionW, @NonNull RecyclerView aiChatTranslationList,
      @NonNull LinearLayout aiChatTranslationRightAction,
      @NonNull CardView aiChatTranslationRightActionW,
      @NonNull TextView tvAiChatTranslationLeftAction,
      @NonNull PAGView tvAiChatTranslationLeftActionPag,
      @NonNull TextView tvAiChatTranslationRightAction,
      @NonNull PAGView tvAiChatTranslationRightActionPag) {
    this.rootView = rootView;
    this.aiChatTranslationAudio = aiChatTranslationAudio;
    this.aiChatTranslationBack = aiChatTranslationBack;
    this.aiChatTranslationCard = aiChatTranslationCard;
    this.aiChatTranslationClear = aiChatTranslationClear;
    this.aiChatTranslationLaunchLeft = aiChatTranslationLaunchLeft;
    this.aiChatTranslationLaunchRight = aiChatTranslationLaunchRight;
    this.aiChatTranslationLeftAction = aiChatTranslationLeftAction;
    this.aiChatTranslationLeftActionW = aiChatTranslationLeftActionW;
    this.aiChatTranslationList = aiChatTranslationList;
    this.aiChatTranslationRightAction = aiChatTranslationRightAction;
    this.aiChatTranslationRightActionW = aiChatTranslationRightActionW;
    this.tvAiChatTranslationLeftAction = tvAiChatTranslationLeftAction;
    this.tvAiChatTranslationLeftActionPag = tvAiChatTranslationLeftActionPag;
    this.tvAiChatTranslationRightAction = tvAiChatTranslationRightAction;
    this.tvAiChatTranslationRightActionPag = tvAiChatTranslationRightActionPag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiChatTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiChatTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_chat_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so it checks the same view tree whether or not the root was
    // added to a parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAiChatTranslationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned just before each lookup, so breaking out of this labelled block on a null
    // result leaves id naming the view that was not found. For instance, if the first eight
    // lookups succeed but ai_chat_translation_list is absent, the ninth step breaks and the
    // remaining six views are never searched.
    missingId: {
      id = R.id.ai_chat_translation_audio;
      // ViewBindings.findChildViewById walks the children of the root and returns null when the
      // root is not a ViewGroup or no descendant has the id; the root itself is not matched.
      ImageView aiChatTranslationAudio = ViewBindings.findChildViewById(rootView, id);
      if (aiChatTranslationAudio == null) {
        break missingId;
      }

      id = R.id.ai_chat_translation_back;
      ImageView aiChatTranslationBack = ViewBindings.findChildViewById(rootView, id);
      if (aiChatTranslationBack == null) {
        break missingId;
      }

      id = R.id.ai_chat_translation_card;
      ConstraintLayout aiChatTranslationCard = ViewBindings.findChildViewById(rootView, id);
      if (aiChatTranslationCard == null) {
        break missingId;
      }

      id = R.id.ai_chat_translation_clear;
      ImageView aiChatTranslationClear = ViewBindings.findChildViewById(rootView, id);
      if (aiChatTranslationClear == null) {
        break missingId;
      }

      id = R.id.ai_chat_translation_launch_left;
      MaxLengthTextView aiChatTranslationLaunchLeft = ViewBindings.findChildViewById(rootView, id);
      if (aiChatTranslationLaunchLeft == null) {
        break missingId;
      }

      id = R.id.ai_chat_translation_launch_right;
      MaxLengthTextView aiChatTranslationLaunchRight = ViewBindings.findChildViewById(rootView, id);
      if (aiChatTranslationLaunchRight == null) {
        break missingId;
      }

      id = R.id.ai_chat_translation_left_action;
      LinearLayout aiChatTranslationLeftAction = ViewBindings.findChildViewById(rootView, id);
      if (aiChatTranslationLeftAction == null) {
        break missingId;
      }

      id = R.id.ai_chat_translation_left_action_w;
      CardView aiChatTranslationLeftActionW = ViewBindings.findChildViewById(rootView, id);
      if (aiChatTranslationLeftActionW == null) {
        break missingId;
      }

      id = R.id.ai_chat_translation_list;
      RecyclerView aiChatTranslationList = ViewBindings.findChildViewById(rootView, id);
      if (aiChatTranslationList == null) {
        break missingId;
      }

      id = R.id.ai_chat_translation_right_action;
      LinearLayout aiChatTranslationRightAction = ViewBindings.findChildViewById(rootView, id);
      if (aiChatTranslationRightAction == null) {
        break missingId;
      }

      id = R.id.ai_chat_translation_right_action_w;
      CardView aiChatTranslationRightActionW = ViewBindings.findChildViewById(rootView, id);
      if (aiChatTranslationRightActionW == null) {
        break missingId;
      }

      id = R.id.tv_ai_chat_translation_left_action;
      TextView tvAiChatTranslationLeftAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAiChatTranslationLeftAction == null) {
        break missingId;
      }

      id = R.id.tv_ai_chat_translation_left_action_pag;
      PAGView tvAiChatTranslationLeftActionPag = ViewBindings.findChildViewById(rootView, id);
      if (tvAiChatTranslationLeftActionPag == null) {
        break missingId;
      }

      id = R.id.tv_ai_chat_translation_right_action;
      TextView tvAiChatTranslationRightAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAiChatTranslationRightAction == null) {
        break missingId;
      }

      id = R.id.tv_ai_chat_translation_right_action_pag;
      PAGView tvAiChatTranslationRightActionPag = ViewBindings.findChildViewById(rootView, id);
      if (tvAiChatTranslationRightActionPag == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view, which is what keeps every @NonNull
      // field non-null.
      return new ActivityAiChatTranslationBinding((ConstraintLayout) rootView, aiChatTranslationAudio,
          aiChatTranslationBack, aiChatTranslationCard, aiChatTranslationClear,
          aiChatTranslationLaunchLeft, aiChatTranslationLaunchRight, aiChatTranslationLeftAction,
          aiChatTranslationLeftActionW, aiChatTranslationList, aiChatTranslationRightAction,
          aiChatTranslationRightActionW, tvAiChatTranslationLeftAction,
          tvAiChatTranslationLeftActionPag, tvAiChatTranslationRightAction,
          tvAiChatTranslationRightActionPag);
    }
    // Converts the id left by the failing step into its package:type/entry resource name for the
    // message. The local variable may reuse the label's name since labels live in their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
