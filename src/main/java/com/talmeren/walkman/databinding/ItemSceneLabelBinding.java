/*
 * Binds the item_scene_label layout, whose whole tree is a single TextView. inflate creates it and
 * bind wraps it. Because the root is the label itself, bind does no child lookups and can fail
 * only on a null root or a root that is not a TextView.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talmeren.walkman.R;

public final class ItemSceneLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLabelName;

  private ItemSceneLabelBinding(@NonNull TextView rootView, @NonNull TextView tvLabelName) {
    this.rootView = rootView;
    this.tvLabelName = tvLabelName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the TextView itself, which bind casts directly.
    View root = inflater.inflate(R.layout.item_scene_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneLabelBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-id path, so a null root is the only case reported by
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvLabelName is the root cast to TextView, so it is the same object that getRoot() returns.
    TextView tvLabelName = (TextView) rootView;

    return new ItemSceneLabelBinding((TextView) rootView, tvLabelName);
  }
}
