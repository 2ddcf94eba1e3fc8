/*
 * Binds the item_scene_label_child layout, which is a single TextView with no children. inflate
 * creates that view and bind wraps it, storing the same TextView as both root and tvSceneLevel.
 * Nothing is looked up by id, so bind fails only on a null root or a ClassCastException when the
 * root is not a TextView.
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

public final class ItemSceneLabelChildBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSceneLevel;

  private ItemSceneLabelChildBinding(@NonNull TextView rootView,
      @NonNull TextView tvSceneLevel) {
    this.rootView = rootView;
    this.tvSceneLevel = tvSceneLevel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneLabelChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneLabelChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the unattached TextView so bind receives it; with true for
    // attachToParent, the parent must be non-null.
    View root = inflater.inflate(R.layout.item_scene_label_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneLabelChildBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of the missing-view error that layouts with children
    // use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's single element is no longer a TextView.
    TextView tvSceneLevel = (TextView) rootView;

    return new ItemSceneLabelChildBinding((TextView) rootView, tvSceneLevel);
  }
}
