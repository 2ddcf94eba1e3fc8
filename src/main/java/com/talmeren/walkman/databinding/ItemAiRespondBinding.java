/*
 * Gives direct access to the twelve child views of one AI answer row: the top layout and name
 * text, a RelativeLayout and a PAGView, the content and stop texts, and two further LinearLayouts
 * with the guide texts and the aiChatZ and aiChatC images. inflate creates the tree and passes it
 * to bind, which looks up each id in a fixed order. bind builds an instance only when every view
 * is found; otherwise it throws, naming the first id it could not find.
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
 * Binding for R.layout.item_ai_respond: the AI answer, its loading animation, and the row of answer actions.
 */
public final class ItemAiRespondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linChatRespondTop;

  @NonNull
  public final TextView tvAiChatRespondName;

  @NonNull
  public final RelativeLayout aiChatPagView;

  @NonNull
  public final PAGView aiChatPag;

  @NonNull
  public final TextView tvAiChatRespondContent;

  @NonNull
  public final TextView tvAiRespondStop;

  @NonNull
  public final LinearLayout linAiMore;

  @NonNull
  public final TextView guideAiPlay;

  @NonNull
  public final TextView guideAiMore;

  @NonNull
  public final LinearLayout linAiPj;

  @NonNull
  public final ImageView aiChatZ;

  @NonNull
  public final ImageView aiChatC;

  /**
   * Twelve views and the root are passed by position. Several share a type, so swapping two
   * TextView or ImageView arguments here would still compile but wire the wrong fields.
   */
  private ItemAiRespondBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linChatRespondTop, @NonNull TextView tvAiChatRespondName, @NonNull RelativeLayout aiChatPagView, @NonNull PAGView aiChatPag, @NonNull TextView tvAiChatRespondContent, @NonNull TextView tvAiRespondStop, @NonNull LinearLayout linAiMore, @NonNull TextView guideAiPlay, @NonNull TextView guideAiMore, @NonNull LinearLayout linAiPj, @NonNull ImageView aiChatZ, @NonNull ImageView aiChatC) {
    this.rootView = rootView;
    this.linChatRespondTop = linChatRespondTop;
    this.tvAiChatRespondName = tvAiChatRespondName;
    this.aiChatPagView = aiChatPagView;
    this.aiChatPag = aiChatPag;
    this.tvAiChatRespondContent = tvAiChatRespondContent;
    this.tvAiRespondStop = tvAiRespondStop;
    this.linAiMore = linAiMore;
    this.guideAiPlay = guideAiPlay;
    this.guideAiMore = guideAiMore;
    this.linAiPj = linAiPj;
    this.aiChatZ = aiChatZ;
    this.aiChatC = aiChatC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiRespondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiRespondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns this layout's root. The parent only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.item_ai_respond, parent, false);
    // addView runs only when asked, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiRespondBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives twelve lookups a single throw site: any lookup that fails breaks
    // out with id already set to the id it tried.
    missingId: {
      id = R.id.lin_chat_respond_top;
      LinearLayout linChatRespondTop = ViewBindings.findChildViewById(rootView, id);
      if (linChatRespondTop == null) {
        break missingId;
      }

      id = R.id.tv_ai_chat_respond_name;
      TextView tvAiChatRespondName = ViewBindings.findChildViewById(rootView, id);
      if (tvAiChatRespondName == null) {
        break missingId;
      }

      id = R.id.ai_chat_pag_view;
      RelativeLayout aiChatPagView = ViewBindings.findChildViewById(rootView, id);
      if (aiChatPagView == null) {
        break missingId;
      }

      // The PAGView is looked up after the RelativeLayout, so a layout missing both reports
      // ai_chat_pag_view.
      id = R.id.ai_chat_pag;
      PAGView aiChatPag = ViewBindings.findChildViewById(rootView, id);
      if (aiChatPag == null) {
        break missingId;
      }

      id = R.id.tv_ai_chat_respond_content;
      TextView tvAiChatRespondContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAiChatRespondContent == null) {
        break missingId;
      }

      id = R.id.tv_ai_respond_stop;
      TextView tvAiRespondStop = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRespondStop == null) {
        break missingId;
      }

      id = R.id.lin_ai_more;
      LinearLayout linAiMore = ViewBindings.findChildViewById(rootView, id);
      if (linAiMore == null) {
        break missingId;
      }

      // The two guide texts are found by id anywhere under the root, whether or not they sit
      // inside lin_ai_more.
      id = R.id.guide_ai_play;
      TextView guideAiPlay = ViewBindings.findChildViewById(rootView, id);
      if (guideAiPlay == null) {
        break missingId;
      }

      id = R.id.guide_ai_more;
      TextView guideAiMore = ViewBindings.findChildViewById(rootView, id);
      if (guideAiMore == null) {
        break missingId;
      }

      id = R.id.lin_ai_pj;
      LinearLayout linAiPj = ViewBindings.findChildViewById(rootView, id);
      if (linAiPj == null) {
        break missingId;
      }

      id = R.id.ai_chat_z;
      ImageView aiChatZ = ViewBindings.findChildViewById(rootView, id);
      if (aiChatZ == null) {
        break missingId;
      }

      id = R.id.ai_chat_c;
      ImageView aiChatC = ViewBindings.findChildViewById(rootView, id);
      if (aiChatC == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null. The root must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new ItemAiRespondBinding((LinearLayout) rootView, linChatRespondTop, tvAiChatRespondName, aiChatPagView, aiChatPag, tvAiChatRespondContent, tvAiRespondStop, linAiMore, guideAiPlay, guideAiMore, linAiPj, aiChatZ, aiChatC);
    }
    // For example, if every view but ai_chat_c is present, eleven lookups pass, id ends as
    // R.id.ai_chat_c, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
