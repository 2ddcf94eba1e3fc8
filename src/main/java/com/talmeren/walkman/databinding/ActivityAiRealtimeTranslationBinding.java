/*
 * Binds the activity_ai_realtime_translation layout. inflate builds the tree and passes its root
 * to bind, which finds thirteen children by id in a fixed order and returns an object holding each
 * as a public final field. Two NestedScrollViews, a PAGView and several TextViews are all
 * required. The first one missing stops the search, and bind throws a NullPointerException naming
 * its id. There is no reRoot field: the root is cast to RelativeLayout and is reachable only
 * through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.textview.AppFontTextView;

import org.libpag.PAGView;

/**
 * AI实时翻译
 */
public final class ActivityAiRealtimeTranslationBinding implements ViewBinding {
  /**
   * Root RelativeLayout; exposed only through getRoot, since this binding has no public field for
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aiActionTr;

  @NonNull
  public final TextView aiTrPop;

  @NonNull
  public final AppFontTextView aiTrTitle;

  @NonNull
  public final ImageView aiTranslationBack;

  /**
   * nesTrInput and nesTrOut are separate containers with their own ids; tvTrInputText and
   * tvTrOutText are found by their own lookups from the root, not through these.
   */
  @NonNull
  public final NestedScrollView nesTrInput;

  @NonNull
  public final NestedScrollView nesTrOut;

  /**
   * A PAGView from org.libpag, required like every other child.
   */
  @NonNull
  public final PAGView pagSpeech;

  @NonNull
  public final TextView tvTrInputLabel;

  @NonNull
  public final TextView tvTrInputText;

  @NonNull
  public final TextView tvTrLoad;

  @NonNull
  public final TextView tvTrOutLabel;

  @NonNull
  public final TextView tvTrOutText;

  @NonNull
  public final TextView tvTrStr;

  /**
   * Private; only bind calls it, after every argument has been checked for null.
   */
  private ActivityAiRealtimeTranslationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aiActionTr, @NonNull TextView aiTrPop, @NonNull AppFontTextView aiTrTitle,
      @NonNull ImageView aiTranslationBack, @NonNull NestedScrollView nesTrInput,
      @NonNull NestedScrollView nesTrOut, @NonNull PAGView pagSpeech,
      @NonNull TextView tvTrInputLabel, @NonNull TextView tvTrInputText, @NonNull TextView tvTrLoad,
      @NonNull TextView tvTrOutLabel, @NonNull TextView tvTrOutText, @NonNull TextView tvTrStr) {
    this.rootView = rootView;
    this.aiActionTr = aiActionTr;
    this.aiTrPop = aiTrPop;
    this.aiTrTitle = aiTrTitle;
    this.aiTranslationBack = aiTranslationBack;
    this.nesTrInput = nesTrInput;
    this.nesTrOut = nesTrOut;
    this.pagSpeech = pagSpeech;
    this.tvTrInputLabel = tvTrInputLabel;
    this.tvTrInputText = tvTrInputText;
    this.tvTrLoad = tvTrLoad;
    this.tvTrOutLabel = tvTrOutLabel;
    this.tvTrOutText = tvTrOutText;
    this.tvTrStr = tvTrStr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was given to bind, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAiRealtimeTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiRealtimeTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only uses parent to build layout params. The
    // addView below does the attaching and throws a NullPointerException if attachToParent is true
    // but parent is null.
    View root = inflater.inflate(R.layout.activity_ai_realtime_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child still throws after the root has
    // already joined parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAiRealtimeTranslationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a null lookup breaks to the code after it, where id still holds the failed
    // lookup.
    missingId: {
      id = R.id.ai_action_tr;
      // findChildViewById yields null when no descendant has this id. A view with this id but of
      // another class throws ClassCastException at this assignment instead.
      TextView aiActionTr = ViewBindings.findChildViewById(rootView, id);
      if (aiActionTr == null) {
        break missingId;
      }

      id = R.id.ai_tr_pop;
      TextView aiTrPop = ViewBindings.findChildViewById(rootView, id);
      if (aiTrPop == null) {
        break missingId;
      }

      id = R.id.ai_tr_title;
      AppFontTextView aiTrTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiTrTitle == null) {
        break missingId;
      }

      id = R.id.ai_translation_back;
      ImageView aiTranslationBack = ViewBindings.findChildViewById(rootView, id);
      if (aiTranslationBack == null) {
        break missingId;
      }

      id = R.id.nes_tr_input;
      NestedScrollView nesTrInput = ViewBindings.findChildViewById(rootView, id);
      if (nesTrInput == null) {
        break missingId;
      }

      id = R.id.nes_tr_out;
      NestedScrollView nesTrOut = ViewBindings.findChildViewById(rootView, id);
      if (nesTrOut == null) {
        break missingId;
      }

      id = R.id.pag_speech;
      PAGView pagSpeech = ViewBindings.findChildViewById(rootView, id);
      if (pagSpeech == null) {
        break missingId;
      }

      id = R.id.tv_tr_input_label;
      TextView tvTrInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTrInputLabel == null) {
        break missingId;
      }

      id = R.id.tv_tr_input_text;
      TextView tvTrInputText = ViewBindings.findChildViewById(rootView, id);
      if (tvTrInputText == null) {
        break missingId;
      }

      id = R.id.tv_tr_load;
      TextView tvTrLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvTrLoad == null) {
        break missingId;
      }

      id = R.id.tv_tr_out_label;
      TextView tvTrOutLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTrOutLabel == null) {
        break missingId;
      }

      id = R.id.tv_tr_out_text;
      TextView tvTrOutText = ViewBindings.findChildViewById(rootView, id);
      if (tvTrOutText == null) {
        break missingId;
      }

      id = R.id.tv_tr_str;
      TextView tvTrStr = ViewBindings.findChildViewById(rootView, id);
      if (tvTrStr == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; the only remaining failure is the cast of a root that is
      // not a RelativeLayout.
      return new ActivityAiRealtimeTranslationBinding((RelativeLayout) rootView, aiActionTr,
          aiTrPop, aiTrTitle, aiTranslationBack, nesTrInput, nesTrOut, pagSpeech, tvTrInputLabel,
          tvTrInputText, tvTrLoad, tvTrOutLabel, tvTrOutText, tvTrStr);
    }
    // Resolves the first missing id in lookup order to its resource name, e.g. one ending in
    // id/pag_speech if the PAGView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
