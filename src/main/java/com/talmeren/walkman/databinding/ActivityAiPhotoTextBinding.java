/*
 * Binds the activity_ai_photo_text layout, two of whose children have binding classes of their
 * own. inflate builds the tree and passes the root to bind, which finds six children by id. For
 * those two children, bind wraps the found view by calling the matching binding's bind, so their
 * inner views are reached through nested objects rather than flat fields. The first missing id
 * ends the lookups with a NullPointerException naming it, and the root must be a RelativeLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.textview.AppFontTextView;

/**
 * AI图转文字
 */
public final class ActivityAiPhotoTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding, not a View; the view found under
   * ai_identification_of_cultural_relics_view is passed to that binding's bind.
   */
  @NonNull
  public final AiIdentificationOfCulturalRelicsViewBinding aiIdentificationOfCulturalRelicsView;

  @NonNull
  public final TextView aiPhotoCream;

  @NonNull
  public final ImageView aiPhotoTextBack;

  /**
   * Likewise a nested binding, built from the view found under ai_photo_to_text_view.
   */
  @NonNull
  public final AiPhotoToTextViewBinding aiPhotoToTextView;

  @NonNull
  public final AppFontTextView aiTvTitle;

  @NonNull
  public final RelativeLayout reBottomCream;

  /**
   * Private; bind is its only caller and passes in the nested bindings already built.
   */
  private ActivityAiPhotoTextBinding(@NonNull RelativeLayout rootView,
      @NonNull AiIdentificationOfCulturalRelicsViewBinding aiIdentificationOfCulturalRelicsView,
      @NonNull TextView aiPhotoCream, @NonNull ImageView aiPhotoTextBack,
      @NonNull AiPhotoToTextViewBinding aiPhotoToTextView, @NonNull AppFontTextView aiTvTitle,
      @NonNull RelativeLayout reBottomCream) {
    this.rootView = rootView;
    this.aiIdentificationOfCulturalRelicsView = aiIdentificationOfCulturalRelicsView;
    this.aiPhotoCream = aiPhotoCream;
    this.aiPhotoTextBack = aiPhotoTextBack;
    this.aiPhotoToTextView = aiPhotoToTextView;
    this.aiTvTitle = aiTvTitle;
    this.reBottomCream = reBottomCream;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPhotoTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPhotoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is the explicit addView below. So
    // attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_ai_photo_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPhotoTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks past the return to the throw below, with id still set to the
    // id that was not found.
    missingId: {
      id = R.id.ai_identification_of_cultural_relics_view;
      // Kept as a plain View and handed to the nested binding's bind, whose result is stored in
      // place of the view.
      View aiIdentificationOfCulturalRelicsView = ViewBindings.findChildViewById(rootView, id);
      if (aiIdentificationOfCulturalRelicsView == null) {
        break missingId;
      }
      // Built right after its view is found and before the remaining lookups. This nested bind
      // therefore runs even when a later lookup fails and the whole call ends in an exception.
      AiIdentificationOfCulturalRelicsViewBinding binding_aiIdentificationOfCulturalRelicsView = AiIdentificationOfCulturalRelicsViewBinding.bind(aiIdentificationOfCulturalRelicsView);

      id = R.id.ai_photo_cream;
      TextView aiPhotoCream = ViewBindings.findChildViewById(rootView, id);
      if (aiPhotoCream == null) {
        break missingId;
      }

      id = R.id.ai_photo_text_back;
      ImageView aiPhotoTextBack = ViewBindings.findChildViewById(rootView, id);
      if (aiPhotoTextBack == null) {
        break missingId;
      }

      id = R.id.ai_photo_to_text_view;
      View aiPhotoToTextView = ViewBindings.findChildViewById(rootView, id);
      if (aiPhotoToTextView == null) {
        break missingId;
      }
      // Same pattern for the second nested binding: find the view first, then wrap it.
      AiPhotoToTextViewBinding binding_aiPhotoToTextView = AiPhotoToTextViewBinding.bind(aiPhotoToTextView);

      id = R.id.ai_tv_title;
      AppFontTextView aiTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiTvTitle == null) {
        break missingId;
      }

      id = R.id.re_bottom_cream;
      RelativeLayout reBottomCream = ViewBindings.findChildViewById(rootView, id);
      if (reBottomCream == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all six lookups, so a root of another
      // class throws ClassCastException at this point.
      return new ActivityAiPhotoTextBinding((RelativeLayout) rootView,
          binding_aiIdentificationOfCulturalRelicsView, aiPhotoCream, aiPhotoTextBack,
          binding_aiPhotoToTextView, aiTvTitle, reBottomCream);
    }
    // Turns the numeric id of the first missing view into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
