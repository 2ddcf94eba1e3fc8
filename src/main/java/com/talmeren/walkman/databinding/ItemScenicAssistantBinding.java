/*
 * Binds the item_scenic_assistant layout, rooted at a RelativeLayout, to two typed text-view
 * fields. inflate creates the view tree and hands its root to bind, while bind can also be called
 * directly on an existing root. bind looks up both children by ID and throws NullPointerException
 * naming the first one not found, so no instance exists with a missing view.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemScenicAssistantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAssistantContent;

  @NonNull
  public final TextView tvAssistantName;

  private ItemScenicAssistantBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAssistantContent, @NonNull TextView tvAssistantName) {
    this.rootView = rootView;
    this.tvAssistantContent = tvAssistantContent;
    this.tvAssistantName = tvAssistantName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenicAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the root's layout params then come
    // from the layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenicAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root for bind; addView is
    // done separately, and a null parent with attachToParent true fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_scenic_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenicAssistantBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the constructor; id still holds the ID that was being
    // looked up, which becomes the reported missing view.
    missingId: {
      id = R.id.tv_assistant_content;
      // findChildViewById is generic, so a view with this ID that is not a TextView fails the
      // implicit cast here with ClassCastException rather than returning null.
      TextView tvAssistantContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantContent == null) {
        break missingId;
      }

      id = R.id.tv_assistant_name;
      TextView tvAssistantName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a RelativeLayout, even if every
      // child was found.
      return new ItemScenicAssistantBinding((RelativeLayout) rootView, tvAssistantContent,
          tvAssistantName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
