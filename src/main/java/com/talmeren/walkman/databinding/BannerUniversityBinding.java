/*
 * Binds the banner_university layout, a ConstraintLayout root containing the im_university
 * ImageView. Both inflate overloads build the tree and call bind. bind requires that image and
 * casts the root, and otherwise throws NullPointerException naming the missing ID.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class BannerUniversityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imUniversity;

  /**
   * The constructor is private, so callers get instances only through inflate or bind.
   */
  private BannerUniversityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imUniversity) {
    this.rootView = rootView;
    this.imUniversity = imUniversity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerUniversityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerUniversityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while parent still supplies layout
    // params when non-null.
    View root = inflater.inflate(R.layout.banner_university, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerUniversityBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      ImageView imUniversity = ViewBindings.findChildViewById(rootView, R.id.im_university);
      if (imUniversity == null) {
        id = R.id.im_university;
        break missingId;
      }
      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new BannerUniversityBinding((ConstraintLayout) rootView, imUniversity);
    }
    // Converts the int ID to a name of the form package:id/im_university for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
