/*
 * Binds the item_guide_model layout, a ConstraintLayout with a CircleImageView and a TextView.
 * Inflation goes through bind, which resolves guide_im and then model_name. It constructs the
 * binding only if both exist; otherwise it throws with the missing ID's resource name.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CircleImageView;

public final class ItemGuideModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView guideIm;

  @NonNull
  public final TextView modelName;

  private ItemGuideModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView guideIm, @NonNull TextView modelName) {
    this.rootView = rootView;
    this.guideIm = guideIm;
    this.modelName = modelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with a non-null parent used only for layout params;
    // attaching happens below and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_guide_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideModelBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    // If guide_im is missing, the block exits with id still set to guide_im, so model_name is
    // never looked up and the message names guide_im.
    missingId: {
      id = R.id.guide_im;
      CircleImageView guideIm = ViewBindings.findChildViewById(rootView, id);
      if (guideIm == null) {
        break missingId;
      }

      id = R.id.model_name;
      TextView modelName = ViewBindings.findChildViewById(rootView, id);
      if (modelName == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemGuideModelBinding((ConstraintLayout) rootView, guideIm, modelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
