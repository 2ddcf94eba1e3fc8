/*
 * Binds the bottom_play_view layout, a RelativeLayout root containing a ConstraintLayout, an
 * ImageView, a PAGView from libpag and three TextViews. inflate builds the tree and hands it to
 * bind. bind looks the six children up in declaration order and constructs the binding only once
 * all are found. The first absent ID in that order ends the search and is named in a
 * NullPointerException, so any later absent views go unreported.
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

import org.libpag.PAGView;

public final class BottomPlayViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ImageView imPlayViewAudio;

  @NonNull
  public final PAGView pagPlayViewAudio;

  @NonNull
  public final TextView tvPlayLabel;

  @NonNull
  public final TextView tvPlayList;

  @NonNull
  public final TextView tvPlayTitle;

  /**
   * Takes the root plus six children in the same order bind resolves them. Each is stored once in
   * a final field.
   */
  private BottomPlayViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bottomView, @NonNull ImageView imPlayViewAudio,
      @NonNull PAGView pagPlayViewAudio, @NonNull TextView tvPlayLabel,
      @NonNull TextView tvPlayList, @NonNull TextView tvPlayTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.imPlayViewAudio = imPlayViewAudio;
    this.pagPlayViewAudio = pagPlayViewAudio;
    this.tvPlayLabel = tvPlayLabel;
    this.tvPlayList = tvPlayList;
    this.tvPlayTitle = tvPlayTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that attachment, when requested, happens in one place below.
    View root = inflater.inflate(R.layout.bottom_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPlayViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Each lookup searches the views below rootView and yields null when the ID is absent, which
      // triggers the break.
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, R.id.bottomView);
      if (bottomView == null) {
        id = R.id.bottomView;
        break missingId;
      }
      ImageView imPlayViewAudio = ViewBindings.findChildViewById(rootView, R.id.im_play_view_audio);
      if (imPlayViewAudio == null) {
        id = R.id.im_play_view_audio;
        break missingId;
      }
      // Example: if only pag_play_view_audio is missing, the first two lookups succeed and this
      // one breaks out. The three text views are then never searched.
      PAGView pagPlayViewAudio = ViewBindings.findChildViewById(rootView, R.id.pag_play_view_audio);
      if (pagPlayViewAudio == null) {
        id = R.id.pag_play_view_audio;
        break missingId;
      }
      TextView tvPlayLabel = ViewBindings.findChildViewById(rootView, R.id.tv_play_label);
      if (tvPlayLabel == null) {
        id = R.id.tv_play_label;
        break missingId;
      }
      TextView tvPlayList = ViewBindings.findChildViewById(rootView, R.id.tv_play_list);
      if (tvPlayList == null) {
        id = R.id.tv_play_list;
        break missingId;
      }
      TextView tvPlayTitle = ViewBindings.findChildViewById(rootView, R.id.tv_play_title);
      if (tvPlayTitle == null) {
        id = R.id.tv_play_title;
        break missingId;
      }
      // The root must be a RelativeLayout. Otherwise this cast throws ClassCastException even
      // though all six lookups succeeded.
      return new BottomPlayViewBinding((RelativeLayout) rootView, bottomView, imPlayViewAudio,
          pagPlayViewAudio, tvPlayLabel, tvPlayList, tvPlayTitle);
    }
    // The name has the form package:id/entry, for example ending in id/tv_play_title when that was
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
