/*
 * Wraps the item_research_answer_game_two layout in an object with final fields for its two image
 * views and its text view. The inflate overloads create the tree and delegate to bind. bind must
 * find all three children under the root, or it throws and no binding is returned. The root is
 * kept as a RelativeLayout, so the layout's top element has to stay that type for the casts in
 * bind to succeed.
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

public final class ItemResearchAnswerGameTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imStatue;

  @NonNull
  public final ImageView imStatue0;

  @NonNull
  public final TextView tvGameTwoContent;

  private ItemResearchAnswerGameTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imStatue, @NonNull ImageView imStatue0,
      @NonNull TextView tvGameTwoContent) {
    this.rootView = rootView;
    this.imStatue = imStatue;
    this.imStatue0 = imStatue0;
    this.tvGameTwoContent = tvGameTwoContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResearchAnswerGameTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResearchAnswerGameTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root rather than the parent, and bind expects
    // the item root; attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_research_answer_game_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResearchAnswerGameTwoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, im_statue, im_statue0 and then tv_game_two_content, so if
    // several views are missing only the first one is reported.
    missingId: {
      id = R.id.im_statue;
      ImageView imStatue = ViewBindings.findChildViewById(rootView, id);
      if (imStatue == null) {
        break missingId;
      }

      id = R.id.im_statue0;
      ImageView imStatue0 = ViewBindings.findChildViewById(rootView, id);
      if (imStatue0 == null) {
        break missingId;
      }

      id = R.id.tv_game_two_content;
      TextView tvGameTwoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTwoContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is no longer a
      // RelativeLayout.
      return new ItemResearchAnswerGameTwoBinding((RelativeLayout) rootView, imStatue, imStatue0,
          tvGameTwoContent);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
