/*
 * Holds typed references to the views of one layout: a RelativeLayout root, an image, a
 * LinearLayoutCompat and two text views. Both inflate overloads end in bind, which looks up each
 * child by id and builds the holder only when all four are found; otherwise it throws. The fields
 * are final, so a holder stays tied to the view tree it was bound from.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemEvaluationIntorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imTitle;

  @NonNull
  public final LinearLayoutCompat linTitle;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemEvaluationIntorBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imTitle, @NonNull LinearLayoutCompat linTitle,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imTitle = imTitle;
    this.linTitle = linTitle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout parameters from a container and is returned unattached.
   */
  @NonNull
  public static ItemEvaluationIntorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationIntorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater so the parent only supplies layout parameters; attaching is
    // done by addView below. A true attachToParent needs a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_evaluation_intor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationIntorBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before checking the lookup, so a break leaves id naming the first
    // view that was not found; lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.im_title;
      AppCompatImageView imTitle = ViewBindings.findChildViewById(rootView, id);
      if (imTitle == null) {
        break missingId;
      }

      id = R.id.lin_title;
      LinearLayoutCompat linTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemEvaluationIntorBinding((RelativeLayout) rootView, imTitle, linTitle,
          tvContent, tvTitle);
    }
    // Reached only through a break: if im_title exists but lin_title does not, id still holds the
    // lin_title id, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
