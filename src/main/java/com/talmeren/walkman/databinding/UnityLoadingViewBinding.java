/*
 * Holds typed references into the unity_loading_view layout: two PAGView instances, a TextView and
 * a SeekBar beneath a RelativeLayout root. Callers get an instance from inflate, which inflates
 * the tree and may attach it, or from bind when the tree already exists. bind checks unity_bac,
 * unity_bac2, unity_progress and unity_seek in that order. It throws a NullPointerException naming
 * the first id it cannot find, so a returned binding always has all four fields set.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

import org.libpag.PAGView;

public final class UnityLoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * unityBac and unityBac2 are separate PAGView fields, looked up under the different ids
   * unity_bac and unity_bac2.
   */
  @NonNull
  public final PAGView unityBac;

  @NonNull
  public final PAGView unityBac2;

  @NonNull
  public final TextView unityProgress;

  @NonNull
  public final SeekBar unitySeek;

  private UnityLoadingViewBinding(@NonNull RelativeLayout rootView, @NonNull PAGView unityBac,
      @NonNull PAGView unityBac2, @NonNull TextView unityProgress, @NonNull SeekBar unitySeek) {
    this.rootView = rootView;
    this.unityBac = unityBac;
    this.unityBac2 = unityBac2;
    this.unityProgress = unityProgress;
    this.unitySeek = unitySeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnityLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnityLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only when asked; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.unity_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With three of the four views present and only unity_seek missing, id ends as R.id.unity_seek
   * and that name is the one reported.
   */
  @NonNull
  public static UnityLoadingViewBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.unity_bac;
      PAGView unityBac = ViewBindings.findChildViewById(rootView, id);
      if (unityBac == null) {
        break missingId;
      }

      id = R.id.unity_bac2;
      PAGView unityBac2 = ViewBindings.findChildViewById(rootView, id);
      if (unityBac2 == null) {
        break missingId;
      }

      id = R.id.unity_progress;
      TextView unityProgress = ViewBindings.findChildViewById(rootView, id);
      if (unityProgress == null) {
        break missingId;
      }

      id = R.id.unity_seek;
      SeekBar unitySeek = ViewBindings.findChildViewById(rootView, id);
      if (unitySeek == null) {
        break missingId;
      }

      return new UnityLoadingViewBinding((RelativeLayout) rootView, unityBac, unityBac2,
          unityProgress, unitySeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
