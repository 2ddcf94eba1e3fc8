/*
 * Binds the item_university_detail_audio layout, a RelativeLayout holding one text view and one
 * image view, to typed fields. inflate creates the views, and bind finds both children by id. It
 * returns a binding only when both exist and otherwise throws NullPointerException carrying the
 * missing id's name.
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

public final class ItemUniversityDetailAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView universityImg;

  private ItemUniversityDetailAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvName, @NonNull ImageView universityImg) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.universityImg = universityImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUniversityDetailAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attach false: the item is created detached, with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUniversityDetailAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView builds the same tree as attaching
    // during inflation, while the inflated root stays the returned view to bind.
    View root = inflater.inflate(R.layout.item_university_detail_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUniversityDetailAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run tv_name first, then university_img, so if both are missing only tv_name is
    // reported.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.university_img;
      ImageView universityImg = ViewBindings.findChildViewById(rootView, id);
      if (universityImg == null) {
        break missingId;
      }

      // Casting the root last means a missing child is reported before a wrong root type would be.
      return new ItemUniversityDetailAudioBinding((RelativeLayout) rootView, tvName, universityImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
