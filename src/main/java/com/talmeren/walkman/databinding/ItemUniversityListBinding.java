/*
 * Binds item_university_list, whose root is a ConstraintLayout, to four typed children: two images
 * (one a CircleImageView from this app's widget package), a text view and a RelativeLayout.
 * inflate builds the tree, and bind resolves each child in a fixed order, stopping at the first
 * absent one and throwing with its resource name. A returned instance holds all four, none of them
 * null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CircleImageView;

public final class ItemUniversityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imNewData;

  /**
   * Typed as the app's CircleImageView, so the layout must use that class for im_university, or
   * the assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imUniversity;

  @NonNull
  public final TextView tvUniversity;

  /**
   * Typed as a RelativeLayout, so callers get the container itself rather than any single child of
   * it.
   */
  @NonNull
  public final RelativeLayout universityScenicLock;

  private ItemUniversityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imNewData, @NonNull CircleImageView imUniversity,
      @NonNull TextView tvUniversity, @NonNull RelativeLayout universityScenicLock) {
    this.rootView = rootView;
    this.imNewData = imNewData;
    this.imUniversity = imUniversity;
    this.tvUniversity = tvUniversity;
    this.universityScenicLock = universityScenicLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUniversityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUniversityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here stops the inflater from adding root to parent; the attach step below runs once,
    // and only when asked.
    View root = inflater.inflate(R.layout.item_university_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUniversityListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup jumps out of this labelled block with id naming the view that was not
    // found.
    missingId: {
      id = R.id.im_new_data;
      ImageView imNewData = ViewBindings.findChildViewById(rootView, id);
      if (imNewData == null) {
        break missingId;
      }

      id = R.id.im_university;
      CircleImageView imUniversity = ViewBindings.findChildViewById(rootView, id);
      if (imUniversity == null) {
        break missingId;
      }

      id = R.id.tv_university;
      TextView tvUniversity = ViewBindings.findChildViewById(rootView, id);
      if (tvUniversity == null) {
        break missingId;
      }

      id = R.id.university_scenic_lock;
      RelativeLayout universityScenicLock = ViewBindings.findChildViewById(rootView, id);
      if (universityScenicLock == null) {
        break missingId;
      }

      // The root cast comes last, so it runs only when all four children are present.
      return new ItemUniversityListBinding((ConstraintLayout) rootView, imNewData, imUniversity,
          tvUniversity, universityScenicLock);
    }
    // getResourceName converts the numeric id back into a name for the error, e.g. one ending in
    // ":id/tv_university".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
