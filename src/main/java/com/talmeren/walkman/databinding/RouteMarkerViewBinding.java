/*
 * Wraps the route marker layout in a binding whose typed fields hold its LinearLayout root and one
 * TextView. Both inflate overloads end in bind, and callers can also call bind directly on a view
 * they already have. bind looks up the required child and throws, naming the ID, if it is absent.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class RouteMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoPlayAudio;

  @NonNull
  public final LinearLayout playAudio;

  private RouteMarkerViewBinding(@NonNull LinearLayout rootView, @NonNull TextView infoPlayAudio,
      @NonNull LinearLayout playAudio) {
    this.rootView = rootView;
    this.infoPlayAudio = infoPlayAudio;
    this.playAudio = playAudio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, and that root is what
    // bind needs. The parent is still used for layout params, and the add happens here.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.route_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteMarkerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_play_audio;
      TextView infoPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (infoPlayAudio == null) {
        break missingId;
      }

      // playAudio is the root view itself, not a child, so playAudio and getRoot return the same
      // LinearLayout.
      LinearLayout playAudio = (LinearLayout) rootView;

      return new RouteMarkerViewBinding((LinearLayout) rootView, infoPlayAudio, playAudio);
    }
    // Reached only by a break, with id holding the ID that was not found; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
