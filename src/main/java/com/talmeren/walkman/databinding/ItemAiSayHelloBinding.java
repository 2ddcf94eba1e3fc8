/*
 * Holds the greeting row's three child views, the aiChatHelloHeard CircleImageView and the title
 * and content texts, so callers can fill them by field. inflate builds the tree, and bind resolves
 * the three ids in order, returning an instance only when all three exist.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CircleImageView;

/**
 * Binding for R.layout.item_ai_say_hello: the AI greeting with its avatar, title and text.
 */
public final class ItemAiSayHelloBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView aiChatHelloHeard;

  @NonNull
  public final TextView tvAiChatRobootTitle;

  @NonNull
  public final TextView tvAiChatRobootContent;

  private ItemAiSayHelloBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView aiChatHelloHeard, @NonNull TextView tvAiChatRobootTitle, @NonNull TextView tvAiChatRobootContent) {
    this.rootView = rootView;
    this.aiChatHelloHeard = aiChatHelloHeard;
    this.tvAiChatRobootTitle = tvAiChatRobootTitle;
    this.tvAiChatRobootContent = tvAiChatRobootContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiSayHelloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiSayHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false here, the inflater returns the row's own root. The manual addView
    // below is what carries out attachToParent.
    View root = inflater.inflate(R.layout.item_ai_say_hello, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiSayHelloBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was not found,
    // and the later ids are never tried.
    missingId: {
      id = R.id.ai_chat_hello_heard;
      CircleImageView aiChatHelloHeard = ViewBindings.findChildViewById(rootView, id);
      if (aiChatHelloHeard == null) {
        break missingId;
      }

      id = R.id.tv_ai_chat_roboot_title;
      TextView tvAiChatRobootTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiChatRobootTitle == null) {
        break missingId;
      }

      id = R.id.tv_ai_chat_roboot_content;
      TextView tvAiChatRobootContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAiChatRobootContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new ItemAiSayHelloBinding((LinearLayout) rootView, aiChatHelloHeard, tvAiChatRobootTitle, tvAiChatRobootContent);
    }
    // For example, if the title text is missing, id is R.id.tv_ai_chat_roboot_title, the content
    // lookup is skipped, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
