/*
 * Gives typed access to the views of the activity_obj layout, with a RelativeLayout as its top
 * view. bind looks up ten children by id, takes the root itself as reRoot, and passes the eleven
 * views plus the root to the private constructor. Both inflate overloads end in bind. Any absent
 * child stops the lookups and is reported by name, so a returned binding has every field non-null.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

import org.libpag.PAGView;

public final class ActivityObjBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linRetry;

  /**
   * A PAGView from libpag, bound like any other view; this class neither starts nor stops an
   * animation on it.
   */
  @NonNull
  public final PAGView modelLoading;

  @NonNull
  public final TextView modelName;

  /**
   * A standard SeekBar; its range and listener are not set here.
   */
  @NonNull
  public final SeekBar modelSeek;

  @NonNull
  public final ImageView objAudio;

  @NonNull
  public final ImageView objBack;

  @NonNull
  public final RelativeLayout reModelProgress;

  /**
   * The root itself, cast rather than looked up, so it is never reported missing and is the same
   * object as rootView.
   */
  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final RecyclerView recycleModels;

  /**
   * Bound as a TextureView, so callers draw through its SurfaceTexture rather than a
   * SurfaceHolder.
   */
  @NonNull
  public final TextureView surfaceView;

  @NonNull
  public final TextView tvModelDown;

  private ActivityObjBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout linRetry,
      @NonNull PAGView modelLoading, @NonNull TextView modelName, @NonNull SeekBar modelSeek,
      @NonNull ImageView objAudio, @NonNull ImageView objBack,
      @NonNull RelativeLayout reModelProgress, @NonNull RelativeLayout reRoot,
      @NonNull RecyclerView recycleModels, @NonNull TextureView surfaceView,
      @NonNull TextView tvModelDown) {
    this.rootView = rootView;
    this.linRetry = linRetry;
    this.modelLoading = modelLoading;
    this.modelName = modelName;
    this.modelSeek = modelSeek;
    this.objAudio = objAudio;
    this.objBack = objBack;
    this.reModelProgress = reModelProgress;
    this.reRoot = reRoot;
    this.recycleModels = recycleModels;
    this.surfaceView = surfaceView;
    this.tvModelDown = tvModelDown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching waits until after inflation.
    View root = inflater.inflate(R.layout.activity_obj, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObjBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each break exits to the error code after the block, with id naming the view just sought; the
    // return inside is the only way out on success.
    missingId: {
      id = R.id.lin_retry;
      LinearLayout linRetry = ViewBindings.findChildViewById(rootView, id);
      if (linRetry == null) {
        break missingId;
      }

      id = R.id.model_loading;
      PAGView modelLoading = ViewBindings.findChildViewById(rootView, id);
      if (modelLoading == null) {
        break missingId;
      }

      id = R.id.model_name;
      TextView modelName = ViewBindings.findChildViewById(rootView, id);
      if (modelName == null) {
        break missingId;
      }

      id = R.id.model_seek;
      SeekBar modelSeek = ViewBindings.findChildViewById(rootView, id);
      if (modelSeek == null) {
        break missingId;
      }

      id = R.id.obj_audio;
      ImageView objAudio = ViewBindings.findChildViewById(rootView, id);
      if (objAudio == null) {
        break missingId;
      }

      id = R.id.obj_back;
      ImageView objBack = ViewBindings.findChildViewById(rootView, id);
      if (objBack == null) {
        break missingId;
      }

      id = R.id.re_model_progress;
      RelativeLayout reModelProgress = ViewBindings.findChildViewById(rootView, id);
      if (reModelProgress == null) {
        break missingId;
      }

      // No lookup or null check here, and id stays at R.id.re_model_progress; a root that is not a
      // RelativeLayout throws ClassCastException before recycle_models is looked up.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.recycle_models;
      RecyclerView recycleModels = ViewBindings.findChildViewById(rootView, id);
      if (recycleModels == null) {
        break missingId;
      }

      id = R.id.surface_view;
      TextureView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_model_down;
      TextView tvModelDown = ViewBindings.findChildViewById(rootView, id);
      if (tvModelDown == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as reRoot.
      return new ActivityObjBinding((RelativeLayout) rootView, linRetry, modelLoading, modelName,
          modelSeek, objAudio, objBack, reModelProgress, reRoot, recycleModels, surfaceView,
          tvModelDown);
    }
    // Example: if surface_view is absent, the eight lookups before it succeed, id is
    // R.id.surface_view, and the message names <package>:id/surface_view; tv_model_down is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
