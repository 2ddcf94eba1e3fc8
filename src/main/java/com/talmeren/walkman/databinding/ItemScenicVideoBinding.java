/*
 * Binds the item_scenic_video layout, rooted at a CardView, to two image views and three text
 * views held in final fields. inflate creates the tree from the layout and passes the root to
 * bind, which can also be given an existing root directly. bind looks up the five children in a
 * fixed order and throws NullPointerException naming the first missing ID, so a returned binding
 * never has a null field.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemScenicVideoBinding implements ViewBinding {
  /**
   * Held as a CardView so getRoot can return the concrete type that bind casts to.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imControl;

  @NonNull
  public final ImageView scenicIm;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  private ItemScenicVideoBinding(@NonNull CardView rootView, @NonNull ImageView imControl,
      @NonNull ImageView scenicIm, @NonNull TextView tvEmpty, @NonNull TextView tvLabel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imControl = imControl;
    this.scenicIm = scenicIm;
    this.tvEmpty = tvEmpty;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root itself; when attachToParent
    // is true it is added afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_scenic_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenicVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always names the lookup in progress, so leaving the block early reports that ID; with
    // im_control and scenic_im found but tv_empty missing, the error names tv_empty whatever the
    // state of tv_label and tv_title.
    missingId: {
      id = R.id.im_control;
      // The generic lookup is cast to ImageView on assignment, so a view of another type under
      // this ID throws ClassCastException instead of being reported as missing.
      ImageView imControl = ViewBindings.findChildViewById(rootView, id);
      if (imControl == null) {
        break missingId;
      }

      id = R.id.scenic_im;
      ImageView scenicIm = ViewBindings.findChildViewById(rootView, id);
      if (scenicIm == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardView, after all five children have been
      // found.
      return new ItemScenicVideoBinding((CardView) rootView, imControl, scenicIm, tvEmpty, tvLabel,
          tvTitle);
    }
    // The numeric ID is mapped back to its resource name so the error names the view instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
