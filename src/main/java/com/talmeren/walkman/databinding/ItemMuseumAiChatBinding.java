/*
 * Inflates the item_museum_ai_chat layout, or wraps an existing view of it, and keeps typed
 * references to its views so callers skip repeated lookups. Both inflate overloads end in bind,
 * which finds each required child by id and throws with the resource name of the first one it
 * cannot find. The RelativeLayout root is exposed both through getRoot() and as reView.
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

import org.libpag.PAGView;

/**
 * The constructor is private and only bind calls it, so once an instance exists every view field
 * is set.
 */
public final class ItemMuseumAiChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PAGView audioPag;

  @NonNull
  public final ImageView imAudio;

  @NonNull
  public final RelativeLayout reAudio;

  @NonNull
  public final RelativeLayout reView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private ItemMuseumAiChatBinding(@NonNull RelativeLayout rootView, @NonNull PAGView audioPag,
      @NonNull ImageView imAudio, @NonNull RelativeLayout reAudio, @NonNull RelativeLayout reView,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.audioPag = audioPag;
    this.imAudio = imAudio;
    this.reAudio = reAudio;
    this.reView = reView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemMuseumAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root's layout params are built for it.
   * Attaching is done by hand afterwards, so parent must be non-null whenever attachToParent is
   * true.
   */
  @NonNull
  public static ItemMuseumAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_museum_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMuseumAiChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so the first absent id is the one reported. For example, if
    // audio_pag is present and im_audio is absent, id still holds R.id.im_audio when the break
    // happens.
    missingId: {
      id = R.id.audio_pag;
      PAGView audioPag = ViewBindings.findChildViewById(rootView, id);
      if (audioPag == null) {
        break missingId;
      }

      id = R.id.im_audio;
      ImageView imAudio = ViewBindings.findChildViewById(rootView, id);
      if (imAudio == null) {
        break missingId;
      }

      id = R.id.re_audio;
      RelativeLayout reAudio = ViewBindings.findChildViewById(rootView, id);
      if (reAudio == null) {
        break missingId;
      }

      // reView needs no lookup and no null check because the root itself is that view. A root that
      // is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout reView = (RelativeLayout) rootView;

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMuseumAiChatBinding((RelativeLayout) rootView, audioPag, imAudio, reAudio,
          reView, tvMessage, tvTitle);
    }
    // This line is reached only through a break, so id names the missing view, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
