/*
 * Wraps one inflated guide_video_heardview layout and holds direct references to its four required
 * child views, so callers skip repeated id lookups. Callers either use one of the two inflate
 * methods, which both end in bind, or call bind on a view they already inflated. bind resolves
 * each id in a fixed order and builds the instance only when all four are found. Otherwise it
 * throws, naming the first missing id. Every field is final and set once in the private
 * constructor.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class GuideVideoHeardviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlayerView firstVideoPlayerView;

  @NonNull
  public final TextView fullPlay;

  @NonNull
  public final ImageView heardControl;

  @NonNull
  public final RelativeLayout reVideoTop;

  /**
   * Reachable only through bind, so every view handed in has already been checked as present.
   */
  private GuideVideoHeardviewBinding(@NonNull RelativeLayout rootView,
      @NonNull PlayerView firstVideoPlayerView, @NonNull TextView fullPlay,
      @NonNull ImageView heardControl, @NonNull RelativeLayout reVideoTop) {
    this.rootView = rootView;
    this.firstVideoPlayerView = firstVideoPlayerView;
    this.fullPlay = fullPlay;
    this.heardControl = heardControl;
    this.reVideoTop = reVideoTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideVideoHeardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideVideoHeardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the parent's layout params
    // still apply, and the view is added by hand below. The parent must then be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.guide_video_heardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideVideoHeardviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.first_video_playerView;
      PlayerView firstVideoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (firstVideoPlayerView == null) {
        break missingId;
      }

      id = R.id.full_play;
      TextView fullPlay = ViewBindings.findChildViewById(rootView, id);
      if (fullPlay == null) {
        break missingId;
      }

      id = R.id.heard_control;
      ImageView heardControl = ViewBindings.findChildViewById(rootView, id);
      if (heardControl == null) {
        break missingId;
      }

      id = R.id.re_video_top;
      RelativeLayout reVideoTop = ViewBindings.findChildViewById(rootView, id);
      if (reVideoTop == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view whose root is another type throws
      // ClassCastException rather than reporting a missing id.
      return new GuideVideoHeardviewBinding((RelativeLayout) rootView, firstVideoPlayerView,
          fullPlay, heardControl, reVideoTop);
    }
    // Turns the numeric id kept from the last lookup into its resource name. For example, a
    // missing full_play yields a message naming full_play, not the player view checked before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
