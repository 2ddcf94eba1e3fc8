/*
 * Binds the item_route_audio_two layout, which adds an image view to the PAGView and two text
 * views of the single-audio item. inflate creates the view tree and bind checks for four children
 * in a fixed order. The first missing id stops the search and becomes the text of a
 * NullPointerException. A binding is returned only with every field non-null, matching the
 * @NonNull fields.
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

import org.libpag.PAGView;

public final class ItemRouteAudioTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioPlay;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemRouteAudioTwoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView audioPlay,
      @NonNull PAGView pagView, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.audioPlay = audioPlay;
    this.pagView = pagView;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteAudioTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteAudioTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the unattached item root keeps bind's input the same whether or not a parent is
    // given; attaching, if asked, follows.
    View root = inflater.inflate(R.layout.item_route_audio_two, parent, false);
    // A null parent combined with true fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteAudioTwoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump past the return to the shared error code
    // with id still naming that lookup.
    missingId: {
      id = R.id.audio_play;
      ImageView audioPlay = ViewBindings.findChildViewById(rootView, id);
      if (audioPlay == null) {
        break missingId;
      }

      // pag_view is looked up second, so a layout missing both audio_play and pag_view reports
      // only audio_play.
      id = R.id.pag_view;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new ItemRouteAudioTwoBinding((RelativeLayout) rootView, audioPlay, pagView, tvName,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
