/*
 * Turns the dialog_travel_user layout into a typed holder for its root ConstraintLayout and eight
 * child views. Callers either inflate the layout with one of the two inflate methods or pass a
 * view that is already inflated to bind. Both paths end in bind, which looks up each child by ID
 * and only then calls the private constructor. A binding therefore exists only when every listed
 * view was found, so its public fields can be read without null checks. A missing child stops the
 * lookup at the first gap and raises a NullPointerException that names that ID.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogTravelUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAge;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ImageView userClose;

  /**
   * Private, so instances come only from bind, after all eight lookups have returned non-null
   * views.
   */
  private DialogTravelUserBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etAge,
      @NonNull EditText etName, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull TextView tvFemale, @NonNull TextView tvMale, @NonNull TextView tvNext,
      @NonNull ImageView userClose) {
    this.rootView = rootView;
    this.etAge = etAge;
    this.etName = etName;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvNext = tvNext;
    this.userClose = userClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTravelUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for the root
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTravelUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout parameters for the root, but always with
    // attach set to false; inflating with attach set to true would return parent rather than the
    // new root, and bind needs the root.
    View root = inflater.inflate(R.layout.dialog_travel_user, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTravelUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id naming the first view
    // that was not found; if et_age is found but et_name is not, the exception names et_name, and
    // the later IDs are never checked.
    missingId: {
      id = R.id.et_age;
      EditText etAge = ViewBindings.findChildViewById(rootView, id);
      if (etAge == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_female;
      TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tv_male;
      TextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.user_close;
      ImageView userClose = ViewBindings.findChildViewById(rootView, id);
      if (userClose == null) {
        break missingId;
      }

      // The cast requires the top view to be a ConstraintLayout; a view of any other type passed
      // to bind throws ClassCastException here.
      return new DialogTravelUserBinding((ConstraintLayout) rootView, etAge, etName, ivBg, ivClose,
          tvFemale, tvMale, tvNext, userClose);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the message
    // can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
