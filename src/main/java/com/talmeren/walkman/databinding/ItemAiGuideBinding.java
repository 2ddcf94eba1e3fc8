/*
 * Keeps typed references to the layout's root LinearLayout, its title TextView and its
 * RecyclerView of items, all looked up in bind. The inflate overloads both pass through bind, so a
 * missing view is reported when the layout is inflated, not when the field is first used.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * Binding for R.layout.item_ai_guide: a title over a list of related items (pictures, scenic spots).
 */
public final class ItemAiGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAiGuideTitle;

  @NonNull
  public final RecyclerView aiScenicList;

  /**
   * Private, so every instance comes from bind with both views already found.
   */
  private ItemAiGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAiGuideTitle, @NonNull RecyclerView aiScenicList) {
    this.rootView = rootView;
    this.tvAiGuideTitle = tvAiGuideTitle;
    this.aiScenicList = aiScenicList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives matching layout params. Attaching happens
    // afterwards, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiGuideBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return, leaving id set to the first view not found.
    missingId: {
      id = R.id.tv_ai_guide_title;
      TextView tvAiGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiGuideTitle == null) {
        break missingId;
      }

      id = R.id.ai_scenic_list;
      RecyclerView aiScenicList = ViewBindings.findChildViewById(rootView, id);
      if (aiScenicList == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws.
      return new ItemAiGuideBinding((LinearLayout) rootView, tvAiGuideTitle, aiScenicList);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
