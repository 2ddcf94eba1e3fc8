/*
 * Binds the dialog_fragment_scene_type layout, whose root is a FrameLayout, to three typed view
 * fields. inflate builds the view tree and passes it to bind, which can also be called directly on
 * a tree inflated elsewhere. bind finds each child by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so a binding never holds a null view.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogFragmentSceneTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvTypeScene;

  @NonNull
  public final TextView tvType;

  private DialogFragmentSceneTypeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvTypeScene, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvTypeScene = rvTypeScene;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSceneTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no container layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSceneTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here means inflate returns the layout's root, not parent, which is the view bind
    // expects to receive.
    View root = inflater.inflate(R.layout.dialog_fragment_scene_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSceneTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This lookup runs only if iv_close was found. A missing rv_type_scene is reported even when
      // tv_type is missing too.
      id = R.id.rv_type_scene;
      RecyclerView rvTypeScene = ViewBindings.findChildViewById(rootView, id);
      if (rvTypeScene == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new DialogFragmentSceneTypeBinding((FrameLayout) rootView, ivClose, rvTypeScene,
          tvType);
    }
    // At this point id still holds the lookup that failed, because each check assigns id just
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
