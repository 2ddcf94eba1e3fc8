/*
 * Binds item_redline_overview, a RelativeLayout root with an image and two text views for title
 * and content. bind looks up the three children by id in order and only then builds the binding;
 * inflate produces the view and delegates to bind. The root is reachable only through getRoot, not
 * through a public field.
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

public final class ItemRedlineOverviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imRedline;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemRedlineOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imRedline, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imRedline = imRedline;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedlineOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedlineOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here so that the inflated item, not the parent, is what gets bound;
    // adding it to parent happens separately and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_redline_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedlineOverviewBinding bind(@NonNull View rootView) {
    int id;
    // im_redline, tv_content and tv_title are checked in that order; the first one for which
    // findChildViewById returns null ends the block, and its id reaches the exception.
    missingId: {
      id = R.id.im_redline;
      ImageView imRedline = ViewBindings.findChildViewById(rootView, id);
      if (imRedline == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind was given some other kind of
      // view.
      return new ItemRedlineOverviewBinding((RelativeLayout) rootView, imRedline, tvContent,
          tvTitle);
    }
    // This line and the throw run only after a break, since every other path returns from inside
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
