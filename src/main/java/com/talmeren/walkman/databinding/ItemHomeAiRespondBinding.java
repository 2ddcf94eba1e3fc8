/*
 * Binds item_home_ai_respond, the AI reply item, to eleven child views under a RelativeLayout
 * root. These include a libpag PAGView alongside five TextViews, two ImageViews, two LinearLayouts
 * and a nested RelativeLayout. The inflate overloads inflate the layout detached, optionally add
 * it to the parent, and pass it to bind. bind resolves every ID in the order the fields are
 * declared and throws at the first one that is missing. The binding only holds references and sets
 * no text, visibility or animation state itself.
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

import org.libpag.PAGView;

/**
 * AI 问答回复主体
 */
public final class ItemHomeAiRespondBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aiChatC;

  /**
   * PAGView is libpag's view for playing PAG animation files. The binding only stores the
   * reference and loads no file into it.
   */
  @NonNull
  public final PAGView aiChatPag;

  /**
   * This is a separate RelativeLayout found by its own ID, not the root.
   */
  @NonNull
  public final RelativeLayout aiChatPagView;

  @NonNull
  public final ImageView aiChatZ;

  @NonNull
  public final TextView guideAiMore;

  @NonNull
  public final TextView guideAiPlay;

  @NonNull
  public final LinearLayout linAiMore;

  @NonNull
  public final LinearLayout linAiPj;

  @NonNull
  public final TextView tvAiChatRespondContent;

  @NonNull
  public final TextView tvAiChatRespondLoading;

  @NonNull
  public final TextView tvAiRespondStop;

  /**
   * bind passes the views by position. Because five of the parameters are TextViews, swapping two
   * arguments would compile and silently mix up their fields, for example guideAiMore and
   * guideAiPlay.
   */
  private ItemHomeAiRespondBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aiChatC,
      @NonNull PAGView aiChatPag, @NonNull RelativeLayout aiChatPagView,
      @NonNull ImageView aiChatZ, @NonNull TextView guideAiMore, @NonNull TextView guideAiPlay,
      @NonNull LinearLayout linAiMore, @NonNull LinearLayout linAiPj,
      @NonNull TextView tvAiChatRespondContent, @NonNull TextView tvAiChatRespondLoading,
      @NonNull TextView tvAiRespondStop) {
    this.rootView = rootView;
    this.aiChatC = aiChatC;
    this.aiChatPag = aiChatPag;
    this.aiChatPagView = aiChatPagView;
    this.aiChatZ = aiChatZ;
    this.guideAiMore = guideAiMore;
    this.guideAiPlay = guideAiPlay;
    this.linAiMore = linAiMore;
    this.linAiPj = linAiPj;
    this.tvAiChatRespondContent = tvAiChatRespondContent;
    this.tvAiChatRespondLoading = tvAiChatRespondLoading;
    this.tvAiRespondStop = tvAiRespondStop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAiRespondBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params, so its XML width and height apply only
    // once a parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAiRespondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root, which bind needs in order to
    // cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.item_home_ai_respond, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAiRespondBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, so that a break leaves it pointing at the missing
    // view.
    int id;
    // Each null result breaks out of this labeled block, skips the constructor, and falls through
    // to the exception.
    missingId: {
      id = R.id.ai_chat_c;
      ImageView aiChatC = ViewBindings.findChildViewById(rootView, id);
      if (aiChatC == null) {
        break missingId;
      }

      id = R.id.ai_chat_pag;
      // The generic lookup casts to PAGView. An element of another class under ai_chat_pag throws
      // ClassCastException here instead of the missing-view error.
      PAGView aiChatPag = ViewBindings.findChildViewById(rootView, id);
      if (aiChatPag == null) {
        break missingId;
      }

      id = R.id.ai_chat_pag_view;
      RelativeLayout aiChatPagView = ViewBindings.findChildViewById(rootView, id);
      if (aiChatPagView == null) {
        break missingId;
      }

      id = R.id.ai_chat_z;
      ImageView aiChatZ = ViewBindings.findChildViewById(rootView, id);
      if (aiChatZ == null) {
        break missingId;
      }

      id = R.id.guide_ai_more;
      TextView guideAiMore = ViewBindings.findChildViewById(rootView, id);
      if (guideAiMore == null) {
        break missingId;
      }

      id = R.id.guide_ai_play;
      TextView guideAiPlay = ViewBindings.findChildViewById(rootView, id);
      if (guideAiPlay == null) {
        break missingId;
      }

      id = R.id.lin_ai_more;
      LinearLayout linAiMore = ViewBindings.findChildViewById(rootView, id);
      if (linAiMore == null) {
        break missingId;
      }

      id = R.id.lin_ai_pj;
      LinearLayout linAiPj = ViewBindings.findChildViewById(rootView, id);
      if (linAiPj == null) {
        break missingId;
      }

      id = R.id.tv_ai_chat_respond_content;
      TextView tvAiChatRespondContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAiChatRespondContent == null) {
        break missingId;
      }

      id = R.id.tv_ai_chat_respond_loading;
      TextView tvAiChatRespondLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvAiChatRespondLoading == null) {
        break missingId;
      }

      id = R.id.tv_ai_respond_stop;
      TextView tvAiRespondStop = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRespondStop == null) {
        break missingId;
      }

      // This is reached only after all eleven lookups have succeeded, so the constructor never
      // receives a null view.
      return new ItemHomeAiRespondBinding((RelativeLayout) rootView, aiChatC, aiChatPag,
          aiChatPagView, aiChatZ, guideAiMore, guideAiPlay, linAiMore, linAiPj,
          tvAiChatRespondContent, tvAiChatRespondLoading, tvAiRespondStop);
    }
    // For example, if lin_ai_pj were missing, id would equal R.id.lin_ai_pj, the message would end
    // in id/lin_ai_pj, and the three later TextViews would go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
